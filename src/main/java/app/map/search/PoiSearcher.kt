/*
 * Builds an AMap POI keyword query from the arguments, runs it synchronously and passes the
 * converted result, or null, to onResult. When a city name is given, it scopes the query and the
 * center is not used as the query location. A center with a positive radius also adds a circular
 * search bound.
 */
package app.map.search

import android.content.Context
import app.map.model2.PoiSearchResult
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearch
import com.briletia.driver.map.AMapConverter
import com.briletia.driver.map.bean.T3LatLng

class PoiSearcher : PoiSearchService {

    @Throws(AMapException::class)
    override fun searchPoi(context: Context, keyword: String?, center: T3LatLng?, searchRadius: Int,
                    adCode: String?, cityName: String?, pageNum: Int, onResult: (result: PoiSearchResult?) -> Unit) {

        val query = if (!cityName.isNullOrEmpty()) {
            PoiSearch.Query(keyword, null, cityName)
        } else {
            PoiSearch.Query(keyword, null)
        }
        query.requireSubPois(false)
        query.setPageSize(20)// 设置每页最多返回多少条poiitem
        query.setExtensions("all")
        // Callers pass zero-based page numbers and the query receives pageNum + 1, so page 0 is
        // sent as page 1.
        query.setPageNum(pageNum + 1)
        query.cityLimit = false
        query.setSpecial(true)
        query.setDistanceSort(true)
        query.requireSubPois(true)

        if (center != null && cityName.isNullOrEmpty()) {
            query.location = LatLonPoint(center.latitude, center.longitude)
        }

        val poiSearch = PoiSearch(context.applicationContext, query)
        // searchBound表示以某点为中心，查询半径内的区域
        if (center != null && searchRadius > 0) {
            // The true flag turns on distance sorting for the results inside the bound.
            val searchBound = PoiSearch.SearchBound(LatLonPoint(center.latitude, center.longitude), searchRadius, true)
            poiSearch.bound = searchBound
        }

        // searchPOI blocks until the service answers and throws AMapException on failure.
        val result = poiSearch.searchPOI()
        if (null != result) {
            onResult(AMapConverter.toPoiSearchResult(result))
        } else {
            onResult(null)
        }
    }
}
