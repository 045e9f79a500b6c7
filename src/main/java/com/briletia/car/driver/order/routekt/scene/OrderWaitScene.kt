/*
 * Shows the pickup point on the map while the driver waits there, and keeps a running wait clock
 * in the route title. Entering runs initViews and then initMap, which sets elapsedSeconds from the
 * order's arrival time, styles the map, hands the pickup point to SCTXManager, adds the start
 * marker and starts the timer. Each tick adds its count to elapsedSeconds, formats the sum with
 * formatDuration and passes it to showWaitTime, which styles it for the reporter. Exiting cancels
 * the timer and clears the location layer and all overlays.
 */
package com.briletia.car.driver.order.routekt.scene

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.briletia.car.driver.navi.utils.DayNightUtil
import com.briletia.car.driver.order.route.sctx.SCTXManager
import com.briletia.car.driver.order.widget.OrderNaviView
import com.briletia.car.driver.order.widget.OrderRouteAction
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.RxUtil
import com.briletia.lib.utils.logTagged
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OrderWaitScene(context: Context, private val orderBean: OrderBean, private val reporter: SceneManager.Reporter?) : AbsMapScene(context) {

    companion object {
        const val TAG = "<ORDER>OrderWaitScene"
    }

    private var mapView: TextureMapView? = null

    private var map: AMap? = null

    private var timerDisposable: Disposable? = null

    /**
     * Seconds already waited before this scene opened. It is set once in initMap, and each tick
     * count is added to it rather than stored back.
     */
    private var elapsedSeconds: Long = 0

    private var originLatLng: LatLng? = null

    private var startPoi: Poi? = null

    private var naviView: OrderNaviView? = null

    private fun initViews() {
        mapView = contentView?.findViewById(R.id.map_view)
        naviView = contentView?.findViewById(R.id.order_navi_view)
    }

    /**
     * initViews must have run first, because mapView is dereferenced with !! and throws if no
     * R.id.map_view view was found.
     */
    private fun initMap() {
        //初始化已等待时间 如果司机已到达,需要计算实际时间
        val currentTime = System.currentTimeMillis()
        val driArrivalTime = orderBean.driArrTime //地位置到达时间
        // driArrTime is treated as epoch milliseconds, so an arrival 90000 ms ago gives 90. A zero
        // or future arrival time leaves elapsedSeconds at 0.
        val duration = (currentTime - driArrivalTime) / 1000
        if (driArrivalTime > 0 && duration > 0) {
            elapsedSeconds = duration
        }
        originLatLng = LatLng(orderBean.originLat, orderBean.originLng)
        startPoi = Poi("", originLatLng, orderBean.originPoiId)
        map = mapView!!.map
        map?.mapType = if (DayNightUtil.isNight()) AMap.MAP_TYPE_NIGHT else AMap.MAP_TYPE_NORMAL
        //set default
        map?.isTrafficEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.isZoomGesturesEnabled = true
        // Centering waits for the map to load, then frames the pickup origin at zoom 16.
        map?.setOnMapLoadedListener {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(originLatLng, 16f))
        }
        val style = MyLocationStyle()
        style.showMyLocation(true)
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_icon_car))
        style.strokeColor(Color.TRANSPARENT)
        style.radiusFillColor(Color.TRANSPARENT)
        style.strokeWidth(0f)
        // The car icon turns with heading, but the camera is not re-centred on it, so the pickup
        // framing stays in place.
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
        map?.setMyLocationStyle(style)
        map?.isMyLocationEnabled = true
        naviView?.destroyNavi()

        // The point given to SCTXManager uses originArriveLat/Lng, while the start marker below
        // uses originLat/Lng.
        val prePoi = Poi(orderBean.originAddress, LatLng(orderBean.originArriveLat, orderBean.originArriveLng), orderBean.originPoiId)
        SCTXManager.getInstance().waitForPassenger(orderBean.sctxId, prePoi)
        //到达后应该没有路径
        SCTXManager.getInstance().removeRouteOverlay()
        val wayPoint = startPoi!!.coordinate
        //添加起点图标
        addStartMarker(wayPoint)
        //展示等待时间
        startTimer()
    }

    @SuppressLint("CheckResult")
    private fun startTimer() {
        // The label reads 00:00 at once even when elapsedSeconds is larger, because interval emits
        // its first value, 0, only after one second. With elapsedSeconds 90, the title shows
        // 00:00, then 01:30 at one second and 01:31 at two.
        showWaitTime("00:00")
        // Disposing any earlier subscription keeps two timers from writing to the same title.
        cancelTimer()
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtil.ioMainTransformer<Long>())
                .doOnNext {
                    val time = it.toInt() + elapsedSeconds
                    showWaitTime(formatDuration(time))
                }
                .subscribe()
    }

    private fun twoDigits(number: Long): String {
        return if (number < 10) "0$number" else "$number"
    }

    /**
     * A value below one hour gives mm:ss and anything longer gives hh:mm:ss. For example, 125
     * gives "02:05", and 3725 gives 1 hour, 3725 % 3600 / 60 = 2 minutes and 5 seconds, which is
     * "01:02:05". Hours are not capped, so 100 hours or more prints three digits.
     */
    private fun formatDuration(countTime: Long): String {
        val builder = StringBuilder()
        val maxMinute: Long = 60
        val maxHour: Long = 60 * 60
        return if (countTime < maxHour) { //小于1小时 显示mm:ss
            val minute = countTime / maxMinute
            val second = countTime % maxMinute
            builder.append(twoDigits(minute)).append(":").append(twoDigits(second)).toString()
        } else { //显示hh:mm:ss
            val hour = countTime / maxMinute / maxMinute
            val minute = countTime % maxHour / maxMinute
            val second = countTime % maxMinute
            builder.append(twoDigits(hour)).append(":").append(twoDigits(minute)).append(":").append(twoDigits(second)).toString()
        }
    }

    /**
     * Nothing happens unless the reporter also implements OrderRouteAction. The span covers the
     * first place the time text appears in the formatted string, and that range is coloured and
     * sized to 24 sp using the screen's display metrics.
     */
    private fun showWaitTime(waiteTime: String) {
        if (reporter is OrderRouteAction) {
            val string = ResUtils.getFormattedString(R.string.order_waite_time, waiteTime)!!
            val index = string.indexOf(waiteTime)
            val endIndex = index + waiteTime.length
            val spannableString = SpannableString(string)
            val colorSpan = ForegroundColorSpan(ResUtils.getColor(R.color.color_ff8533))
            spannableString.setSpan(colorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            val displayMetrics = context?.resources?.displayMetrics
            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, displayMetrics)
            val sizeSpan = AbsoluteSizeSpan(textSize.toInt())
            spannableString.setSpan(sizeSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            reporter.setRouteTitle(spannableString)
        }
    }

    private fun addStartMarker(latLng: LatLng): Marker? {
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start))
        return map?.addMarker(markerOptions)
    }

    private fun cancelTimer() {
        RxUtil.disposeQuietly(timerDisposable)
    }

    /**
     * The timer is cancelled first so that no later tick rewrites the title after exit. Clearing
     * the map removes the start marker along with the other overlays.
     */
    private fun clearMap() {
        cancelTimer()
        val style = MyLocationStyle()
        style.showMyLocation(false)
        map?.setMyLocationStyle(style)
        map?.isMyLocationEnabled = false
        map?.setInfoWindowAdapter(null)
        map?.clear()
    }

    /**
     * initViews must come before initMap, which reads mapView and naviView.
     */
    override fun onEnter(sceneManager: SceneManager) {
        super.onEnter(sceneManager)
        logTagged(TAG, "enter wait scene")
        initViews()
        initMap()
    }

    override fun onExit(sceneManager: SceneManager) {
        super.onExit(sceneManager)
        logTagged(TAG, "exit wait scene")
        clearMap()
    }

    /**
     * The no-worry element of naviView is shown whatever the value of hide.
     */
    override fun onVisibilityChanged(hide: Boolean) {
        naviView?.setNoWorryVisible(true)
    }
}
