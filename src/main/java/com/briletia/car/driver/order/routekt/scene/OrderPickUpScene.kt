/*
 * Runs the pick-up leg of an order on the map. On entry it finds its views, sets up the map, a
 * start marker and the navigation view, registers a navigation listener, and asks SCTXManager to
 * start pick-up toward the order's arrive point. The listener takes the first successful route
 * result, picks the shortest route, hands it to SCTXManager, stores it on orderBean and notifies
 * the reporter; a failure reports onPrepared and lets a later success be handled again. As the
 * remaining distance shrinks, the listener shows a guide image within 100 m, and within 50 m it
 * speaks a tip and shows a popup, each at most once per scene instance. Exit hides the image,
 * tears down the navigation view, unregisters the listener and removes the marker.
 */
package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviInfo
import com.briletia.base.service.IBDTTSService
import com.briletia.car.driver.navi.utils.DayNightUtil
import com.briletia.car.driver.navi.view.NaviViewOptions
import com.briletia.car.driver.order.route.AMapNaviUtil
import com.briletia.car.driver.order.route.sctx.SCTXManager
import com.briletia.car.driver.order.widget.OrderNaviView
import com.briletia.car.driver.order.widget.OrderToDepartPointLess50mPop
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.route.listener.AbstractAMapNaviListener
import com.briletia.lib.utils.DisplayUtil
import com.briletia.lib.utils.EmptyUtil
import com.briletia.lib.utils.GlideUtil
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.log
import com.briletia.lib.utils.logEvent

/**
 * @description: 订单接驾场景
 */
class OrderPickUpScene(context: Context, private val orderBean: OrderBean, private val reporter: SceneManager.Reporter?) : AbsMapScene(context) {
    /**
     * Set when a successful route result is processed so later success callbacks are skipped;
     * cleared on calculation failure so the next success is handled again.
     */
    private var routeHandled = false

    /**
     * Latches the 50 m speech and popup so they fire once, although navigation updates keep
     * arriving below that distance; nothing in this class resets it.
     */
    private var arrivedPopupShown = false

    /**
     * Latches the guide image load so it happens on the first qualifying update only; nothing in
     * this class resets it.
     */
    private var guideImageShown = false

    private var startPoi: Poi? = null

    private var mapView: TextureMapView? = null

    private var aMap: AMap? = null

    private var aMapNavi: AMapNavi? = null

    private var startMarker: Marker? = null

    private var guideImageView: ImageView? = null

    private var naviView: OrderNaviView? = null

    companion object{
        const val TAG = "<ORDER>OrderPickUpScene"
        private const val MODE_DEFAULT = 1
    }

    /**
     * Called from onExit; every step uses a safe call, so it also runs when onEnter never assigned
     * the views, navigator or marker.
     */
    private fun releaseResources() {
        guideImageView?.visibility = View.GONE
        naviView?.destroyNavi()
        aMapNavi?.removeAMapNaviListener(naviListener)
        startMarker?.remove()
        startMarker?.destroy()
    }

    private val naviListener: AbstractAMapNaviListener = object : AbstractAMapNaviListener() {
        override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult) {
            super.onCalculateRouteFailure(aMapCalcRouteResult)
            log(TAG, "算路失败：" + GsonUtils.toJson(aMapCalcRouteResult))
            // Failures that arrive after the scene is no longer active are only logged, not
            // reported.
            if (!isActive()) {
                return
            }
            reporter?.onPrepared()
            routeHandled = false
        }

