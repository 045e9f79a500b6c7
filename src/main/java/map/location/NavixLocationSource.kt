/*
 * Feeds Tencent navigation SDK location updates into the LocationSource2 contract by registering
 * one observer with the SDK's location API on start and removing it on stop or destroy. Each
 * update is posted to the main thread, logged, converted by NavConverter into a location and
 * status code, and passed with the SDK's reason to the listener. Options are only stored by
 * applyOptions and read at start, so they must be applied first, and nothing is registered or
 * removed until privacy consent is agreed.
 */
package map.location

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.map.convert.NavConverter
import app.mapfactory.isPrivacyAgreed
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import map.location.LocationSource2.LocationListener
import map.location.LocationSource2.LocationOptions

@SuppressLint("MissingPermission")
class NavixLocationSource(context: Context) : LocationSource2 {


    private var options: LocationOptions? = null
    private var listener: LocationListener? = null

    private var context: Context = context.applicationContext

    /**
     * Updates are re-posted here so the listener always runs on the main thread, whatever thread
     * the SDK calls from.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val observer = object : GeoLocationObserver {
        private fun deliver(
            location: TencentGeoLocation?,
            listener: LocationListener,
        ) {
            location?.let {
                it.location.let { l ->
                    Log.d(
                        "wsd",
                        "TX: ${l.latitude} ${l.longitude},  ${l.address} ${l.city} , ${l.cityCode}"
                    )
                }
            }

            listener.onLocationResult(
                NavConverter.toT3Location(location),
                NavConverter.getLocationStatus(location),
                location?.reason
            )
        }

        override fun onGeoLocationChanged(tencentLocation: TencentGeoLocation?) {
            // The listener is read when the update arrives and the posted task keeps that
            // instance, so it still runs once even if the listener is cleared before the post
            // executes.
            listener?.let {
                handler.post { deliver(tencentLocation, it) }
            }
        }
    }


    override fun setLocationListener(listener: LocationListener?) {
        this.listener = listener
    }

    override fun enableBackgroundLocation(
        notificationId: Int, notification: Notification?
    ) {
    }

    override fun disableBackgroundLocation() {
    }

    override fun applyOptions(options: LocationOptions) {
        this.options = options
    }

    /**
     * Removes the observer as stop() does, so destroy() alone releases the source.
     */
    override fun destroy() {
        stop()
    }

    override fun start() {
        if (!isPrivacyAgreed()) {
            return
        }
        // With no options applied, start registers nothing; intervalMs is narrowed to Int, e.g.
        // the default 1000 stays a 1000 ms interval.
        options?.let {
            NavigatorZygote.with(context)
                .locationApi()
                .addLocationObserver(observer, it.intervalMs.toInt())
        }
    }

    override fun stop() {
        // Removal is gated on the same consent check as start, so both calls stay symmetric.
        if (!isPrivacyAgreed()) {
            return
        }
        NavigatorZygote.with(context)
            .locationApi()
            .removeLocationObserver(observer)
    }
}
