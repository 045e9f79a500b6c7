/*
 * Shows an order on the map and hands it to SCTXManager as an offline order, without calculating a
 * route. On entry it finds its views, decides whether to offer a card for setting the destination,
 * configures the map and a custom my-location style, sets up the navigation view, drops a start
 * marker, and detaches any map from SCTXManager before initialising the order. Tapping the card
 * opens the address screen for this order in place-edit mode. On exit it hides the card, and
 * resetMap turns off my-location, drops the info window adapter and clears the map.
 */
package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.t3.common.utils.isFastDoubleClick
import com.briletia.car.driver.navi.utils.DayNightUtil
import com.briletia.car.driver.navi.view.NaviViewOptions
import com.briletia.car.driver.order.route.sctx.SCTXManager
import com.briletia.car.driver.order.widget.OrderNaviView
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.utils.DisplayUtil
import com.briletia.lib.utils.logEvent
import com.briletia.lib.utils.view.ViewUtil

/**
 * @description: 订单漫游场景
 */
class OrderRoamingScene(context: Context, private val orderBean: OrderBean) : AbsMapScene(context) {
    private var mapView: TextureMapView? = null

    private var aMap: AMap? = null

    private var startLatLng: LatLng? = null

    private var startPoi: Poi? = null

    private var naviView: OrderNaviView? = null
    private var endPointCard: View? = null

    private fun findViews() {
        mapView = contentView.findViewById(R.id.map_view)
        naviView = contentView.findViewById(R.id.order_navi_view)
        endPointCard = contentView.findViewById(R.id.ll_set_end_point_card)
        // A passing point with status 1 and a non-empty address hides the card. Otherwise the card
        // shows only when destAddress is empty; for example, no passing points and an empty
        // destAddress make it visible.
        if (!TextUtils.isEmpty(getPassingPointAddress())) {
            ViewUtil.setVisibility(endPointCard, View.GONE)
        } else if (TextUtils.isEmpty(orderBean.destAddress)) {
            ViewUtil.setVisibility(endPointCard, View.VISIBLE)
        } else {
            ViewUtil.setVisibility(endPointCard, View.GONE)
        }
        endPointCard?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Repeated taps in quick succession are dropped, so the address screen is not
                // opened twice.
                if (v.isFastDoubleClick()) {
                    return
                }
                ARouter.getInstance().build("/app/add/address")
                        .withString("orderUuid", orderBean.orderUuid)
                        .withBoolean("isPlaceEdit", true)
                        .navigation()
            }
        })
    }

    /**
     * Returns the address of the first passing point whose status is 1, or null when the list is
     * null, empty or has no such entry.
     */
    private fun getPassingPointAddress(): String? {
        if (orderBean.passingPoints != null) {
            for (entity in orderBean.passingPoints) {
                if (entity.status == 1) {
                    return entity.address
                }
            }
        }
        return null
    }

    private fun addStartMarker(latLng: LatLng): Marker? {
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start))
        // Returns null when aMap is not set yet; the marker is not kept, and the map clear in
        // resetMap removes it.
        return aMap?.addMarker(options)
    }

    /**
     * Undoes the my-location setup from initMap before clearing markers and overlays, so the
     * location icon does not stay visible after exit.
     */
    private fun resetMap() {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.showMyLocation(false)
        aMap?.myLocationStyle = myLocationStyle
        aMap?.isMyLocationEnabled = false
        aMap?.setInfoWindowAdapter(null)
        aMap?.clear()
    }

    private fun initMap() {
        startLatLng = LatLng(orderBean.originLat, orderBean.originLng)
        startPoi = Poi("", startLatLng, orderBean.originPoiId)
        aMap = mapView!!.map
        // Uses map type 3 when DayNightUtil reports night, otherwise 1.
        aMap?.setMapType(if (DayNightUtil.isNight()) 3 else 1)
        aMap?.setTrafficEnabled(false)
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.isZoomGesturesEnabled = true
        // The camera moves to the order origin at zoom 16 only once the map reports it has loaded.
        aMap?.setOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 16f))
            }
        })
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.showMyLocation(true)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_amap_place_holder))
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeWidth(0f)
        myLocationStyle.anchor(0.5f, 0.5f)
        myLocationStyle.myLocationType(4)
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.isMyLocationEnabled = true
        naviView?.attachMapView(mapView)
        val options = NaviViewOptions()
        options.setStartBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_amap_place_holder))
        options.setWayBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_amap_place_holder))
        options.setEndBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_amap_place_holder))
        options.setCarBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_map_icon_car))
        // The route overlay is kept 20 dp from the left and right, 160 dp from the top and 150 dp
        // from the bottom.
        options.setRouteOverlayMargin(Rect(DisplayUtil.dp2px(context, 20f), DisplayUtil.dp2px(context, 160f), DisplayUtil.dp2px(context, 20f), DisplayUtil.dp2px(context, 150f)))
        options.setAutoNightMode(true)
        naviView?.setupNavi(options)
        addStartMarker(startPoi!!.coordinate)
        val poi = Poi(orderBean.originAddress, LatLng(orderBean.originArriveLat, orderBean.originArriveLng), orderBean.originPoiId)
        // The map is set to null before initOfflineOrder, so that call runs with no map attached
        // to SCTXManager.
        SCTXManager.getInstance().setMap(null)
        SCTXManager.getInstance().initOfflineOrder(orderBean.sctxId, poi)
    }

    override fun onExit(sceneManager: SceneManager) {
        super.onExit(sceneManager)
        logEvent(TAG, "exit roaming scene")
        ViewUtil.setVisibility(endPointCard, View.GONE)
        resetMap()
    }

    /**
     * Passes hide straight through to the no-worry view.
     */
    override fun onVisibilityChanged(hide: Boolean) {
        naviView?.setNoWorryVisible(hide)
    }

    /**
     * findViews must run before initMap, because initMap dereferences mapView with !!.
     */
    override fun onEnter(sceneManager: SceneManager) {
        super.onEnter(sceneManager)
        logEvent(TAG, "enter roaming scene")
        findViews()
        initMap()
    }

    companion object{
        const val TAG = "<ORDER>OrderRoamingScene"
    }
}
