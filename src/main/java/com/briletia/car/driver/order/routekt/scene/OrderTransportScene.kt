/*
 * Drives the map and navigation screen for the passenger-transport leg of an order. When the scene
 * is entered it finds the map and navigation views, centres the camera, and configures the
 * navigation view. It then registers an AMapNavi listener, draws passing-point markers and asks
 * SCTXManager to start the transport route. Route results from AMapNavi are passed to the optional
 * reporter, and way-point arrivals from the SCTX route callback are passed to it when it is an
 * OrderMapFragment. Markers in wayMarkers follow the order of orderBean.passingPoints, so
 * index-based updates depend on both lists keeping the same order.
 */
package com.briletia.car.driver.order.routekt.scene

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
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
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.NaviInfo
import com.amap.sctx.DriverRouteManager
import com.amap.sctx.NaviPathInfo
import com.amap.sctx.WayPointInfo
import com.briletia.base.service.IBDTTSService
import com.briletia.car.driver.navi.utils.DayNightUtil
import com.briletia.car.driver.navi.view.NaviViewOptions
import com.briletia.car.driver.order.route.sctx.SCTXManager
import com.briletia.car.driver.order.routekt.OrderMapFragment
import com.briletia.car.driver.order.widget.OrderNaviView
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.route.listener.AbstractAMapNaviListener
import com.briletia.lib.utils.DisplayUtil
import com.briletia.lib.utils.EmptyUtil
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.logD
import com.briletia.lib.utils.logI

/**
 * Scene whose state lives from onEnter to onExit; orderBean can be replaced through updateOrder,
 * and later route calculations and marker redraws read the new value.
 */
