/*
 * Runs a keyword POI search through the map search SDK and hands the converted result to onResult
 * asynchronously. It builds the search parameters from the arguments and passes them with a
 * PoiSearchCallback, which performs all result handling and failure logging.
 */
package app.map.search

import android.content.Context
import app.map.model2.PoiSearchResult
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 腾讯地图搜索接口具体实现
 */
@Deprecated("腾讯SDK暂不支持非关键词周边搜索，使用GIS接口代替")
class TencentPoiSearch : PoiSearchService {

    /**
     * POI搜索：无区域编码时按周边搜索，否则按城市搜索
     */
    override fun searchPoi(
        context: Context,
        keyword: String?,
        center: T3LatLng?,
        searchRadius: Int,
        adCode: String?,
        cityName: String?,
        pageNum: Int,
        onResult: (PoiSearchResult?) -> Unit
    ) {

        // The application context is used, so the search client does not hold onto an Activity.
        val tencentSearch = TencentSearch(context.applicationContext)
        // A null center leaves latLng null, and it is passed on unchanged to the boundary.
        val latLng = center?.run { LatLng(latitude, longitude) }

        // A null or empty adCode selects a nearby search around the center within searchRadius.
        // Otherwise the region search uses cityName, and adCode itself is not sent.
        val boundary = if (adCode.isNullOrEmpty()) {
            SearchParam().boundary(SearchParam.Nearby(latLng, searchRadius))
        } else {
            //设置好检索区域
            SearchParam().boundary(SearchParam.Region(cityName).center(latLng).autoExtend(false))
        }

        val param = boundary.keyword(keyword)
            .pageIndex(pageNum + 1)
            .pageSize(20)

        tencentSearch.search(param, PoiSearchCallback(onResult))
    }

    companion object {
        const val POI_TAG = "TXPOISearch"
    }
}
