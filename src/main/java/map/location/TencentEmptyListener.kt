/*
 * Gives no-op defaults for the Tencent location listener callbacks, plus two extra open hooks for
 * GNSS and NMEA data, so subclasses override only what they need.
 */
package map.location

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

open class TencentEmptyListener : TencentLocationListener {
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) = Unit

    override fun onStatusUpdate(name: String?, status: Int, reason: String?) = Unit

    open fun onGnssInfoChanged(info: Any?) = Unit

    open fun onNmeaMsgChanged(nmea: String?) = Unit

}
