/*
 * Shows a map card that compares an estimated route with the real route driven, along with text
 * summaries of each route's distance and duration. initMap must run first: it creates the map,
 * applies options and wires the expand, collapse and two tab buttons. Callers fill realLatLngList
 * and evaluateLatLngList. Tapping a tab whose list is empty fires that tab's callback; otherwise
 * drawRoute replaces the markers and polyline and fits the camera to the start and end points.
 * toggleMapExpand resizes the card between 100dp and 460dp, redraws the selected route and delays
 * that draw's camera move. releaseMap destroys the map view.
 */
package com.briletia.car.driver.order.bill.confirm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.DensityUtils
import app.common.Logger2
import app.map.camera.NewLatLngZoom
import app.map.camera.NewLatLngZoomBounds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.T3LatLng
import java.util.Arrays
import java.util.Locale
import me.jessyan.autosize.utils.AutoSizeUtils
import map.overlay.MapOptions
import map.overlay.MapView3
import map.overlay.Marker2
import map.overlay.PolylineOverlay
import map.overlay.T3Map
import order.binding.AdvanceDutyRouteBinding

class AdvanceDutyRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this ConstraintLayout's children.
     */
    private val mBinding: AdvanceDutyRouteBinding =
        AdvanceDutyRouteBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is applied
     * first; the icon sits at the end of tvClickMap with a 4dp gap.
     */
    private fun setTvDrawable(drawable: Drawable) {
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        mBinding.tvClickMap.setCompoundDrawables(null, null, drawable, null)
        mBinding.tvClickMap.compoundDrawablePadding = DensityUtils.dpToPx(context, 4f)
    }

    /**
     * 创建Marker
     */
    fun createMarker(position: T3LatLng, @DrawableRes resId: Int): Marker2? {
        // The icon bitmap is decoded from the resource on every call; z-index 2 is below the route
        // line's 5. The result is null while map is null, which is the case before initMap.
        val markerOptions =
            Marker2.MarkerOptions2(position)
        markerOptions.position = position
        markerOptions.zIndex = 2f
        val bitmap: Bitmap =
            BitmapFactory.decodeResource(context.resources, resId)
        markerOptions.icon = bitmap
        return map?.addMarker(markerOptions)
    }

    /**
     * 画出路线线段
     */
    fun drawRouteLine(t3LatLngs: List<T3LatLng>) {
        val routeOptions = PolylineOverlay.PolylineOptions2(t3LatLngs)
        routeOptions.setWidth(AutoSizeUtils.dp2px(context, 10f).toFloat())
        routeOptions.setColor(ContextCompat.getColor(context, R.color.color_39bd91))
        routeOptions.setZIndex(5f)
        // Only the latest polyline is kept here, and clearRouteOverlays removes it before the next
        // draw.
        routeLine = map?.addPolyline(routeOptions)
    }

    // ===== 地图 =====
    private var mapView: MapView3? = null
    private var map: T3Map? = null
    private var originMarker: Marker2? = null
    private var destMarker: Marker2? = null
    private var routeLine: PolylineOverlay? = null

    // ===== 状态 =====
    private var isRealRouteSelected = true
    /**
     * isRealRouteSelected picks which list toggleMapExpand redraws; isMapExpanded picks the camera
     * padding in drawRoute.
     */
    private var isMapExpanded = false
    /**
     * Set by toggleMapExpand and cleared only by a drawRoute call with a non-empty list, so after
     * an empty draw the delay carries over to the next non-empty draw.
     */
    private var shouldFitOnNextDraw = false

    /**
     * The first and last points become the origin and destination markers; an empty list makes
     * drawRoute centre on the current location instead.
     */
    var realLatLngList: List<T3LatLng> = ArrayList()
    var evaluateLatLngList: List<T3LatLng> = ArrayList()

    /**
     * Invoked by the tab buttons when the matching list is empty; in that case the view itself
     * draws nothing.
     */
    var realRouteListCallBack: (() -> Unit)? = null
    var evaluateRouteListCallBack: (() -> Unit)? = null

    /**
     * Only records the selection and restyles the two buttons; drawing is left to the caller.
     */
    fun switchRouteTab(real: Boolean) {
        isRealRouteSelected = real

        val selected =
            ContextCompat.getDrawable(context, R.drawable.shape_r14_ff8533)
        val normal =
            ContextCompat.getDrawable(context, R.drawable.share_common_white_r14_bg)

        if (real) {
            mBinding.btnRealRoute.background = selected
            mBinding.btnRealRoute.setTextColor(resources.getColor(R.color.white))
            mBinding.btnEvaluateRoute.background = normal
            mBinding.btnEvaluateRoute.setTextColor(resources.getColor(R.color.color_4d5575))
        } else {
            mBinding.btnRealRoute.background = normal
            mBinding.btnRealRoute.setTextColor(resources.getColor(R.color.color_4d5575))
            mBinding.btnEvaluateRoute.background = selected
            mBinding.btnEvaluateRoute.setTextColor(resources.getColor(R.color.white))
        }
    }

    fun toggleMapExpand(expand: Boolean) {
        // The flag is set before drawRoute below, so the camera fit for this redraw waits for the
        // resized card.
        shouldFitOnNextDraw = true
        isMapExpanded = expand
        val mapHeight: Int
        val drawable: Drawable?
        val mapHintTpl: String

        if (expand) {
            // 展开
            mapHeight = DensityUtils.dpToPx(context, 460f)
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_close_map)
            mapHintTpl = "收起路线对比"
        } else { // 缩小
            mapHeight = DensityUtils.dpToPx(context, 100f)
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_open_map)
            mapHintTpl = "查看路线对比"
        }

        mBinding.tvClickMap.text = mapHintTpl
        val cardMapLayoutParams = mBinding.cardMap.layoutParams
        cardMapLayoutParams.height = mapHeight
        mBinding.cardMap.layoutParams = cardMapLayoutParams
        // Redraws the selected list even when it is empty, and in that case the camera moves to
        // the current location.
        if (isRealRouteSelected) {
            drawRoute(realLatLngList)
        } else {
            drawRoute(evaluateLatLngList)
        }
        drawable?.run {
            setTvDrawable(this)
        }
        if (expand) {
            mBinding.viewClickExpandMap.visibility = GONE
            mBinding.groupMapExpand.visibility = VISIBLE
        } else {
            mBinding.viewClickExpandMap.visibility = VISIBLE
            mBinding.groupMapExpand.visibility = GONE
        }
    }

    // ===== 对外能力 =====
    fun updateRouteSummary(planTrip: Double, planDuration: Double, tripDistance: Double, tripDuration: Double) {
        var contentEvaluate1 = String.format(
            resources.getString(R.string.route_evaluate),
            String.format(Locale.US, "%.2f", planTrip),
            String.format(Locale.US, "%.2f", planDuration)
        )
        // Removes every ".00" in the formatted string: planTrip 12.0 becomes "12.00" and then
        // "12", while 12.5 stays "12.50".
        contentEvaluate1 = contentEvaluate1.replace(".00", "")
        mBinding.contentEvaluate.text = contentEvaluate1
        var contentReal2 = String.format(
            resources.getString(R.string.route_real),
            String.format(Locale.US, "%.2f", tripDistance),
            String.format(Locale.US, "%.2f", tripDuration)
        )
        contentReal2 = contentReal2.replace(".00", "")
        mBinding.contentReal.text = contentReal2
    }


    // ===== 初始化 =====
    fun initMap(
    ) {
        // Starts in the collapsed state: the expand hit area is shown and the expanded-only group
        // is hidden.
        mBinding.cardMap.visibility = VISIBLE
        mBinding.tvClickMap.visibility = VISIBLE
        mBinding.viewClickExpandMap.visibility = VISIBLE
        mBinding.groupMapExpand.visibility = GONE
        // onCreate
        mapView = T3MapFactory.createMapView(
            mBinding.mapView,
            null
        )
        // The view drives the map's create and resume itself with an empty Bundle, so no saved map
        // state is restored; releaseMap ends this lifecycle.
        mapView?.onCreate(
            Bundle()
        )
        mapView?.onResume()
        map = mapView?.run {
            this.getMap()
        }
        val options = MapOptions(
            com.melberen.common.context
        )
        options.isTiltEnabled = false
        // Rotation gestures are turned off so the map keeps its orientation.
        options.isRotateGesturesEnabled = false
        options.isTiltGesturesEnabled = true
        map?.applyOptions(options)
        // Resets the selection and expansion flags, but not the button styling or
        // shouldFitOnNextDraw.
        isRealRouteSelected = true
        isMapExpanded = false
        // ===== 点击事件 =====
        mBinding.viewClickExpandMap.setOnClickListener {
            toggleMapExpand(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding.viewClickCloseMap.setOnClickListener {
            toggleMapExpand(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding.btnRealRoute.setOnClickListener {
            // With no points, only the callback fires; the tab is switched and tracked in both
            // cases.
            if (realLatLngList.isEmpty()) {
                realRouteListCallBack?.invoke()
            } else {
                drawRoute(realLatLngList)
            }
            switchRouteTab(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding.btnEvaluateRoute.setOnClickListener {
            if (evaluateLatLngList.isEmpty()) {
                evaluateRouteListCallBack?.invoke()
            } else {
                drawRoute(evaluateLatLngList)
            }
            switchRouteTab(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 移动到当前位置
     */
    fun moveToCurrentLocation() {
        Logger2.info("DRIVER_DETOUR: route list is empty")
        // 如果路线列表为空，则使用当前位置作为地图中心点
        val location: Location = CommonDataCenter.getLastLocation()
        // Centres on the last known location at zoom 16 without touching any existing overlays.
        val update = NewLatLngZoom(
            T3LatLng(location.latitude, location.longitude),
            16f
        )
        map?.moveCamera(update)
    }

    /**
     * 清除之前的Marker和PolyLine
     */
    fun clearRouteOverlays() {
        // The references are kept after removal; the next drawRoute overwrites them.
        originMarker?.run {
            map?.removeMarker(this)
        }
        destMarker?.run {
            map?.removeMarker(this)
        }
        routeLine?.run {
            map?.removePolyline(this)
        }
    }

    // ===== 画路线 =====
    fun drawRoute(
        t3LalngList: List<T3LatLng>,
    ) {
        // An empty list returns before clearRouteOverlays, so a previously drawn route stays on
        // the map while the camera moves to the current location.
        if (t3LalngList.isEmpty()) {
            //如果路线列表为空，则移动到当前位置
            moveToCurrentLocation()
            return
        }
        Logger2.debug("updateMapView")
        //清除之前的Marker和PolyLine
        clearRouteOverlays()
        //起止点对象
        val startLocation = T3LatLng(
            t3LalngList[0].latitude,
            t3LalngList[0].longitude
        )
        //添加起始和结束的Marker
        originMarker = createMarker(startLocation, R.drawable.ic_navigation_origin)
        // For a one-point list, the start and end markers share the same position.
        val endLocation = T3LatLng(
            t3LalngList[t3LalngList.size - 1].latitude,
            t3LalngList[t3LalngList.size - 1].longitude
        )
        destMarker = createMarker(endLocation, R.drawable.ic_navigation_dest)
        //最后绘制路线
        drawRouteLine(t3LalngList)

        // 移动地图和获取地图中心点
        // 起终点对象
        val bounds: MutableList<T3LatLng> =
            Arrays.asList<T3LatLng>(startLocation, endLocation)
        // 屏幕累计padding（像素）
        val leftRightPadding = if (isMapExpanded) {
            80f
        } else 1f
        val boundsPointCameraUpdate = NewLatLngZoomBounds(
            bounds, AutoSizeUtils.dp2px(context, leftRightPadding)
        )
        // The 500 ms delay lets the new card height take effect before fitting the bounds; the
        // posted move uses the update built above.
        if (shouldFitOnNextDraw) {
            shouldFitOnNextDraw = false
            // 展开或收起之后延迟500毫秒再移动地图
            postDelayed(
                {
                    map?.moveCamera(
                        boundsPointCameraUpdate
                    )
                },
                500L
            )
        } else {
            map?.moveCamera(boundsPointCameraUpdate)
        }
    }

    /**
     * Destroys the map view and then clears its overlays; the map fields keep their references
     * afterward.
     */
    fun releaseMap() {
        mapView?.onDestroy()
        map?.clear()
    }
}
