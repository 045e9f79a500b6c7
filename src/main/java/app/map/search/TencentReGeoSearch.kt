/*
 * Performs reverse geocoding by sending the coordinates to the search SDK's geo2address call. The
 * result is delivered asynchronously through ReGeoSearchCallback, which also receives the original
 * coordinates.
 */
package app.map.search

import android.content.Context
import com.briletia.driver.map.bean.T3Address
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 腾讯地图搜索接口具体实现
 */
class TencentReGeoSearch : ReverseGeocodeService {

    /**
     *  逆地址解析
     */
    override fun reverseGeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
        radius: Int,
        onResult: (address: T3Address?) -> Unit
    ) {
        // Uses the application context, as the POI search does.
        val tencentSearch = TencentSearch(context.applicationContext)
        val latLng = LatLng(latitude, longitude)
        val param = Geo2AddressParam(latLng)
        // The requested latitude and longitude go to the callback as well, so the returned address
        // carries the input coordinates.
        tencentSearch.geo2address(param, ReGeoSearchCallback(latitude, longitude, onResult))
    }

    companion object {
        const val RE_GEO_TAG = "TXReGeoSearch"
    }
}
