/*
 * Runs a high-accuracy AMap client for as long as it is activated, asking for a fix every 2000 ms
 * with no cache and no address, and passes each error-free fix, converted by AMapConverter, to the
 * current LocationFilter. activate creates and starts the client only when none exists; deactivate
 * clears the filter and tears the client down, so a later activate builds a fresh one.
 */
package map.location

import android.annotation.SuppressLint
import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.briletia.driver.map.AMapConverter

class AMapOneShotLocationSource(
    context: Context
) : ActivatableLocationSource, AMapLocationListener {

    private var client: AMapLocationClient? = null
    private val context = context.applicationContext
    private var listener: ActivatableLocationSource.LocationFilter? = null

    @SuppressLint("MissingPermission")
    override fun activate(listener: ActivatableLocationSource.LocationFilter) {
        this.listener = listener
        // A second activate while a client exists only swaps the filter and returns, keeping the
        // running client and its options.
        if (client == null) {
            this.client = AMapLocationClient(context)
            client?.setLocationListener(this)
        } else return

        val options = AMapLocationClientOption()
        options.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 设置定位间隔
        options.interval = 2000
        // 设置是否单次定位
        options.isOnceLocation = false
        options.isOnceLocationLatest = true
        // 设置是否使用缓存定位
        options.isLocationCacheEnable = false
        options.isWifiScan = true
        // 允许mock定位
        options.isMockEnable = true
        // 设置是否需要返回地址信息
        options.isNeedAddress = false
        client?.setLocationOption(options)

        client?.startLocation()
    }

    override fun deactivate() {
        listener = null
        client?.unRegisterLocationListener(this)
        client?.stopLocation()
        client?.onDestroy()
        // Nulling client lets the next activate pass the null check and rebuild the client.
        client = null
    }

    override fun onLocationChanged(amapLocation: AMapLocation) {
        // Only errorCode 0 is forwarded; failed fixes are dropped, and the Boolean returned by
        // accept is ignored.
        amapLocation.takeIf { it.errorCode == 0 }?.let { location ->
            listener?.accept(AMapConverter.toT3Location(location))
        }
    }
}
