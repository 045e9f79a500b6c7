package map.navi2

import android.content.Context
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.briletia.driver.map.bean.T3LatLng

/**
 * GPS to map coordinates through AMap's converter. mapType is the map the result is for (2 AMap,
 * 3 Tencent); both use the same GCJ-02 system, so the conversion is the same.
 */
class LocationClientImpl(private val context: Context, val mapType: Int) : LocationClient {

    override fun convert(latitude: Double, longitude: Double): T3LatLng? {
        return try {
            val result = CoordinateConverter(context)
                .from(CoordinateConverter.CoordType.GPS)
                .coord(LatLng(latitude, longitude))
                .convert() ?: return null
            T3LatLng(result.latitude, result.longitude)
        } catch (e: Throwable) {
            Logger2.error("LocationClientImpl", "convert failed: ${e.message}")
            null
        }
    }
}
