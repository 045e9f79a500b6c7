/*
 * Contract for a paged keyword POI search near an optional center or within a city, passing a
 * PoiSearchResult or null to onResult.
 */
package app.map.search

import android.content.Context
import app.map.model2.PoiSearchResult
import com.amap.api.services.core.AMapException
import com.briletia.driver.map.bean.T3LatLng

interface PoiSearchService {
    @Throws(AMapException::class)
    fun searchPoi(context: Context, keyword: String?, center: T3LatLng?, searchRadius: Int,
                  adCode: String?, cityName: String?, pageNum : Int, onResult: (result: PoiSearchResult?) -> Unit)
}
