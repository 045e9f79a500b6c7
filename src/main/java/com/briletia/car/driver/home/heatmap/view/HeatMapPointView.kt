package com.briletia.car.driver.home.heatmap.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng

/**
 * Card for one tapped point of the supply-demand map: the address, the direction from the point to
 * the car, the two counts of the selected type, and close / navigate actions.
 */
class HeatMapPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val addressView = TextView(context)
    private val bearingView = TextView(context)
    private val leftView = TextView(context)
    private val rightView = TextView(context)
    private val closeView = TextView(context)
    private val naviView = TextView(context)

    private var target: T3LatLng? = null
    private var type: SupplyDemandMapType? = null
    private var data: MutableList<SupplyDemandMapData>? = null
    private var closeAction: (() -> Unit)? = null
    private var naviAction: ((T3LatLng, SupplyDemandMapType?, MutableList<SupplyDemandMapData>?) -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        addressView.setTextColor(Color.BLACK)
        addressView.textSize = 16f
        bearingView.text = "↑"
        bearingView.setTextColor(Color.BLUE)
        closeView.text = "关闭"
        closeView.setTextColor(Color.DKGRAY)
        header.addView(addressView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(bearingView)
        header.addView(closeView)
        addView(header)
        leftView.setTextColor(Color.DKGRAY)
        rightView.setTextColor(Color.DKGRAY)
        addView(leftView)
        addView(rightView)
        naviView.text = "导航"
        naviView.gravity = Gravity.CENTER
        naviView.setTextColor(Color.WHITE)
        naviView.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xFF))
        naviView.setPadding(0, padding / 2, 0, padding / 2)
        addView(naviView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        closeView.setOnClickListener { closeAction?.invoke() }
        naviView.setOnClickListener { target?.let { naviAction?.invoke(it, type, data) } }
    }

    fun setCloseAction(action: () -> Unit) {
        closeAction = action
    }

    fun setNaviAction(action: (T3LatLng, SupplyDemandMapType?, MutableList<SupplyDemandMapData>?) -> Unit) {
        naviAction = action
    }

    fun showPointInfo(
        bearing: Float,
        target: T3LatLng,
        address: T3Address,
        type: SupplyDemandMapType,
        data: List<SupplyDemandMapData?>?
    ) {
        this.target = target
        addressView.text = address.address ?: address.fullAddress ?: ""
        bearingView.rotation = bearing
        updateData(type, data?.filterNotNull())
    }

    /** Shows the counts of the first entry; no entry shows 0. */
    fun updateData(type: SupplyDemandMapType, data: List<SupplyDemandMapData>?) {
        this.type = type
        this.data = data?.toMutableList()
        val first = data?.firstOrNull()
        leftView.text = type.getCardLeftTitle() + "：" + (first?.demand ?: 0)
        rightView.text = type.getCardRightTitle() + "：" + type.getCardRightCount(first)
    }
}
