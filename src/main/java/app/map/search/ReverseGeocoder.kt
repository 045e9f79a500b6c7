/*
 * Looks up the address at a coordinate with the AMap geocoder, synchronously, and maps it into a
 * T3Address passed to onResult. onResult gets null when no address comes back. Besides the full
 * formatted address, it builds a short address by removing the first match of the province, city,
 * district and sometimes the township names.
 */
package app.map.search

import android.content.Context
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.briletia.driver.map.bean.T3Address

class ReverseGeocoder : ReverseGeocodeService {

    @Throws(AMapException::class)
    override fun reverseGeocode(context: Context, latitude: Double, longitude: Double, radius: Int, onResult: (result: T3Address?) -> Unit) {
        val latLonPoint = LatLonPoint(latitude, longitude)
        // GeocodeSearch.AMAP marks the point as AMap coordinates, and the radius is converted to a
        // float for the query.
        val geocodeQuery = RegeocodeQuery(latLonPoint, radius.toFloat(), GeocodeSearch.AMAP)
        val geocodeSearch = GeocodeSearch(context)
        val regeocodeAddress = geocodeSearch.getFromLocation(geocodeQuery)
        if (regeocodeAddress != null) {
            val address = T3Address()
            address.latitude = latitude
            address.longitude = longitude
            address.cityCode = regeocodeAddress.cityCode
            address.city = regeocodeAddress.city
            address.areaCode = regeocodeAddress.adCode
            address.fullAddress = regeocodeAddress.formatAddress

            var sAddress = regeocodeAddress.formatAddress

            // Each name is used as a regex pattern, and the names are removed in this order. The
            // township goes only when more than 9 characters remain, so a 12-character remainder
            // loses it and a 9-character one keeps it.
            sAddress = sAddress.replaceFirst(regeocodeAddress.province.toRegex(), "")
            sAddress = sAddress.replaceFirst(regeocodeAddress.city.toRegex(), "")
            sAddress = sAddress.replaceFirst(regeocodeAddress.district.toRegex(), "")
            if (sAddress.length > 9) {
                sAddress = sAddress.replaceFirst(regeocodeAddress.township.toRegex(), "")
            }
            address.address = sAddress

            onResult(address)
        } else {
            onResult(null)
        }
    }
}
