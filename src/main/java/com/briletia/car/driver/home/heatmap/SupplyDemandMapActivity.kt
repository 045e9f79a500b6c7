/*
 * Shows a heat map of supply and demand around the driver's car. The driver can switch between
 * past order counts and two forecast types, and tap the map to see details for a spot. The
 * presenter delivers responses to showSupplyMap, which shows or hides the forecast buttons and
 * redraws the overlays through HeatMapViewHelper2. A scheduler keeps refreshing while the activity
 * is in the foreground. A tap drops a pin and asks the presenter to geocode it, and
 * geocodeSearchSuccess then slides the info panel in. initView must run before initMap, because
 * initMap uses mapView.
 */
package com.briletia.car.driver.home.heatmap

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.getContext
import com.melberen.common.utils.isFastClick
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapResponse
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.car.driver.home.heatmap.view.HeatMapViewHelper2
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.utils.permission.PermissionType

import app.map.camera.CameraPosition2
import app.tracking.EventTracker
import map.navi2.GeoUtils
import map.overlay.MapOptions
import map.overlay.MapView3
import map.overlay.Marker2
import map.overlay.MyLocationController
import map.overlay.T3Map
import permission.PermissionHelper
import ui.StatusBarUtil
import ui.binding.SupplyDemandMapBinding

/**
 * 司机端供需热力预测地图
 */
@Route(path = "/home/supply_demand_map")
class SupplyDemandMapActivity : BaseMvpActivity<SupplyDemandPresenter>(), HeatMapContract.SupplyMapView {

    companion object {
        /**
         * Handled by messageHandler only while no pin is on the map, so the camera never jumps
         * away from a spot the driver picked.
         */
        const val MSG_RECENTER = 1

        /**
         * 5 秒后若无点选操作，自动回车位
         */
        const val RECENTER_DELAY_MS = 5000L

        /**
         * Sets locationReady first so that onResume does not activate the controller a second
         * time. As companion code it can reach the activity's private members.
         */
        fun startLocationTracking(activity: SupplyDemandMapActivity) {
            activity.locationReady = true
            activity.carLocation.activate()
        }

        /**
         * Does exactly what startLocationTracking does and keeps no resume state of its own.
         */
        fun resumeLocationTracking(activity: SupplyDemandMapActivity) {
            startLocationTracking(activity)
        }

        private fun updateHeatMapAt(
            activity: SupplyDemandMapActivity,
            latLng: T3LatLng,
            currentType: SupplyDemandMapType
        ) {
            // Looks up the heat-map datum under the pin and refreshes the already visible info
            // panel for the chosen type.
            val data = activity.mapViewHelper.findDataAt(latLng)
            activity.binding.viewHeatmapPoint.updateData(currentType, data)
        }
    }

    lateinit var binding: SupplyDemandMapBinding
    private lateinit var mapView: MapView3
    private lateinit var t3Map: T3Map
    private lateinit var carLocation: MyLocationController
    /**
     * The pin from the last map tap. Null means no pin: auto-recenter is allowed, and a type
     * switch re-requests data instead of refreshing the pin's info.
     */
    private var locationMarker: Marker2? = null
    private lateinit var mapViewHelper: HeatMapViewHelper2
    private lateinit var dataLooper: HeatMapRefreshScheduler

