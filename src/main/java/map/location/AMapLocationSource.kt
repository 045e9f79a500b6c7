/*
 * Wraps an AMap location client behind the LocationSource2 contract: the client is built once at
 * construction with this object as its listener, applyOptions translates LocationOptions into
 * client options, and start, stop and destroy drive the client. Each fix the client reports goes
 * through AMapConverter into a location and an error type, and is handed with the AMap error info
 * to whatever LocationListener is set at that moment.
 */
package map.location

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.briletia.driver.map.AMapConverter
import map.location.LocationSource2.LocationListener
import map.location.LocationSource2.LocationOptions

@SuppressLint("MissingPermission")
internal class AMapLocationSource(context: Context)
: LocationSource2,
        AMapLocationListener {

    /**
     * Only the application context is kept, so the long-lived client is not tied to the caller's
     * activity.
     */
    private var context: Context = context.applicationContext

    private var client: AMapLocationClient? = null
    private var options: AMapLocationClientOption? = null

    private var listener: LocationListener? = null

    init {
        // If building the client throws, client stays null and every later method becomes a no-op
        // through its safe calls.
        try {
            client = AMapLocationClient(this.context)
            client?.setLocationListener(this)
        } catch (exception: Exception) {
        }
    }

    override fun setLocationListener(listener: LocationListener?) {
        this.listener = listener
    }

    override fun enableBackgroundLocation(
            notificationId: Int, notification: Notification?,
    ) {
        client?.enableBackgroundLocation(notificationId, notification)
    }

    override fun disableBackgroundLocation() {
        client?.disableBackgroundLocation(false)
    }

    override fun applyOptions(options: LocationOptions) {
        this.options = AMapLocationClientOption()

        // Only accuracyMode 1 selects high accuracy; any other value, e.g. 0 or 2, falls to
        // battery saving.
        if (options.accuracyMode == 1) {
            this.options?.locationMode =
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        } else {
            this.options?.locationMode =
                    AMapLocationClientOption.AMapLocationMode.Battery_Saving
        }

        // 设置定位间隔
        options.intervalMs.let { this.options?.interval = it }

        // Continuous tracking (onceLocation false) sets GPS-first, while a single fix turns it
        // off.
        this.options?.isGpsFirst = !options.onceLocation
        // 设置是否单次定位
        this.options?.isOnceLocation = options.onceLocation
        this.options?.isOnceLocationLatest = options.onceLocation
        // 设置是否使用缓存定位
        this.options?.isLocationCacheEnable = false
        this.options?.isWifiScan = true
        // 允许mock定位
        this.options?.isMockEnable = true
        // 设置是否需要返回地址信息
        this.options?.isNeedAddress = options.needAddress

        // A fresh option object is built on every call, so settings from an earlier applyOptions
        // are not carried over.
        client?.setLocationOption(this.options)
    }

    override fun destroy() {
        // Unregistering first means no further fixes reach onLocationChanged while the client
        // stops and is destroyed.
        client?.unRegisterLocationListener(this)
        client?.stopLocation()
        client?.onDestroy()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Null or failed AMap results are still converted and forwarded, so the listener also sees
        // errors together with their error info.
        val location = AMapConverter.toT3Location(amapLocation)

        listener?.onLocationResult(
            location,
            AMapConverter.toLocationErrorType(amapLocation),
            amapLocation?.errorInfo
        )
    }

    override fun start() {
        client?.startLocation()
    }

    override fun stop() {
        client?.stopLocation()
    }
}
