/*
 * Contract for a continuous location source: a caller sets a listener, applies LocationOptions,
 * then starts and stops updates and finally calls destroy. Each update reaches the listener as a
 * location that may be null, a result code and an optional reason, and background location is
 * toggled with a foreground notification.
 */
package map.location

import android.app.Notification
import com.briletia.driver.map.bean.T3Location

interface LocationSource2 {

    fun setLocationListener(listener: LocationListener?)

    fun start()

    fun stop()


    interface LocationListener {
        fun onLocationResult(
            location: T3Location?,
            resultCode: Int,
            reason: String?,
        )
    }

    class LocationOptions {
        /**
         * 是否是单次定位
         */
        var onceLocation: Boolean = false

        /**
         * 最小定位时间间隔
         */
        var intervalMs: Long = 1000

        /**
         * 是否缓存
         */
        var cacheEnabled: Boolean = false

        var needAddress: Boolean = false

        /**
         * 定位模式，1：高精度模式
         */
        var accuracyMode: Int = 1
    }

    /**
     * 设置定位参数
     */
    fun applyOptions(options: LocationOptions)

    /**
     * 释放定位资源
     */
    fun destroy()

    /**
     * 启用后台定位
     */
    fun enableBackgroundLocation(notificationId: Int, notification: Notification?)

    fun disableBackgroundLocation()
}
