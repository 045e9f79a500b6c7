/*
 * Shows a full-screen map with a heat-map layer of call points and a centre pin, and tells the
 * driver about the spot under the pin. Heat data is loaded through the view model and arrives in
 * handlePageEvent, which draws it with buildHeatMapLayerOptionsProvider and then asks for a single
 * location fix; a CountDownTimer repeats the load every 15 minutes. Dragging the map lifts the pin
 * in onTouch, and when the camera settles onCameraChangeFinish asks for a reverse geocode whose
 * AddressEntity fills the address, distance and nearby counts and supplies the navigation end
 * point. A network broadcast receiver is registered, and NetworkEvent messages from EventBus show
 * or hide a status banner. onCreate must bind the views and create the handler and map before the
 * timer starts, because refreshData uses all of them.
 */
package com.briletia.taxidriver.home.heatmap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Gradient
import com.amap.api.maps.model.HeatMapLayerOptions
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.WeightedLatLng
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.githang.statusbar.StatusBarCompat
import com.garnovel.common.basebind.PageEvent
import com.t3.common.utils.isFastDoubleClick
import com.briletia.base.mvvm.BaseBindActivity
import com.briletia.car.driver.navi.utils.AMapNaviUtils
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.amap.AMapManager
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.HeatMapEntity
import com.briletia.lib.event.NetworkEvent
import com.briletia.lib.receiver.NetworkChangeReceiver
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.RxUtil
import com.briletia.lib.utils.log
import com.briletia.lib.utils.logDebug
import com.briletia.lib.utils.logError
import com.briletia.lib.utils.logInfo
import com.briletia.lib.utils.ToastUtil
import com.briletia.taxidriver.home.BR
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.databinding.ActivityHeatMapKtBinding

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Arrays
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the map's LocationSource and as the location client's listener, so AMap drives activate
 * and deactivate and fixes come back to onLocationChanged; it also receives map touches and camera
 * changes.
 */
