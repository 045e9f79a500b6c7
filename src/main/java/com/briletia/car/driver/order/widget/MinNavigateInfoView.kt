/*
 * A compact navigation banner that shows the next turn icon, the next road name and the distance
 * left in the current step, plus optional lane, junction zoom-in and model cross images.
 * Navigation data is pushed in through setNaviInfo, showDriveWay, showIntersection and
 * showModelCross, and the hide methods and resetInfo clear it again. The junction image and the
 * model cross image share zoomInIntersectionView and zoomInLayout, so showing either one reveals
 * the same container, and hiding that container hides both. showModelCross does nothing until
 * initCrossOverlay has created the overlay.
 */
package com.briletia.car.driver.order.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.view.AMapModeCrossOverlay
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.NaviInfo
import com.t3.common.utils.sp2px
import com.briletia.car.driver.navi.utils.DataUtils
import com.briletia.car.driver.navi.view.DriveWayView
import com.briletia.car.driver.navi.view.NextTurnTipView
import com.briletia.car.driver.navi.view.ZoomInIntersectionView
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.utils.TextViewUtil

/**
 * 顶部导航提示条
 * */
class MinNavigateInfoView : LinearLayout {
    private val nextRoadDistanceView: TextView
    private val nextRoadNameView: TextView
    private val nextTurnTipView: NextTurnTipView
    private val zoomInIntersectionView: ZoomInIntersectionView
    private val driveWayView: DriveWayView
    private val zoomInLayout: RelativeLayout
    /**
     * Set only by initCrossOverlay; while it is null, showModelCross has no effect.
     */
    private var modeCrossOverlay: AMapModeCrossOverlay? = null

    /**
     * All three constructors inflate the same layout and bind the same six child views, so any
     * change to ids or fields must be repeated in each one.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.car_view_navigate_info_min, this)
        nextRoadDistanceView = findViewById(R.id.text_next_road_distance)
        nextRoadNameView = findViewById(R.id.text_next_road_name)
        nextTurnTipView = findViewById(R.id.icon_next_turn_tip)
        zoomInIntersectionView = findViewById(R.id.zoomInIntersectionView)
        driveWayView = findViewById(R.id.drive_way_view_min)
        zoomInLayout = findViewById(R.id.rl_zoomInIntersection)
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.car_view_navigate_info_min, this)
        nextRoadDistanceView = findViewById(R.id.text_next_road_distance)
        nextRoadNameView = findViewById(R.id.text_next_road_name)
        nextTurnTipView = findViewById(R.id.icon_next_turn_tip)
        zoomInIntersectionView = findViewById(R.id.zoomInIntersectionView)
        driveWayView = findViewById(R.id.drive_way_view_min)
        zoomInLayout = findViewById(R.id.rl_zoomInIntersection)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.car_view_navigate_info_min, this)
        nextRoadDistanceView = findViewById(R.id.text_next_road_distance)
        nextRoadNameView = findViewById(R.id.text_next_road_name)
        nextTurnTipView = findViewById(R.id.icon_next_turn_tip)
        zoomInIntersectionView = findViewById(R.id.zoomInIntersectionView)
        driveWayView = findViewById(R.id.drive_way_view_min)
        zoomInLayout = findViewById(R.id.rl_zoomInIntersection)
    }

    /**
     * 隐藏放大图和模型图
     */
    fun hideZoomInLayout() {
        zoomInLayout.visibility = GONE
    }

    /**
     * 隐藏车道图
     */
    fun hideDriveWayView() {
        driveWayView.visibility = GONE
    }

    /**
     * Hides the same container as hideZoomInLayout.
     */
    fun hideIntersectionLayout(){//隐藏路口
        zoomInLayout.visibility = View.GONE
    }

    /**
     * 初始化模型图
     */
    fun initCrossOverlay(context: Context?, aMap: AMap?) {
        // Must run before showModelCross, which otherwise skips every model cross.
        modeCrossOverlay = AMapModeCrossOverlay(context, aMap)
    }

    /**
     * 重置导航箭和距离显示状况
     */
    fun resetInfo() {
        // The distance shows "--" until the next setNaviInfo call replaces it.
        nextTurnTipView.setImageBitmap(null)
        nextRoadNameView.text = ""
        nextRoadDistanceView.text = "--"
    }

    /**
     * 显示路口放大图
     */
    fun showIntersection(aMapNaviCross: AMapNaviCross) {
        zoomInIntersectionView.setIntersectionBitMap(aMapNaviCross)
        zoomInLayout.visibility = VISIBLE
    }

    /**
     * 显示车道信息示意图
     */
    fun showDriveWay(aMapLaneInfo: AMapLaneInfo) {
        driveWayView.visibility = VISIBLE
        driveWayView.showLaneInfo(aMapLaneInfo)
    }

    /**
     * 显示模型图
     */
    fun showModelCross(aMapModelCross: AMapModelCross) {
        if (modeCrossOverlay != null) {
            // Bitmap creation reports back through a callback. Only status 0 with a bitmap that is
            // not recycled gets shown, in the same view used for junction images; any other status
            // leaves the banner unchanged.
            modeCrossOverlay!!.createModelCrossBitMap(
                aMapModelCross.getPicBuf1(),
                object : AMapModeCrossOverlay.OnCreateBitmapFinish {
                    override fun onGenerateComplete(bitmap: Bitmap?, status: Int) {
                        when (status) {
                            0 -> {
                                if (!bitmap!!.isRecycled) {
                                    zoomInIntersectionView.setImageBitmap(bitmap)
                                    zoomInLayout.visibility = VISIBLE
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    /**
     * 设置转向信息
     */
    fun setNaviInfo(naviInfo: NaviInfo) {

        // NextTurnTipView derives the turn icon from the whole NaviInfo.
        nextTurnTipView.setNaviInfo(naviInfo)
        nextRoadNameView.text = naviInfo.nextRoadName
        // text is the unstyled distance, formatted as kilometres from 1000 m up. For example, 800
        // gives "800", which has length 3; that length sets how many leading characters of the
        // shown distance get the larger size.
        var text: String =
            if (naviInfo.curStepRetainDistance >= 1000) {
                DataUtils.formatKilometers(naviInfo.curStepRetainDistance.toFloat())
            } else {
                naviInfo.curStepRetainDistance.toString()
            }
        nextRoadDistanceView.text = DataUtils.formatDistanceText(naviInfo.curStepRetainDistance.toFloat())
        // Applies 28sp to characters 0 until text.length of the string that formatDistanceText
        // produced, and leaves the rest at the view's own size.
        TextViewUtil.setSpanSize(nextRoadDistanceView, 0, text.length, sp2px(
            context, 28f))
    }
}