    /**
     * Keeps location tracking from being activated twice, by the companion helpers and by
     * onResume.
     */
    private var locationReady = false
    /**
     * The camera saved at touch-down. onCameraChange compares against it once to log a pan and/or
     * a zoom, then clears it, so the later camera steps of the same gesture are not logged again.
     */
    private var lastCameraPosition: CameraPosition2? = null
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_RECENTER && locationMarker == null) recenterOnCar()
        }
    }

    // region render
    override fun showSupplyMap(resp: SupplyDemandMapResponse?) {
        // A null response leaves the current overlays and buttons untouched.
        resp ?: return
        // preList 为空 → 只展示历史单量，不允许切换到预测类型
        val hasPreData = !resp.preList.isNullOrEmpty()
        binding.apply {
            if (hasPreData) {
                rbPreOrderCount.visibility = View.VISIBLE
                rbPreCarNum.visibility = View.VISIBLE
            } else {
                rbPreOrderCount.visibility = View.GONE
                rbPreCarNum.visibility = View.GONE
                // 若当前选中的是预测类型，自动切回历史单量
                if (!rbPastOrderCount.isChecked) {
                    // Detaches the listener so that this programmatic check does not run
                    // checkedChangeListener. That listener would redraw and possibly re-request,
                    // and renderHeatMap below already draws once. The listener is attached again
                    // right after.
                    rgDataType.setOnCheckedChangeListener(null)
                    rgDataType.check(R.id.rb_past_order_count)
                    rgDataType.setOnCheckedChangeListener(checkedChangeListener)
                }
            }
        }
        // Read after the possible switch, so missing forecast data is drawn as past order count.
        val currentType = getSelectedType()
        renderHeatMap(resp, currentType)
    }

    /**
     * Receives the geocode result for a tapped point and fills the info panel with the data of the
     * overlay that contains it.
     */
    fun geocodeSearchSuccess(target: T3LatLng, address: T3Address) {
        HeatMapTracker.trackCardExposure(getSelectedType(), "供需热力预测")
        val currentType = getSelectedType()
        val data = currentType.getHeatMapData(presenter.mapResponse)
        val index = mapViewHelper.indexOfOverlayAt(target)
        // Bearing from the target to the car's current fix. It is 0 when there is no fix yet.
        val bearing = carLocation.location?.let { loc ->
            GeoUtils.calculateBearing(target.longitude, target.latitude, loc.longitude, loc.latitude)
        } ?: 0f
        // Null when the target lies in no overlay. For example, index 3 yields a one-element list
        // holding the fourth datum.
        val singleData = index?.let { arrayListOf(data?.get(it)) }
        // Slides the panel up from its own height to its resting place over 300 ms.
        val translate = TranslateAnimation(0f, 0f, binding.viewHeatmapPoint.height.toFloat(), 0f)
        translate.duration = 300
        binding.viewHeatmapPoint.showPointInfo(bearing, target, address, currentType, singleData)
        binding.viewHeatmapPoint.animation = translate
        translate.start()
        binding.viewHeatmapPoint.visibility = View.VISIBLE
    }
    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        binding = SupplyDemandMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initMap(savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Activates location once permission is granted, including when it was granted while the
        // activity was not in front.
        if (!locationReady && PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
            locationReady = true
            carLocation.activate()
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStart() {
        // The scheduler is told whether the screen is visible. This is set before super so the
        // flag is ready when start callbacks run.
        dataLooper.setForeground(true)
        super.onStart()
    }

    override fun onStop() {
        dataLooper.setForeground(false)
        super.onStop()
    }

    override fun onDestroy() {
        // Refreshing is cancelled before the overlays, location and map are torn down.
        dataLooper.cancelRefresh()
        mapViewHelper.clearOverlays()
        carLocation.deactivate()
        mapView.onDestroy()
        super.onDestroy()
    }
    // endregion

    // region init
    fun initView() {
        // The camera starts at the last known location at zoom 13.9, the same zoom recenterOnCar
        // returns to.
        mapView = T3MapFactory.createMapView(
            binding.mapView,
            CameraPosition2(
                CommonDataCenter.getLastLocation().latitude,
                CommonDataCenter.getLastLocation().longitude,
                13.9f
            )
        )
        mapViewHelper = HeatMapViewHelper2(mapView.getMap())
        binding.rgDataType.setOnCheckedChangeListener(checkedChangeListener)
        // Closing the panel removes the pin and recenters. This restores the no-pin state in which
        // the delayed recenter works again.
        binding.viewHeatmapPoint.setCloseAction {
            binding.viewHeatmapPoint.visibility = View.GONE
            locationMarker?.let { t3Map.removeMarker(it); locationMarker = null }
            recenterOnCar()
        }
        // The click is logged only when a type is known. Navigation then opens with the chosen end
        // point.
        binding.viewHeatmapPoint.setNaviAction { end, type, data ->
            if (type != null) HeatMapTracker.trackNaviClick(mapViewHelper, end, type, data, "供需热力预测")
            ARouter.getInstance()
                .build("/navi/normal")
                .withParcelable("naviEndPoint", end)
                .navigation()
        }
        binding.rlLocation.setOnClickListener {
            // Ignores rapid repeated taps.
            if (it.isFastClick()) return@setOnClickListener
            recenterOnCar()
        }
    }

    private fun initMap(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        t3Map = mapView.getMap()
        val options = MapOptions(getContext())
        // Caps zoom-in at 17.
        options.maxZoom = 17f
        options.liteMode = true
        t3Map.applyOptions(options)
        val locationStyle = MyLocationController.MyLocationStyle2().apply {
            icon = BitmapFactory.decodeResource(resources, R.drawable.ic_map_icon_car)
            strokeColor = Color.TRANSPARENT
        }
        carLocation = MyLocationController(this, t3Map, locationStyle).apply {
            locationSource = T3MapFactory.createPositionProvider(applicationContext)
        }
        t3Map.onMapGestureListener = (object : T3Map.OnMapGestureListener {
            override fun onSingleTap(x: Float, y: Float) {
                HeatMapTracker.trackGesture("点击", getSelectedType(), "供需热力预测")
            }
            override fun onDoubleTap(x: Float, y: Float) {}
            override fun onScroll(x: Float, y: Float) {}
            override fun onLongPress(x: Float, y: Float) {}
            override fun onFling(x: Float, y: Float) {}
            override fun onMapStable() {}
            override fun onDown(x: Float, y: Float) {
                carLocation.options.strokeColor = 1
                // Cancels any pending recenter so the camera does not move during a gesture. Then
                // saves the camera for gesture logging.
                messageHandler.removeMessages(MSG_RECENTER)
                lastCameraPosition = t3Map.camera
            }
            override fun onUp(x: Float, y: Float) {
                // Every lift restarts the 5-second timer. Because onDown removed the earlier
                // message, at most one recenter is pending.
                messageHandler.sendEmptyMessageDelayed(MSG_RECENTER, RECENTER_DELAY_MS)
            }
        })
        t3Map.onMapClickListener = (object : T3Map.OnMapClickListener {
            override fun onMapClick(point: T3LatLng) {
                // Taps do nothing without location permission.
                if (!PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) return
                // 若点击点附近有热力点，以其中心为准；无则用点击点
                val nearbySpot = findNearbySpot(point)
                // The pin goes to the tapped point, while the animation is built toward the nearby
                // spot, if there is one.
                showLocationMarker(point, nearbySpot)
                presenter.geocodeLatLng(nearbySpot ?: point)
            }
        })
        t3Map.onCameraChangeListener = (object : T3Map.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition2) {
                lastCameraPosition?.let {
                    if (it.target != cameraPosition.target) HeatMapTracker.trackGesture("滑动", getSelectedType(), "供需热力预测")
                    if (it.zoomLevel != cameraPosition.zoomLevel) HeatMapTracker.trackGesture("缩放", getSelectedType(), "供需热力预测")
                }
                lastCameraPosition = null
            }
            override fun onCameraChangeFinish(cameraPosition: CameraPosition2) {}
        })
        // The permission result goes to a listener that holds this activity.
        PermissionHelper.newRequest(this).requestPermission(PermissionType.LOCATION, SupplyDemandPermissionListener(this))
    }

    fun initData() {
        // The scheduler needs the presenter, so this runs after super.onCreate has set up the MVP
        // base.
        dataLooper = HeatMapRefreshScheduler(this, presenter)
        dataLooper.startRefresh(true)
    }
    // endregion

    // region helpers
    /** 查找附近热点中心，没有时为 null */
    private fun findNearbySpot(target: T3LatLng): T3LatLng? = mapViewHelper.findNearestCoordinate(target)

    /**
     * If no known button is checked, this falls back to PRE_ORDER_COUNT.
     */
    private fun getSelectedType(): SupplyDemandMapType {
        return when (binding.rgDataType.checkedRadioButtonId) {
            R.id.rb_pre_order_count -> SupplyDemandMapType.PRE_ORDER_COUNT
            R.id.rb_pre_car_num -> SupplyDemandMapType.PRE_CAR_NUM
            R.id.rb_past_order_count -> SupplyDemandMapType.PAST_ORDER_COUNT
            else -> SupplyDemandMapType.PRE_ORDER_COUNT
        }
    }

    /**
     * A single pin is reused: the first tap creates it, and later taps only move it.
     */
    private fun showLocationMarker(point: T3LatLng, target: T3LatLng?) {
        if (locationMarker == null) {
            locationMarker = t3Map.addMarker(Marker2.MarkerOptions2(point).apply {
                icon = BitmapFactory.decodeResource(resources, R.drawable.ic_location_pin)
            })
        } else {
            locationMarker?.setPosition(point)
        }
        // The target may be null when no heat spot is near.
        val animation = mapViewHelper.createAnimation(this, target)
        locationMarker?.setAnimation(animation)
        locationMarker?.startAnimation()
    }

    private fun renderHeatMap(resp: SupplyDemandMapResponse, type: SupplyDemandMapType) {
        val data = type.getHeatMapData(resp)
        // Draws the list for the type over the response's grid vertexes.
        mapViewHelper.drawHeatMap(data, type, resp.gridVertexes)
    }

    private fun recenterOnCar() {
        carLocation.moveCameraTo(13.9f, 0f, 0f)
        // Restores the transparent location stroke that touch-down changed.
        carLocation.options.strokeColor = Color.TRANSPARENT
    }
    // endregion

    // region listeners
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, _ ->
        EventTracker.trackDialog(getSelectedType().trackExposureContent)
        // With no cached response yet, the presenter is asked to reload instead of drawing.
        val response = presenter.mapResponse
        if (response != null) {
            val newType = getSelectedType()
            renderHeatMap(response, newType)
            // 有定位 marker 时按其位置刷新热力点信息，否则重新请求
            val target = locationMarker?.getPosition() ?: run {
                presenter.onHeatMapResumed()
                return@OnCheckedChangeListener
            }
            if (binding.viewHeatmapPoint.visibility == View.VISIBLE) {
                // Refreshes the open panel 100 ms after the redraw, on the main looper, using the
                // pin's position.
                Handler(Looper.getMainLooper()).postDelayed({ updateHeatMapAt(this, target, newType) }, 100)
            } else {
                // When the panel is hidden, the pin's spot is geocoded again. The path then ends
                // in geocodeSearchSuccess, which shows the panel.
                val nearbySpot = findNearbySpot(target)
                presenter.geocodeLatLng(nearbySpot ?: target)
            }
        } else {
            presenter.onHeatMapResumed()
        }
    }

}
// endregion
