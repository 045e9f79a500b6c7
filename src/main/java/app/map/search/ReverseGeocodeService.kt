/*
 * Contract for turning a coordinate and search radius into a T3Address, or null, passed to
 * onResult.
 */
package app.map.search

import android.content.Context
import com.amap.api.services.core.AMapException
import com.briletia.driver.map.bean.T3Address

interface ReverseGeocodeService {
    @Throws(AMapException::class)
    fun reverseGeocode(context: Context, latitude: Double, longitude: Double, radius: Int, onResult: (result: T3Address?) -> Unit)
}