        override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
            log(TAG, "onCalculateRouteSuccess")
            if (!routeHandled) {
                routeHandled = true
                val routeIds = aMapCalcRouteResult.routeid
                if (!EmptyUtil.isEmptyObject(routeIds)) {
                    // The id chosen by AMapNaviUtil.getShortestRouteId is looked up in the
                    // navigator's path map. When a path is found, its own pathid goes to
                    // SCTXManager; otherwise the route id itself is passed as a long.
                    val paths = aMapNavi?.naviPaths as HashMap<Int, AMapNaviPath>
                    val selectRoute = AMapNaviUtil.getShortestRouteId(routeIds, true, aMapNavi)
                    val path = paths[selectRoute]
                    if (path != null) {
                        SCTXManager.getInstance().selectPath(path.pathid.toString())
                    } else {
                        SCTXManager.getInstance().selectPathId(selectRoute.toLong())
                    }
                    // Written onto the orderBean passed into this scene, so any code sharing that
                    // object sees the selected route.
                    orderBean.selectRouteId = selectRoute
                    reporter?.onCancelled()
                } else {
                    reporter?.onPrepared()
                }
            }
        }

        override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
            if (EmptyUtil.isEmptyObject(naviInfo)) {
                return
            }
            // For example, at 120 m neither branch runs, at 80 m only the guide image appears, and
            // at 40 m the speech and popup fire if they have not already.
            val distance = naviInfo.pathRetainDistance
            if (distance <= 50 && !arrivedPopupShown) {
                logEvent(TAG, "50米弹框")
                arrivedPopupShown = true
                // The TTS service is fetched through ARouter by path and cast to IBDTTSService on
                // each trigger; the popup is anchored to mapView at the top of the screen.
                val bdTtsService = ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation() as IBDTTSService
                bdTtsService.speak(ResUtils.getString(R.string.order_to_start_point_less_50m_tip))
                val toDepartPointLess50mPop = OrderToDepartPointLess50mPop(context)
                toDepartPointLess50mPop.bindOrder(orderBean)
                toDepartPointLess50mPop.showAtLocation(mapView, Gravity.TOP, 0, 0)
            }
            // Needs guide info on the order; when it is null, the image stays hidden at any
            // distance.
            if (distance <= 100 && !guideImageShown && orderBean.pointGuideInfoResDto != null) {
                guideImageShown = true
                guideImageView?.visibility = View.VISIBLE
                GlideUtil.loadImage(context, orderBean.pointGuideInfoResDto.guideDriverUrl, guideImageView)
            }
        }

        override fun onStartNavi(i: Int) {
            super.onStartNavi(i)
            log(TAG, "onStartNavi")
        }
    }

    private fun initMap() {
        aMap = mapView!!.map
        // Uses map type 3 when DayNightUtil reports night, otherwise MODE_DEFAULT.
        aMap?.setMapType(if (DayNightUtil.isNight()) 3 else MODE_DEFAULT)
        naviView?.attachMapView(mapView)
        val latLng = LatLng(orderBean.originLat, orderBean.originLng)
        startPoi = Poi("", latLng, orderBean.originPoiId)
        // Centres on the last known location only if both its latitude and longitude are non-zero;
        // for example, lastLatitude 0.0 with any longitude falls back to the order origin.
        val cameraPoint = if (aMapManager.lastLatitude != 0.0 && aMapManager.lastLongitude != 0.0) {
            LatLng(aMapManager.lastLatitude, aMapManager.lastLongitude)
        } else {
            LatLng(orderBean.originLat, orderBean.originLng)
        }
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPoint, 18f))
        val options = NaviViewOptions()
        options.setStartBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_amap_place_holder))
        options.setWayBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_amap_place_holder))
        options.setEndBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_amap_place_holder))
        options.setCarBitmap(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_map_icon_car))
        // The route overlay is kept 20 dp from the left and right, 160 dp from the top and 150 dp
        // from the bottom.
        options.setRouteOverlayMargin(Rect(DisplayUtil.dp2px(context, 20f), DisplayUtil.dp2px(context, 160f), DisplayUtil.dp2px(context, 20f), DisplayUtil.dp2px(context, 150f)))
        options.setAutoNightMode(true)
        startMarker = addStartMarker(startPoi!!.coordinate, R.drawable.icon_start)
        naviView?.setupNavi(options)
        // The listener is added to the navigator instance obtained for the application context and
        // must be removed again, which releaseResources does on exit.
        aMapNavi = AMapNavi.getInstance(context!!.applicationContext)
        aMapNavi!!.addAMapNaviListener(naviListener)
        // SCTXManager receives the origin address and the arrive coordinates, whereas the marker
        // and the camera fallback use originLat and originLng.
        val poi = Poi(orderBean.originAddress, LatLng(orderBean.originArriveLat, orderBean.originArriveLng), orderBean.originPoiId)
        SCTXManager.getInstance().startPickUp(orderBean.sctxId, poi)
    }

    private fun findViews() {
        mapView = contentView.findViewById(R.id.map_view)
        naviView = contentView.findViewById(R.id.order_navi_view)
        guideImageView = contentView.findViewById(R.id.iv_guid)
    }

    private fun addStartMarker(latLng: LatLng, @DrawableRes resId: Int): Marker? {
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(resId))
        return aMap!!.addMarker(options)
    }

    override fun onExit(sceneManager: SceneManager) {
        super.onExit(sceneManager)
        logEvent(TAG, "exit pick up scene")
        releaseResources()
    }

    /**
     * Ignores hide and always makes the no-worry view visible.
     */
    override fun onVisibilityChanged(hide: Boolean) {
        naviView?.setNoWorryVisible(true)
    }

    /**
     * findViews must run before initMap, because initMap dereferences mapView with !!.
     */
    override fun onEnter(sceneManager: SceneManager) {
        super.onEnter(sceneManager)
        logEvent(TAG, "enter pick up scene")
        findViews()
        initMap()
    }


}