class HeatMapActivityKt:
    BaseBindActivity<ActivityHeatMapKtBinding, HeatMapViewModel>(BR.viewModel,
    HeatMapViewModel::class.java),
    LocationSource, AMapLocationListener,AMap.OnMapTouchListener,
    AMap.OnCameraChangeListener {

    private val gradientColors = intArrayOf(Color.rgb(0, 0, 255), Color.rgb(34, 182, 0), Color.rgb(255, 92, 0))

    private val gradientPositions = floatArrayOf(1f, 1f, 1f, 1f, 1f)
    /**
     * Combines the three colours above with gradientPositions; only buildHeatMapTileProvider reads
     * it.
     */
    private val gradient = Gradient(gradientColors, gradientPositions)

    private lateinit var naviNormalIv : TextView
    private lateinit var regeoDistanceTextView : TextView
    private lateinit var regeoNaviTextView : TextView
    private lateinit var carCountTextView : TextView
    private lateinit var titleRouteCountTextView : TextView
    private lateinit var routeCountTextView : TextView

    private lateinit var networkStatusLayout : ConstraintLayout
    private lateinit var networkStatusImageView : ImageView
    private lateinit var networkStatusTextView : TextView
    // 网络变化广播接收
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Shared map manager from the app component; its lastLocation seeds the camera, the reset
     * button and the distance text. It is assigned in onCreate before initMap, which reads it.
     */
    private lateinit var mAMapManager: AMapManager

    companion object {
        const  val TAG = "HeatMapActivityKt"
        /**
         * 15 × 60 × 1000 = 900,000 ms, i.e. 15 minutes: the tick interval of the refresh timer and
         * the delay before a manual refresh lets the timer resume.
         */
        private const val refreshIntervalMillis = 15 * 60 * 1000L
        /**
         * Launches this screen with an explicit intent and no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, HeatMapActivityKt::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var mapView: TextureMapView
    private lateinit var mapNailView : ImageView  //地图中心

    /**
     * Taken from mapView once in initMap and used with !! afterwards, so any method that touches
     * it must run after initMap.
     */
    private var aMap: AMap? = null

    /**
     * Set by activate and cleared by deactivate; location fixes reach the blue dot only while it
     * is non-null.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null //定位监听器
    //定位
    private var locationClient: AMapLocationClient? = null
    /**
     * Reused by startLocation, which resets it to a single high-accuracy fix before each start.
     */
    private var locationOption: AMapLocationClientOption? = null
    /**
     * 搜索球动画
     * */
    // 是否在执行搜索球上下移动的动画
    private var searchBallAnimating = false
    /**
     * searchBallAnim plays when a drag begins in onTouch and searchBallAnim2 (shortened to 300 ms
     * in onCreate) when the camera stops; searchBallAnimating keeps either one from playing twice
     * in a row.
     */
    private var searchBallAnim: Animation? = null
    private var searchBallAnim2: Animation? = null

    // 手指按下时的坐标
    private var touchDownX: Float = 0.toFloat()
    private var touchDownY: Float = 0.toFloat()
    /**
     * Pixels a finger must move from the down point before a touch counts as a drag; read from
     * ViewConfiguration in onCreate and 0 until then.
     */
    private var touchSlop: Int = 0

    /**
     * Subscription that hides the network banner five seconds after reconnection; kept so a later
     * connected event can cancel the earlier countdown.
     */
    private var intervalDisposable: Disposable? = null


    private var countDownTimer: CountDownTimer? = null
    /**
     * Created in onCreate; posts countDownRunnable so the timer resumes after a manual refresh.
     */
    private var handler: Handler? = null
    /**
     * Holds the banner interval; clear() on disconnect cancels a pending hide, and after clear()
     * the container still accepts the next add.
     */
    private val disposables = CompositeDisposable()

    /**
     * Driver position used as the navigation start; set by a successful fix or by the reset
     * button.
     */
    private var startPoint : LatLonPoint? = null
    /**
     * Last reverse-geocoded place under the pin, used as the navigation end.
     */
    private var addressEntity : AddressEntity? = null

    private var mPermissionHelper: PermissionHelper? = null



    /**
     * Restarts the cancelled refresh timer; refreshData(true) posts it 15 minutes after
     * cancelling, so automatic refreshes resume one full interval after the manual one.
     */
    private var countDownRunnable = Runnable {
        countDownTimer?.start()
    }
    /**
     * Makes sure system location is switched on before asking for permissions. When it is on, fine
     * and coarse location are requested with code 1005 and no callbacks; when it is off, a dialog
     * offers to open the location settings or to quit by finishing the activity. Any exception is
     * only printed, leaving the screen without either prompt.
     */
    private fun checkLocationService(){
        try {
            //检查系统定位设置
            val checkLocation = AMapManager.isLocationServiceOpen(this)
            logInfo(HeatMapActivityKt.TAG, "checkLocation : $checkLocation")
            if (checkLocation) {
                //定位设置开着
                requestLocationPermission(null, null)
            } else {
                CounterBaseDialog.Builder(this)
                    .setTitle("开启定位服务")
                    .setContent("您必须打开定位服务才能正常使用该app")
                    .setConfirmText("去设置")
                    .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                        override fun onLeftClick() {
                            AMapManager.jump2LocationSetting(this@HeatMapActivityKt, null)
                        }
                    })
                    .setCancelText("退出")
                    .setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                        override fun onRightClick() {
                            finish()
                        }
                    }).build()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Adds one more layer on top of whatever is on the map; the refresh path clears the map in
     * refreshData before loading, so each load draws onto an empty map. aMap must already exist.
     */
    private fun showHeatMap(data:List<HeatMapEntity?>){
        aMap!!.addHeatMapLayer(buildHeatMapLayerOptionsProvider(data))
    }
    /**
     * Turns each entity into a point weighted by its routeCount while keeping positions: a null
     * entity leaves null in the same slot, so a list of three with the middle one null yields [p0,
     * null, p2] rather than a shorter array. The LatLng array only holds the intermediate points.
     */
    private fun toWeightedLatLngs(data: List<HeatMapEntity?>): Array<WeightedLatLng?> {
        var callLat : Double
        var callLng : Double
        var routeCount: Double
        val dataArray : Array<WeightedLatLng?> = arrayOfNulls(data.size)
        val dataArray1 : Array<LatLng?> = arrayOfNulls(data.size)
        for(i in data.indices){
            if(data[i] != null){
                callLat = data[i]!!.callLat
                callLng = data[i]!!.callLng
                routeCount = data[i]!!.routeCount
                dataArray1[i] = LatLng(callLat,callLng)
                dataArray[i] = WeightedLatLng(dataArray1[i],routeCount)
            }
        }
        return  dataArray
    }
    /**
     * Shared handler for the header and toolbar buttons, dispatched by view id; the text and the
     * icon of the traffic and refresh controls lead to the same action. The refresh here passes
     * false, so the automatic timer keeps its own schedule.
     */
    private fun onControlClick(view: View){
        when(view.id){
            R.id.iv_back ->{
                finish()
            }
            R.id.iv_reset_location ->{
                moveToCurrentLocation()
            }
            R.id.tv_heat_map_traffic,R.id.iv_heat_map_traffic ->{
                // Flips the traffic overlay and sets the icon to match the new state; nothing
                // happens while aMap is null.
                aMap?.apply {
                    if (isTrafficEnabled) {
                        aMap?.isTrafficEnabled = false
                        binding.ivHeatMapTraffic.setImageResource(R.mipmap.icon_heat_map_traffic_disable)
                    } else {
                        aMap?.isTrafficEnabled = true
                        binding.ivHeatMapTraffic.setImageResource(R.mipmap.icon_heat_map_traffic_enable)
                    }
                }
            }
            R.id.tv_heat_map_refresh,R.id.iv_heat_map_refresh ->{
                refreshData(false)
            }
        }
    }
    /**
     * mapView.onCreate has to run before mapView.map is read. The map is fetched and styled only
     * on the first call, so the camera first jumps to the last known location and then setupMapUi
     * applies zoom 13 and the location style; the preview style and the touch and camera listeners
     * are applied on every call.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        if(aMap == null){
            aMap = mapView.map
            mAMapManager.lastLocation?.let { moveCameraTo(LatLng(it.latitude, it.longitude)) }
            //设置MAP UI,比如缩放级别，设置Location样式等
            setupMapUi()
        }
        AMapNaviUtils.applyPreviewStyle(this, aMap)
        aMap!!.setOnMapTouchListener(this)
        aMap!!.setOnCameraChangeListener(this)
    }

    /**
     * Recentres without animation and keeps the current zoom; a null target is ignored.
     */
    private fun moveCameraTo(latLng:LatLng?){
        if (latLng == null) return
        aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }
    /**
     * Reloads heat data; the new layer is drawn when handlePageEvent receives
     * onGetHeatMapDataSuccess. With true, the running timer is cancelled and countDownRunnable is
     * reposted 900,000 ms later, so the next automatic refresh comes 15 minutes after this one
     * instead of on the old schedule.
     */
    private fun refreshData(isManuallyExecuted:Boolean){
        if(isManuallyExecuted){
            countDownTimer!!.cancel()
            handler!!.removeCallbacks(countDownRunnable)
            handler!!.postDelayed(countDownRunnable, refreshIntervalMillis)
        }
        // Removes every overlay, including the previous heat layer, before the new data arrives.
        aMap!!.clear()
        viewModel?.loadHeatMapData()
    }
    /**
     * Binds the plain views by id and wires the buttons; every click is dropped when
     * isFastDoubleClick reports a repeat.
     */
    private fun initView() {
        mapView = findViewById(R.id.map_view)
        mapNailView = findViewById(R.id.iv_map_nail)
        naviNormalIv = findViewById(R.id.fh_tv_address)
        regeoDistanceTextView = findViewById(R.id.tv_regeo_distance)
        regeoNaviTextView = findViewById(R.id.tv_regeo_navi)
        carCountTextView = findViewById(R.id.tv_car_count)
        titleRouteCountTextView = findViewById(R.id.tv_title_route_count)
        routeCountTextView = findViewById(R.id.tv_route_count)
        networkStatusLayout = findViewById(R.id.cl_network_status)
        networkStatusImageView = findViewById(R.id.iv_network_status)
        networkStatusTextView = findViewById(R.id.tv_network_status)
        // Produces the title 近5分钟总呼叫量 from the format string and the literal 5.
        val title = String.format("近%d分钟总呼叫量",5)
        titleRouteCountTextView.text = title
        regeoNaviTextView.setOnClickListener {
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Navigation needs both ends: startPoint from a location fix or the reset button, and
            // addressEntity from a reverse geocode. If either is still null the user only gets a
            // network-error toast.
            if(startPoint != null && addressEntity != null){
                val navStart = NaviLatLng(startPoint!!.latitude, startPoint!!.longitude)
                val navEnd =  NaviLatLng(addressEntity!!.lat, addressEntity!!.lng)
                ARouter.getInstance().build("/order_group/navi_normal")
                    .withParcelable("naviStartPoint", navStart)
                    .withParcelable("naviEndPoint", navEnd)
                    .navigation()
            }else{
                ToastUtil.showShort("网络异常")
            }
        }
        binding.ivBack.setOnClickListener{
            if(it.isFastDoubleClick()){
                return@setOnClickListener
            }
            onControlClick(it)
        }
        binding.ivResetLocation.setOnClickListener {
            if(it.isFastDoubleClick()){
                return@setOnClickListener
            }
            onControlClick(it)
        }
        binding.ivHeatMapTraffic.setOnClickListener {
            if(it.isFastDoubleClick()){
                return@setOnClickListener
            }
            onControlClick(it)
        }
        binding.tvHeatMapTraffic.setOnClickListener {
            if(it.isFastDoubleClick()){
                return@setOnClickListener
            }
            onControlClick(it)
        }
        binding.ivHeatMapRefresh.setOnClickListener {
            if(it.isFastDoubleClick()){
                return@setOnClickListener
            }
            onControlClick(it)
        }
        binding.tvHeatMapRefresh.setOnClickListener {
            if(it.isFastDoubleClick()){
                return@setOnClickListener
            }
            onControlClick(it)
        }
    }

    /**
     * Builds the layer that showHeatMap draws. Five resource colours sit at evenly spaced start
     * points: delta is 1/5 = 0.2, so the stops are 0, 0.2, 0.4, 0.6 and 0.8. Size, gap, zoom range
     * 5 to 19, opacity 0.9 and zIndex 1 are the same on every refresh, and the nullable point
     * array is passed on as a list unchanged.
     */
    fun buildHeatMapLayerOptionsProvider(data: List<HeatMapEntity?>):HeatMapLayerOptions? {
        val colors = IntArray(5)
        colors[0] = (ResUtils.getColor(R.color.color_FF8533_10))
        colors[1] = (ResUtils.getColor(R.color.color_FFb155_30))
        colors[2] = (ResUtils.getColor(R.color.color_FFb155_50))
        colors[3] = (ResUtils.getColor(R.color.color_FFb155_70))
        colors[4] = (ResUtils.getColor(R.color.color_FFb155_90))
        val startPoints = FloatArray(5)
        val delta = 1f / 5
        for (i in colors.indices) {
            startPoints[i] = (i * delta)
        }
        val options = HeatMapLayerOptions()
        options.weightedData(Arrays.asList(*toWeightedLatLngs(data)))
        options.gradient(Gradient(colors, startPoints))
        options.size(2400f)
        options.gap(10f)
        options.minZoom(5f)
        options.maxZoom(19f)
        options.opacity(0.9f)
        options.type(2)
        options.zIndex(1f)
        return options
    }

    /**
     * Tile-provider form of the same data, using the three-colour gradient field instead of the
     * resource colours.
     */
    fun buildHeatMapTileProvider(data:List<HeatMapEntity?>): HeatmapTileProvider? {
        val builder = HeatmapTileProvider.Builder()
        // 设置数据集 HeatmapTileProvider
        builder.weightedData(Arrays.asList(*toWeightedLatLngs(data)))
        // 设置渐变颜色值
        builder.gradient(gradient)
        // 生成 HeatmapTileProvider
        return builder.build()
    }

    /**
     * Fills the address panel from a reverse-geocode result; a null result is logged and otherwise
     * ignored, keeping the previous address. Distance is measured from the manager's last
     * location, not startPoint, with longitude passed before latitude and the result cut to a
     * whole number by toInt; without a last location the old distance text stays. The view model
     * then looks up heat data near the address with 2400, and missing data shows 0 for both
     * counts.
     */
    private fun showAddressInfo(data: AddressEntity?){
        logDebug(HeatMapActivityKt.TAG,GsonUtils.toJson(data))

        if(data == null){
            return
        }
        val maapLocation = mAMapManager.lastLocation
        val maapLatLngs = maapLocation?.let {
            AMapNaviUtils.calculateDistance(
                it.longitude,
                it.latitude,
                data.lng,
                data.lat
            ).toInt()
        }
        naviNormalIv.text = data.addressTitle
        if (maapLatLngs != null) {
            regeoDistanceTextView.text = AMapNaviUtils.formatDistance(maapLatLngs)
        }
        addressEntity = data
        val userData = viewModel?.findNearbyHeatMap(data, 2400)
        carCountTextView.text = userData?.let {"" + it.carCount} ?: "0"
        routeCountTextView.text = userData?.let {"" + it.routeCount} ?: "0"
    }

    /**
     * Recentres on the manager's last location and also takes it as the navigation start; does
     * nothing when no location is known yet.
     */
    private fun moveToCurrentLocation(){
        mAMapManager.lastLocation?.let {
            startPoint = LatLonPoint(it.latitude, it.longitude)
            moveCameraTo(LatLng(it.latitude, it.longitude))
        }
    }
    /**
     * Cancels before starting so a running countdown is reset rather than doubled; needs the timer
     * created in startRefreshTimer.
     */
    private fun restartCountDownTimer() {
        countDownTimer!!.cancel()
        countDownTimer!!.start()
    }
    /**
     * One-time map setup: location dot with a transparent accuracy circle, maximum zoom 17,
     * initial zoom 13, and gestures limited to panning and centre-based zoom. Registering this
     * activity as the LocationSource with isMyLocationEnabled set to true is what leads AMap to
     * call activate.
     */
    private fun setupMapUi(){
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dir))//设置连续定位模式下的定位标志
        myLocationStyle.radiusFillColor(ResUtils.getColor(R.color.amap_transparent_theme_color))
        myLocationStyle.strokeColor(ResUtils.getColor(R.color.amap_transparent_theme_color))
        myLocationStyle.strokeWidth(1f)
        myLocationStyle.myLocationType(5)
        myLocationStyle.showMyLocation(true)

        aMap!!.apply {
            setMaxZoomLevel(17F)//地图最大缩放级别
            moveCamera(CameraUpdateFactory.zoomTo(13F)) //地图初始缩放级别

            setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style
            setLocationSource(this@HeatMapActivityKt)//设置定位监听
            val uiSettings = this.uiSettings
            //设置地图缩放点是不是依照地图中心
            uiSettings.isGestureScaleByMapCenter = true
            //地图放大图标的原点是不是按屏幕中心放大
            uiSettings.setZoomInByScreenCenter(true)
            // 是否显示缩放按钮
            uiSettings.isZoomControlsEnabled = false
            //地图是否可旋转
            uiSettings.isRotateGesturesEnabled = false
            //是否显示倾斜手势。
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.logoPosition = 0
            //定位按钮
            uiSettings.isMyLocationButtonEnabled = false
            // 是否显示蓝点
            isMyLocationEnabled = true
            isTrafficEnabled = false
            uiSettings.isScaleControlsEnabled = false
        }
    }

    // 定时刷新点
    private fun startRefreshTimer() {
        // Created once and reused. Its total length is 900,000 × 600 = 540,000,000 ms (150 hours)
        // with a tick every 15 minutes; each tick refreshes the data, and onFinish starts it
        // again, so the cycle never ends by itself. Android's CountDownTimer delivers the first
        // onTick right after start, which is what loads the data when the screen opens.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(refreshIntervalMillis * 600, refreshIntervalMillis) {
                override fun onTick(millisUntilFinished: Long) {
                    logInfo(HeatMapActivityKt.TAG, "== in CountDownTimer, onTick, refreshData... ")
                    refreshData(false)
                }

                override fun onFinish() {
                    logInfo(HeatMapActivityKt.TAG, "== in CountDownTimer, countDownTimer, onFinish")
                    start()
                }
            }
        }
        restartCountDownTimer()
    }

    /**
     * 定位
     */
    private fun startLocation() {
        // The first call builds the client, registers this activity as its listener and starts a
        // single high-accuracy fix; later calls reapply the same option and start again.
        // deactivate nulls the client, so the next call rebuilds it. It runs from activate and
        // after every successful heat-data load, so each refresh also renews startPoint.
        if(null == locationClient ){
            locationClient = AMapLocationClient(this)
            locationOption = AMapLocationClientOption()
            locationClient?.apply {
                //设置定位监听
                setLocationListener(this@HeatMapActivityKt)
                locationOption?.apply {
                    // 设置为单次定位
                    setOnceLocation(true)
                    // 设置定位模式为高精度模式
                    locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                }
                //给定位客户端对象设置定位参数
                setLocationOption(locationOption)
                startLocation()
            }
        }else{
            locationOption?.apply {
                setOnceLocation(true)
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            }
            //给定位客户端对象设置定位参数
            locationClient?.setLocationOption(locationOption)
            locationClient?.startLocation()
        }

    }
    //申请定位权限
    private fun requestLocationPermission(actionSuccess: Action?, failAction: Action?) {
        // A new helper is fetched for each request and kept, so that the activity-result and
        // permission-result callbacks can be forwarded to it.
        mPermissionHelper = PermissionHelper.getInstance(this, null)
        mPermissionHelper!!.requestPermissionsWithCallbacks(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ), actionSuccess, failAction, 1005
        )
    }

    /**
     * Called by AMap once this activity is its LocationSource; stores the dot's listener and
     * triggers a fix.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener
        startLocation()
    }

    /**
     * 定位监听
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Fixes are dropped when the map has deactivated the source or the fix is null, and only
        // errorCode 0 counts as success; a failed fix leaves startPoint as it was.
        if(null != locationChangedListener && null != amapLocation ){
            //定位成功回调信息，设置相关消息
            if(amapLocation.errorCode == 0){
                locationChangedListener?.onLocationChanged(amapLocation)// 显示系统当前定位标记
                startPoint = LatLonPoint(amapLocation.latitude,amapLocation.longitude)
            }
        }
    }

    /**
     * Stops and destroys the client and forgets it, so startLocation builds a new one next time.
     */
    override fun deactivate() {
        locationChangedListener = null
        locationClient?.apply {
            stopLocation()
            onDestroy()
        }
        locationClient = null
    }

    override fun getLayoutId(): Int = R.layout.activity_heat_map_kt

    override fun initData() {

    }
    /**
     * Routes view-model events by name. Heat data draws the layer and then asks for a fresh fix,
     * and the list is cast without checking its element type. A geocode result goes to
     * showAddressInfo, which tolerates null; other names get only the log and the base handling.
     */
    override fun handlePageEvent(pageEvent: PageEvent?) {
        super.handlePageEvent(pageEvent)
        val msg = pageEvent?.eventName
        logInfo(HeatMapActivityKt.TAG, "handlePageEvent, eventName:$msg")
        when (msg) {
            "onGetHeatMapDataSuccess" ->{
                pageEvent?.data?.let {
                    reqHeatMapDataSuccess(it as List<HeatMapEntity?>)
                    startLocation()
                }
            }
            "onGeocodeSearchSuccess" ->{
                showAddressInfo(pageEvent!!.data as AddressEntity?)
            }
        }
    }

    /**
     * Forwards results to the permission helper; a result with request code 19 reruns
     * checkLocationService, so the settings dialog or the permission request appears again as
     * needed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPermissionHelper?.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 19){
            checkLocationService()
        }
    }

    /**
     * Only logged; the work waits for onCameraChangeFinish.
     */
    override fun onCameraChange(cameraPos: CameraPosition) {
        log("CameraPosition $cameraPos")
    }

    /**
     * Each time the camera settles, the new centre under the pin is reverse geocoded. If a drag
     * had lifted the pin, the flag is cleared and the drop animation plays, which lets the next
     * drag lift it again.
     */
    override fun onCameraChangeFinish(cameraPos: CameraPosition) {
        log("CameraPosition $cameraPos")
        /// 地址 反向地理编码
        viewModel?.geocodeSearch(cameraPos.target)
        if (searchBallAnimating) {
            searchBallAnimating = false
            mapNailView.startAnimation(searchBallAnim2)
        }
    }

    /**
     * mAMapManager and handler must exist before initMap and startRefreshTimer read them, and
     * initView must bind mapView before initMap. Fullscreen is forced only on API 27 and below.
     * startRefreshTimer runs last, after the map exists, because its first tick clears the map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val baseApp = BaseApp.getBaseApp()
        mAMapManager = baseApp.appComponent.aMapManager()
        handler = Handler()
        val window = window
        if (window != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            StatusBarCompat.k(window, true)
            StatusBarCompat.g(window,true)
        }
        register()
        initView()
        initMap(savedInstanceState)
        //检查手机gps是否打开
        checkLocationService()
        //判断是拖动地图还是其他的操作
        touchSlop = ViewConfiguration.get(this).scaledTouchSlop

        searchBallAnim = AnimationUtils.loadAnimation(this, R.anim.map_search_ball_anim)
        searchBallAnim2 = AnimationUtils.loadAnimation(this, R.anim.map_search_ball_anim2)
        searchBallAnim2?.duration = 300L
        startRefreshTimer()
    }

    /**
     * Releases in this order: the network receiver (errors only logged), the map, the location
     * client, the refresh timer and its pending restart, the banner subscriptions, then the
     * EventBus registration made in register. countDownTimer and handler are expected to have been
     * set in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        logInfo(HeatMapActivityKt.TAG, "onDestroy")
        try {
            if (null != networkChangeReceiver) {
                unregisterReceiver(networkChangeReceiver)
            }
        } catch (e: Exception) {
            logError(HeatMapActivityKt.TAG, e)
        }
        mapView.onDestroy()
        locationClient?.apply {
            //销毁定位客户端，同时销毁本地定位服务。
            stopLocation()
            onDestroy()
        }
        locationClient = null
        // 取消定时任务
        countDownTimer!!.cancel()
        countDownTimer = null
        handler!!.removeCallbacks(countDownRunnable)
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        EventBus.getDefault().unregister(this)
    }

    // 接受EventBus的网络断开与连接消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        // Type 1 means connected and type 2 disconnected; other types are ignored. On connect the
        // banner shows the connected state, and an interval emitting 0, 1, 2… once a second hides
        // it at value 5, about five seconds later, then disposes itself; any earlier interval is
        // disposed first, so only one countdown runs. On disconnect, clearing the composite
        // cancels a pending hide and the banner stays visible with the disconnected text.
        when (event.type) {
            1 -> { // connected
                networkStatusImageView.setImageResource(R.drawable.ic_network_status_connect);
                networkStatusTextView.setText(R.string.network_home_connect_hint);
                if(null != intervalDisposable && !intervalDisposable!!.isDisposed){
                    intervalDisposable!!.dispose()
                }
                intervalDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxUtil.getIoMainTransformer<Long>())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(aLong: Long) {
                            if (aLong == 5L) {
                                networkStatusLayout.visibility = View.GONE
                                if (null != intervalDisposable && !intervalDisposable!!.isDisposed) {
                                    intervalDisposable!!.dispose()
                                }
                            }
                        }
                    })
                disposables.add(intervalDisposable!!)
            }
            2 -> { // disconnected
                if (disposables.size() > 0) {
                    disposables.clear()
                }
                networkStatusLayout.visibility = View.VISIBLE;
                networkStatusImageView.setImageResource(R.drawable.ic_network_status_disconnect);
                networkStatusTextView.setText(R.string.network_home_disconnect_hint);
            }
            else -> {
            }
        }
    }

    /**
     * The map view is kept in step with the activity lifecycle here and in onResume,
     * onSaveInstanceState and onDestroy.
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
        logInfo(HeatMapActivityKt.TAG, "onPause")
    }

    /**
     * Forwards permission results so the helper can settle the request made in
     * requestLocationPermission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mPermissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        logInfo(HeatMapActivityKt.TAG, "onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        logInfo(HeatMapActivityKt.TAG, "onStop")
    }

    /**
     * Detects the start of a drag: the down point is stored in raw screen coordinates, and a move
     * counts once it passes touchSlop on either axis. For example, with a touchSlop of 8, moving
     * 10 pixels sideways lifts the pin, and the flag then holds back the animation until
     * onCameraChangeFinish resets it. Up is ignored.
     */
    override fun onTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX;
                touchDownY = event.rawY;
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.rawX - touchDownX) > touchSlop || Math.abs(event.rawY - touchDownY) > touchSlop) {
                if (!searchBallAnimating) {
                    searchBallAnimating = true;
                    mapNailView.startAnimation(searchBallAnim);
                }
            }
            MotionEvent.ACTION_UP -> {}
        }
    }

    /**
     * Registers the connectivity and Wi-Fi broadcast receiver and subscribes this activity to
     * EventBus; onDestroy undoes both.
     */
    fun register() {
        val intentFilter = IntentFilter()
        //网络变化广播接收
        networkChangeReceiver = NetworkChangeReceiver()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(networkChangeReceiver, intentFilter)
        //注册订阅事件
        EventBus.getDefault().register(this);
    }

     /**
      * Entry point for drawing a loaded data set; it hands off to showHeatMap without clearing the
      * map.
      */
     fun reqHeatMapDataSuccess(data : List<HeatMapEntity?>){
         showHeatMap(data)
    }

    /**
     * Exposes the runnable that refreshData(true) posts and onDestroy removes; replace it only
     * while none is pending, because removeCallbacks matches the current instance.
     */
    var startCountDownTimer: Runnable
        get() = countDownRunnable
        set(value) {
            countDownRunnable = value
        }
}
