/*
 * Pickup-leg map scene. On enter it binds the map and navigation views and stops navigation in the
 * navigation view. It then styles the map, shows a car location icon and places start,
 * passing-point and destination markers. On exit it turns off the location layer and clears all
 * overlays. bindViews depends on contentView, which AbsMapScene.onEnter sets.
 */
package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.briletia.car.driver.navi.utils.DayNightUtil
import com.briletia.car.driver.order.routekt.OrderTags
import com.briletia.car.driver.order.widget.OrderNaviView
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.route.assist.MapUtils
import com.briletia.lib.utils.EmptyUtil
import com.briletia.lib.utils.logInfo
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 去接乘客的场景
 */
class OrderPendingScene(context: Context,private val orderBean: OrderBean) : AbsMapScene(context) {

    companion object {
        const val TAG = OrderTags.ORDER_TAG + "OrderPendingScene"
    }

    /**
     * Null until setupMap runs, so calling clearMap before entering only sets no map state.
     */
    private var aMap: AMap? = null
    private var mapView: TextureMapView? = null

    private var naviView: OrderNaviView? = null

    /**
     * Returns null when the map has not been set up yet.
     */
    private fun addMarker(latLng: LatLng, resId: Int): Marker? {
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(resId))
        return aMap?.addMarker(options)
    }

    /**
     * Disables the location layer set up in setupMap, then removes every overlay, including
     * markers from addMarker.
     */
    private fun clearMap() {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.showMyLocation(false)
        aMap?.myLocationStyle = myLocationStyle
        aMap?.isMyLocationEnabled = false
        aMap?.clear()
    }

    private fun setupMap() {
        val startLatLng = LatLng(orderBean.originLat, orderBean.originLng)
        // Throws if bindViews did not find R.id.map_view, so setupMap must run after bindViews.
        aMap = mapView!!.map
        // Day or night style is picked once on enter and is not updated while the scene stays
        // open.
        aMap?.mapType = if (DayNightUtil.isNight()) AMap.MAP_TYPE_NIGHT else AMap.MAP_TYPE_NORMAL
        aMap?.isTrafficEnabled = true
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.isZoomGesturesEnabled = true
        // Car icon with a transparent accuracy circle and zero stroke width.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.showMyLocation(true)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_icon_car))
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeWidth(0f)
        myLocationStyle.myLocationType(5)
        aMap?.myLocationStyle = myLocationStyle
        aMap?.isMyLocationEnabled = true

        //添加起点图标
        addMarker(startLatLng, R.drawable.icon_start)

        // Without a destination, the camera centres on the origin at zoom 16. Otherwise, passing
        // points and the destination get markers and the camera fits the route.
        if (orderBean.isNoDestination) {
            //把起点移动到屏幕中心
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 16f))
        } else {
            //途经点
            if (EmptyUtil.isNotEmptyCollection(orderBean.passingPoints)) {
                for (passingPoint in orderBean.passingPoints) {
                    addMarker(LatLng(passingPoint.lat, passingPoint.lon), R.drawable.ic_by_way_of)
                }
            }
            //目的地
            val endLatLng = LatLng(orderBean.destLat, orderBean.destLng)
            addMarker(endLatLng, R.drawable.icon_end)

            // Only the start and end points are passed to the span calculation. The four paddings
            // are 150, 80, 80 and 80 dp, converted to pixels.
            MapUtils.zoomToSpan(
                aMap, startLatLng, endLatLng,
                AutoSizeUtils.dp2px(context, 150f),
                AutoSizeUtils.dp2px(context, 80f),
                AutoSizeUtils.dp2px(context, 80f),
                AutoSizeUtils.dp2px(context, 80f)
            )
        }
    }

    private fun bindViews() {
        mapView = contentView.findViewById(R.id.map_view)
        naviView = contentView.findViewById(R.id.order_navi_view)
        // Tears down any navigation left in the navigation view before this scene draws its own
        // map.
        naviView?.destroyNavi()
    }

    override fun onVisibilityChanged(hide: Boolean) {
        // The hide argument is ignored; the no-worry view is made visible on every call.
        naviView?.setNoWorryVisible(true)
    }

    override fun onEnter(sceneManager: SceneManager) {
        // super runs first so contentView and aMapManager are assigned before bindViews reads
        // contentView.
        super.onEnter(sceneManager)
        logInfo(TAG, "enter pending service scene")
        bindViews()
        setupMap()
    }

    override fun onExit(sceneManager: SceneManager) {
        // The active flag is cleared before the map is cleared.
        super.onExit(sceneManager)
        logInfo(TAG, "exit pending service scene")
        clearMap()
    }
}
