/*
 * Delivers Tencent navigation SDK location updates to an ActivatableLocationSource filter:
 * activate registers one observer at a 1000 ms interval, and deactivate removes it and clears the
 * filter. Each update is posted to the main thread, logged when present, converted by NavConverter
 * and passed to the filter, with the SDK's value, possibly null, handed to the converter as is.
 */
package map.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.map.convert.NavConverter
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver

@SuppressLint("MissingPermission")
class NavixOnceLocationSource(
    context: Context
) : ActivatableLocationSource {

    private var listener: ActivatableLocationSource.LocationFilter? = null
    private var context: Context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())

    private val observer = object : GeoLocationObserver {
        private fun deliver(location: TencentGeoLocation?, listener: ActivatableLocationSource.LocationFilter) {
            location?.let {
                it.location.let { l ->
                    Log.d(
                        "wsd",
                        "TX: ${l.latitude} ${l.longitude},  ${l.address} ${l.city} , ${l.cityCode}"
                    )
                }
            }
            // The Boolean returned by accept is ignored, so the filter cannot stop further updates
            // this way.
            listener.accept(location = NavConverter.toT3Location(location))

        }

        override fun onGeoLocationChanged(tencentLocation: TencentGeoLocation?) {
            listener?.let {
                // The filter captured here still receives the posted update even if deactivate
                // runs before the post executes.
                handler.post { deliver(tencentLocation, it) }
            }
        }
    }


    @SuppressLint("MissingPermission")
    override fun activate(listener: ActivatableLocationSource.LocationFilter) {
        this.listener = listener
        NavigatorZygote.with(context)
            .locationApi()
            .addLocationObserver(observer, 1000)
    }
    override fun deactivate() {
        NavigatorZygote.with(context)
            .locationApi()
            .removeLocationObserver(observer)
        // Clearing the filter after removal means no new posts are made once the observer is gone.
        this.listener = null
    }

}