class OrderTransportScene(
    context: Context,
    private var orderBean: OrderBean,
    private val reporter: SceneManager.Reporter?
) : AbsMapScene(context) {

    private var mapView: TextureMapView? = null
    private var naviView: OrderNaviView? = null
    private var aMap: AMap? = null
    private var aMapNavi: AMapNavi? = null
    /**
     * Set on every startRouteCalc call, from the order's origin and destination coordinates.
     */
    private var originLatLng: LatLng? = null
    private var destLatLng: LatLng? = null
    /**
     * Holds the v1 value from the most recent onRouteStatusChange; it stays 0 until the first
     * route status callback.
     */
    var speed = 0f
    private var endMarker: Marker? = null
    /**
     * One marker per passing point, in the same order as orderBean.passingPoints, so a marker's
     * index is also its passing point's index.
     */
    private val wayMarkers = ArrayList<Marker>()

    /**
     * bindViews must run before setupNavi, because setupNavi dereferences mapView with !! and
     * fails if the views have not been bound.
     */
    override fun onEnter(sceneManager: SceneManager) {
        super.onEnter(sceneManager)
        logI(TAG, "enter transport scene")
        bindViews()
        setupNavi()
    }

    private fun bindViews() {
        contentView.apply {
            mapView = findViewById(R.id.map_view)
            naviView = findViewById(R.id.order_navi_view)
        }
    }

    private fun setupNavi() {
        // Every later marker and camera call goes through this map, so it must exist before
        // anything is drawn.
        aMap = mapView!!.map
        // map type 3 is the night map, 1 the normal map
        aMap?.mapType = if (DayNightUtil.isNight()) 3 else 1
        naviView?.apply {
            attachMapView(mapView)
        }
        // Centres on the last known location unless either coordinate is exactly 0.0. For example,
        // lastLatitude 31.2 with lastLongitude 0.0 falls back to the order origin, at zoom 18.
        aMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                if (aMapManager.lastLatitude != 0.0 && aMapManager.lastLongitude != 0.0) LatLng(
                    aMapManager.lastLatitude,
                    aMapManager.lastLongitude
                ) else LatLng(orderBean.originLat, orderBean.originLng), 18f
            )
        )
        // Uses the same placeholder bitmap for the start, way and end points, and the car icon for
        // the vehicle. The overlay margin keeps the route 20dp from the sides, 160dp from the top
        // and 150dp from the bottom.
        val options = NaviViewOptions()
        val configuredOptions = options.setStartBitmap(
            BitmapFactory.decodeResource(
                context!!.resources,
                R.drawable.ic_amap_place_holder
            )
        )
            .setWayBitmap(
                BitmapFactory.decodeResource(
                    context!!.resources,
                    R.drawable.ic_amap_place_holder
                )
            )
            .setEndBitmap(
                BitmapFactory.decodeResource(
                    context!!.resources,
                    R.drawable.ic_amap_place_holder
                )
            ).setCarBitmap(
                BitmapFactory.decodeResource(
                    context!!.resources,
                    R.drawable.ic_map_icon_car
                )
            ).setRouteOverlayMargin(
                Rect(
                    DisplayUtil.dp2px(context, 20f),
                    DisplayUtil.dp2px(context, 160f),
                    DisplayUtil.dp2px(context, 20f),
                    DisplayUtil.dp2px(context, 150f)
                )
            )
        configuredOptions.isAutoNightMode = true
        naviView?.setupNavi(options)
        // AMapNavi is fetched with the application context, and naviListener is added here;
        // releaseNavi removes it again on exit.
        aMapNavi = AMapNavi.getInstance(context!!.applicationContext)
        aMapNavi!!.addAMapNaviListener(naviListener)
        // Only the navigation view is hidden when the destination address is empty; way markers
        // and route calculation still go ahead below.
        if (TextUtils.isEmpty(orderBean.destAddress)) {
            naviView?.visibility = View.GONE
        }
        drawWayMarkers()
        // Passes firstCalc = true because the way markers were drawn on the line above, so
        // startRouteCalc does not redraw them.
        startRouteCalc(true)
    }

    /**
     * Receives AMapNavi callbacks from setupNavi until releaseNavi removes it.
     */
    private val naviListener: AbstractAMapNaviListener = object : AbstractAMapNaviListener() {
        override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
            super.onNaviInfoUpdate(naviInfo)
            // Toll flag stored per order. Once a step with tollCost > 0 is seen, the flag is true
            // and later updates skip the check. While it is false, the flag is rewritten on every
            // update.
            if (!SP.getInstance().getBoolean("sp_key_high_speed_fee${orderBean.orderUuid}")) {
                val path = aMapNavi?.naviPath
                // curStep is used only when it indexes a real step. With 5 steps, curStep 3 reads
                // steps[3], while curStep 5 leaves the flag unchanged.
                if (path != null && naviInfo!!.curStep < path.steps.size) {
                    val step = path.steps[naviInfo.curStep]
                    SP.getInstance()
                        .putBoolean("sp_key_high_speed_fee${orderBean.orderUuid}", step.tollCost > 0)
                }
            }
        }

        override fun updateCameraInfo(cameraInfos: Array<AMapNaviCameraInfo>) {
            super.updateCameraInfo(cameraInfos)
            logD(TAG, "updateCameraInfo")
        }

        // Takes the first route id from the result and looks up its path in the navi path map. If
        // the map is null or empty, no id is returned, or the id has no path, it logs and returns
        // without reporting.
        override fun onCalculateRouteSuccess(calcRouteResult: AMapCalcRouteResult) {
            val paths: HashMap<Int, AMapNaviPath>? = aMapNavi!!.getNaviPaths()
            val routeIds = calcRouteResult.getRouteid()
            if (paths == null || paths.isEmpty() || routeIds.isEmpty()) {
                logI(
                    TAG,
                    " -> onCalculateRouteSuccess paths or routeIds is empty"
                )
                return
            }
            val choosePath: AMapNaviPath? = paths[routeIds[0]]
            if (choosePath == null) {
                logI(
                    TAG,
                    " -> onCalculateRouteSuccess choosePath is null"
                )
                return
            }
            logI(
                TAG,
                "送乘算路结果：type=" +
                        calcRouteResult.calcRouteType +
                        "，pathId=" +
                        choosePath.pathid +
                        "，routeId=" +
                        routeIds[0] +
                        "，restriction type=" +
                        if (choosePath.restrictionInfo == null)
                            "限行信息为空"
                        else choosePath.restrictionInfo.titleType
            )
            // calc route type: 0 direct calculation, 200 passenger route choice, 1 recalculation after deviation
            if (calcRouteResult.calcRouteType == 0) {
                logI(
                    TAG,
                    " -> onCalculateRouteSuccess 直接算路"
                )
                reporter?.onReport(1, choosePath, routeIds[0])
            } else if (calcRouteResult.calcRouteType == 200) {
                logI(TAG, " -> onCalculateRouteSuccess 乘客选路")
                reporter?.onReport(1, choosePath, routeIds[0])
            } else if (calcRouteResult.calcRouteType == 1) {
                // A recalculation while orderBean.isStart is true does nothing here except reach
                // the onCancelled call below.
                if (!orderBean.isStart) {
                    // Speaks the reroute notice and moves SCTXManager to the new path before the
                    // reporter is told.
                    announceReroute()
                    SCTXManager.getInstance().selectPathId(choosePath.pathid)
                    logI(
                        TAG,
                        "-> onCalculateRouteSuccess 偏航重算 routeId : " + routeIds[0]
                    )
                    reporter?.onReport(3, choosePath, routeIds[0])
                }
            }
            // Runs after every result that gets this far, including calculation types other than
            // 0, 200 and 1.
            reporter?.onCancelled()
        }

        override fun onStartNavi(type: Int) {
            super.onStartNavi(type)
            logD(TAG, "onStartNavi")
        }

        override fun onCalculateRouteFailure(result: AMapCalcRouteResult) {
            // A failed calculation calls onPrepared on the reporter and logs the whole result as
            // JSON.
            reporter?.onPrepared()
            logI(
                TAG,
                " -> onCalculateRouteFailure ; " + GsonUtils.toJson(result)
            )
        }

        override fun onNaviRouteNotify(notifyData: AMapNaviRouteNotifyData) {
            logD(TAG, "onNaviRouteNotify")
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Passes the scene's visibility straight to the navigation view's setNoWorryVisible.
        naviView?.setNoWorryVisible(visible)
    }

    /**
     * Requires aMap, which is set by setupNavi; the caller keeps the returned marker in order to
     * remove it later.
     */
    private fun addIconMarker(latLng: LatLng, @DrawableRes resId: Int): Marker? {
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId))
        return aMap!!.addMarker(markerOptions)
    }

    /**
     * Passed points get the passed icon and all others the by-way icon. Requires mapView to be
     * bound.
     */
    private fun addWayMarker(latLng: LatLng, passed: Boolean): Marker {
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(
            BitmapDescriptorFactory.fromResource(
                if (passed) R.drawable.ic_amap_way_passed
                else R.drawable.ic_by_way_of
            )
        )
        return mapView!!.map.addMarker(markerOptions)
    }

    override fun onExit(sceneManager: SceneManager) {
        super.onExit(sceneManager)
        logI(TAG, "exit transport scene")
        releaseNavi()
    }

    /**
     * The listener is removed before stopNavi, so this scene gets no further AMapNavi callbacks,
     * and clearing the map removes any markers still on it.
     */
    private fun releaseNavi() {
        naviView?.setOnMarkerClickListener(null)
        naviView?.destroyNavi()
        endMarker?.remove()
        endMarker?.destroy()
        aMapNavi?.removeAMapNaviListener(naviListener)
        aMapNavi?.stopNavi()
        mapView?.map?.clear()
    }

    /**
     * Looks up the TTS service by its ARouter path separately for each call. It stops and clears
     * the service before speaking a fixed rerouting message.
     */
    private fun announceReroute() {
        (ARouter.getInstance()
            .build("/bdtts_group/bdtts_service")
            .navigation() as IBDTTSService).stop()
        (ARouter.getInstance()
            .build("/bdtts_group/bdtts_service")
            .navigation() as IBDTTSService).clear()
        (ARouter.getInstance()
            .build("/bdtts_group/bdtts_service")
            .navigation() as IBDTTSService).speak("已重新规划路径")
    }

    /**
     * Removes existing way markers before adding new ones, so calling this again does not stack
     * duplicate markers. It returns early with an empty list when the order has no passing points.
     */
    private fun drawWayMarkers() {
        logI(TAG, "drawWayMarker:绘制途经点")
        if (EmptyUtil.isNotEmptyCollection(wayMarkers)) {
            for (wayMarker in wayMarkers) {
                wayMarker.remove()
            }
            wayMarkers.clear()
        }
        if (EmptyUtil.isEmptyCollection(orderBean.passingPoints)) return
        for (passingPoint in orderBean.passingPoints!!) {
            // Status 0 draws the passed icon. startRouteCalc routes only through points with
            // status 1, so a point drawn as passed is not sent as a way point.
            val wayMarker = addWayMarker(
                LatLng(passingPoint.lat, passingPoint.lon),
                passingPoint.status == 0
            )
            wayMarkers.add(wayMarker)
        }
    }

    /**
     * Returns the index of the first passing point within 0.00001 degrees of latLng in both
     * latitude and longitude, or -1 if none match. For example, 30.123456 matches 30.123462, which
     * differs by 0.000006. Requires passingPoints to be non-null.
     */
    private fun findPassingPointIndex(latLng: LatLng): Int {
        orderBean.passingPoints!!.forEachIndexed { index, passingPoint ->
            val point = LatLng(passingPoint.lat, passingPoint.lon)
            if (Math.abs(point.latitude - latLng.latitude) <= 0.00001 &&
                Math.abs(point.longitude - latLng.longitude) <= 0.00001
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Rebuilds the destination marker and the list of pending way points, then starts SCTX
     * transport. The route callback is registered again on every call. With firstCalc false, it
     * also redraws the way markers from the current orderBean.
     */
    fun startRouteCalc(firstCalc: Boolean) {
        originLatLng = LatLng(orderBean.originLat, orderBean.originLng)
        destLatLng = LatLng(orderBean.destLat, orderBean.destLng)
        val dest = Poi("", destLatLng, orderBean.destPoiId)
        endMarker?.remove()
        // The end marker uses destLat/destLng, while the SCTX end point below uses
        // destArriveLat/destArriveLng, so the two can be at different positions.
        endMarker = addIconMarker(dest.coordinate, R.drawable.icon_end)
        val wayPoints = ArrayList<LatLng>()
        val poiList = ArrayList<Poi>()
        val points = orderBean.passingPoints
        if (points != null && EmptyUtil.isPositive(points.size)) {
            val pLength = points.size
            for (i in 0 until pLength) {
                val point = points[i]
                // Only points with status 1 are routed, using their arrive coordinates, address
                // and POI id.
                if (point.status == 1) {
                    val latLng = LatLng(point.arriveLat, point.arriveLng)
                    val waypointPoi =
                        Poi(point.address, latLng, point.poiId)
                    wayPoints.add(latLng)
                    poiList.add(waypointPoi)
                }
            }
        }
        // onCompleted is called on the reporter before startTransport is invoked.
        reporter?.onCompleted()
        val start = Poi(
            orderBean.originAddress,
            LatLng(orderBean.originArriveLat, orderBean.originArriveLng),
            orderBean.originPoiId
        )
        val end = Poi(
            orderBean.destAddress,
            LatLng(orderBean.destArriveLat, orderBean.destArriveLng),
            orderBean.destPoiId
        )
        // The start and end points use the origin and destination arrive coordinates, and poiList
        // holds only the status-1 points in the order they were listed.
        SCTXManager.getInstance().startTransport(orderBean.sctxId, start, end, poiList, firstCalc)
        SCTXManager.getInstance().setRouteCallback(object : DriverRouteManager.DriverRouteCallback {
            override fun onCalculateRouteFailure() {
                logD(TAG, "onCalculateRouteFailure(),算路失败")
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                // Error code 0 is not logged.
                if (errorCode != 0) {
                    logI(
                        TAG, "onError()，司乘同显回调:$errorCode,$errorDesc"
                    )
                }
            }

            override fun onArriveDestination() {
                logD(TAG, "onArriveDestination,到达目的地")
            }

            override fun onArriveWayPoint(wayPointInfo: WayPointInfo) {
                val latLng: LatLng = wayPointInfo.position
                val position = findPassingPointIndex(latLng)
                logI(TAG, "position:途径点 : $position")
                // the reported way point may match none of the order's passing points
                if (position < 0) return
                val wayPoint = orderBean.passingPoints[position]
                // Arrival is passed on only when the reporter is an OrderMapFragment, using the
                // matched passing point's id.
                if (reporter is OrderMapFragment) {
                    reporter.arriveWayPoint(wayPoint.id)
                }
            }

            override fun onArrivePickUpPosition() {
                logD(TAG, "onArrivePickUpPosition，到达乘客起点")
            }

            override fun onRouteStatusChange(
                v: Float,
                l: Long,
                v1: Float,
                l1: Long
            ) {
                logD(
                    TAG, "onRouteStatusChange, v=$v, l=$l, v1=$v1, l1=$l1"
                )
                // Keeps the third argument as the public speed value.
                speed = v1
            }

            // Returns false for every list of offered paths.
            override fun onSelectRoute(paths: List<NaviPathInfo>): Boolean {
                logD(TAG, "onSelectRoute")
                return false
            }

            override fun onCalculateRouteSuccess(ints: IntArray) {
                logD(TAG, "onCalculateRouteSuccess(),算路成功")
            }
        })
        // When firstCalc is true, setupNavi has already drawn the markers just before this call.
        if (!firstCalc) {
            drawWayMarkers()
        }
    }

    /**
     * Only swaps the order. Markers and the route change on the next startRouteCalc(false) call.
     */
    fun updateOrder(orderBean: OrderBean) {
        this.orderBean = orderBean
    }

    /**
     * index must be a valid position in both wayMarkers and orderBean.passingPoints, because both
     * are read by index without a range check.
     */
    fun onWayPointArrived(index: Int) {
        logI(
            TAG,
            "arriveWayPointSuccess:到达途径点成功 : $index"
        )
        // Replaces the marker with a passed-icon marker at the same position, keeping the list
        // order so indexes still match the passing points.
        val wayMarker = wayMarkers[index]
        wayMarker.remove()
        val newWayMarker = addWayMarker(
            LatLng(
                wayMarker.position.latitude,
                wayMarker.position.longitude
            ), true
        )
        wayMarkers[index] = newWayMarker
        val rwPoint = orderBean.passingPoints[index]
        // Sends the passing point's arrive coordinates to SCTXManager as the user location.
        if (rwPoint != null) SCTXManager.getInstance().updateUserLocation(
            LatLng(
                rwPoint.arriveLat,
                rwPoint.arriveLng
            )
        )
    }

    companion object {
        const val TAG = "<ORDER>OrderTransportScene"
    }
}
