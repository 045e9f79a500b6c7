/*
 * Drives a compact turn-by-turn panel: the next turn icon, road name and distance, an optional
 * lane strip, a raster intersection picture, and a vector cross overlay drawn on the map.
 * naviState records what is on screen: showCross sets it to 1, showIntersection sets it to 2, and
 * the hide and reset calls set it back to 0. The overlay can only be created after setAMap has
 * supplied a map. Because the overlay lives on the map and not inside this view, setVisibility
 * passes the panel's visibility on to it while naviState is 1. processNightMode changes crossAttr,
 * and showCross hands crossAttr to the overlay.
 */
package com.briletia.driver.map.navi.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.MapMarker
import app.ui.NightModeAware
import com.amap.api.maps.AMap
import com.amap.api.maps.model.CrossOverlay
import com.amap.api.maps.model.CrossOverlayOptions
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCross
import com.autonavi.base.ae.gmap.gloverlay.AVectorCrossAttr
import com.briletia.driver.map.R
import map.navi2.DensityUtil
import map.navi2.DistanceFormatter

class GDMinNaviInfoView : LinearLayout, NightModeAware {
    /**
     * All three constructors do the same setup: they inflate the layout, find the child views and
     * build the cross style. The style's area rect stays empty until showCross computes the real
     * one.
     */
    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
        LayoutInflater.from(getContext()).inflate(R.layout.view_navigate_info_min, this)
        distanceView = findViewById(R.id.text_next_road_distance)
        roadNameView = findViewById(R.id.text_next_road_name)
        turnIconView = findViewById(R.id.icon_next_turn_tip)
        intersectionView = findViewById(R.id.zoomInIntersectionView)
        driveWayView = findViewById(R.id.drive_way_view_min)
        val crossAttr = AVectorCrossAttr()
        crossAttr.stAreaRect = Rect()
        crossAttr.stAreaColor = Color.argb(217, 95, 95, 95)
        crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20)
        crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65)

        crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65)
        crossAttr.fArrowBorderWidth = DensityUtil.dpToPx(getContext(), 22f)
        crossAttr.fArrowLineWidth = DensityUtil.dpToPx(getContext(), 18f)

        // 是否是白天模式(true:白天模式  false:黑夜模式)
        crossAttr.dayMode = true
        this.crossAttr = crossAttr
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        LayoutInflater.from(getContext()).inflate(R.layout.view_navigate_info_min, this)
        distanceView = findViewById(R.id.text_next_road_distance)
        roadNameView = findViewById(R.id.text_next_road_name)
        turnIconView = findViewById(R.id.icon_next_turn_tip)
        intersectionView = findViewById(R.id.zoomInIntersectionView)
        driveWayView = findViewById(R.id.drive_way_view_min)
        val crossAttr = AVectorCrossAttr()
        crossAttr.stAreaRect = Rect()
        crossAttr.stAreaColor = Color.argb(217, 95, 95, 95)
        crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20)
        crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65)

        crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65)
        crossAttr.fArrowBorderWidth = DensityUtil.dpToPx(getContext(), 22f)
        crossAttr.fArrowLineWidth = DensityUtil.dpToPx(getContext(), 18f)

        // 是否是白天模式(true:白天模式  false:黑夜模式)
        crossAttr.dayMode = true
        this.crossAttr = crossAttr
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        LayoutInflater.from(getContext()).inflate(R.layout.view_navigate_info_min, this)
        distanceView = findViewById(R.id.text_next_road_distance)
        roadNameView = findViewById(R.id.text_next_road_name)
        turnIconView = findViewById(R.id.icon_next_turn_tip)
        intersectionView = findViewById(R.id.zoomInIntersectionView)
        driveWayView = findViewById(R.id.drive_way_view_min)
        val crossAttr = AVectorCrossAttr()
        crossAttr.stAreaRect = Rect()
        crossAttr.stAreaColor = Color.argb(217, 95, 95, 95)
        crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20)
        crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65)

        crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65)
        crossAttr.fArrowBorderWidth = DensityUtil.dpToPx(getContext(), 22f)
        crossAttr.fArrowLineWidth = DensityUtil.dpToPx(getContext(), 18f)

        // 是否是白天模式(true:白天模式  false:黑夜模式)
        crossAttr.dayMode = true
        this.crossAttr = crossAttr
    }

    private val distanceView: TextView
    private val roadNameView: TextView
    private val turnIconView: ImageView
    private val intersectionView: ZoomInIntersectionView?
    private val driveWayView: GDDriveWayView
    /**
     * Shared style for the cross overlay. It is reused and changed in place by showCross and
     * processNightMode.
     */
    private var crossAttr: AVectorCrossAttr? = null
    /**
     * Created lazily on the first showCross. reset removes it and sets it to null so the next
     * showCross builds a new one.
     */
    private var crossOverlay: CrossOverlay? = null
    private var aMap: AMap? = null

    private var nightMode: Boolean = false
    /**
     * 0 means nothing is shown, 1 means the vector cross overlay is shown, and 2 means the
     * intersection image is shown. setVisibility reads this value.
     */
    var naviState = 0

    fun setNaviInfo(naviInfo: MapMarker) {
        // A supplied bitmap wins. Otherwise index is used as a drawable resource id.
        if (null != naviInfo.icon) {
            turnIconView.setImageBitmap(naviInfo.icon)
        } else {
            turnIconView.setImageResource(naviInfo.index)
        }
        roadNameView.text = naviInfo.description
        // zIndex is read as the distance to the next turn.
        val curViewDistance = naviInfo.zIndex
        //格式化距离字符串
        val distance = if (curViewDistance >= 1000) {
            DistanceFormatter.formatKilometers(curViewDistance.toFloat())
        } else {
            curViewDistance.toString()
        }

        val distanceText = DistanceFormatter.formatDistanceChinese(curViewDistance.toFloat())
        var spanString = SpannableString(distanceText)
        val sizeSpan = AbsoluteSizeSpan(DensityUtil.spToPx(context, 28f))
        // 只放大数字部分
        spanString.setSpan(sizeSpan, 0, distance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        distanceView.text = spanString
    }


    fun showIntersection(aMapNaviCross: AMapNaviCross) {
        naviState = 2
        intersectionView?.setIntersectionBitMap(aMapNaviCross)
        intersectionView?.visibility = VISIBLE
    }

    fun showLaneInfo(aMapLaneInfo: AMapLaneInfo) {
        driveWayView.visibility = VISIBLE
        driveWayView.updateLaneInfo(aMapLaneInfo)
    }


    fun showCross(aMapModelCross: AMapModelCross) {
        naviState = 1
        // 设置箭头的区域
        val naviInfoMargin = DensityUtil.dpToPx(context, 12f)
        val replicationTopMargin = DensityUtil.statusBarHeight(context) + DensityUtil.dpToPx(
            context,
            48f
        )

        crossAttr?.let {
            it.stAreaRect = Rect(
                naviInfoMargin,
                replicationTopMargin,
                DensityUtil.screenWidth(context) - naviInfoMargin,
                resources.getDimensionPixelSize(R.dimen.dp_cross_view_height) + replicationTopMargin
            )
        }
        // If setAMap was never called, aMap is null, the overlay stays null and nothing is drawn.
        if (null == crossOverlay) {
            crossOverlay = aMap?.addCrossOverlay(
                CrossOverlayOptions().setAttribute(crossAttr).setRes(
                    BitmapFactory.decodeResource(resources, R.drawable.navi_car_cross_vector)
                )
            )
        } else {
            // Pushing the attribute again applies any new area rect or day/night mode to the
            // existing overlay.
            crossOverlay?.setAttribute(crossAttr)
        }
        if (crossOverlay?.setData(aMapModelCross.getPicBuf1()) == 0) {
            // 返回0代表矢量路口大图设置成功
            crossOverlay?.setVisible(true)
        }
    }

    fun reset() {
        naviState = 0
        turnIconView.setImageBitmap(null)
        roadNameView.text = ""
        distanceView.text = "--"
        driveWayView.visibility = GONE
        intersectionView?.visibility = GONE
        crossOverlay?.remove()
        // Cleared after removal so a later showCross creates a fresh overlay instead of updating a
        // removed one.
        crossOverlay = null
    }

    fun hideIntersection() {
        naviState = 0
        intersectionView?.visibility = GONE
    }

    fun hideCrossOverlay() {
        // With naviState back at 0, a later setVisibility call will not make the hidden overlay
        // visible again.
        naviState = 0
        crossOverlay?.setVisible(false)
    }

    fun hideDriveWay() {
        driveWayView.visibility = GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only the cross state ties the overlay to the panel, so hiding the panel also hides the
        // overlay drawn on the map.
        if (naviState == 1) {
            crossOverlay?.setVisible(visibility == VISIBLE)
        }
    }

    fun setAMap(aMap: AMap?) {
        this.aMap = aMap
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is intercepted, so no child view ever receives touch events.
        return true
    }

    override fun processNightMode(nightMode: Boolean) {
        this.nightMode = nightMode
        // The new mode reaches the map on the next showCross, which passes crossAttr to the
        // overlay.
        crossAttr?.dayMode = !nightMode
    }
}
