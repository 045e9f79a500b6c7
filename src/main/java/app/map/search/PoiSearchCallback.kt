/*
 * Adapts the POI search SDK listener to a single onResult callback. A successful response is
 * converted through NavConverter. Every failure path, including a null response or null data, goes
 * through onFailure, which logs and delivers null.
 */
package app.map.search

import app.map.convert.NavConverter
import app.map.model2.PoiSearchResult
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.SearchResultObject
import app.common.Logger2

/**
 *  POI搜索回调
 */
class PoiSearchCallback(
    private val onResult: (poiList:PoiSearchResult?) -> Unit
    ): HttpResponseListener<BaseObject?> {

    override fun onSuccess(index: Int, arg1: BaseObject?) {
        // Null responses are routed through onFailure, so the caller receives null and the error
        // is logged.
        if (arg1 == null) {
            onFailure(index, "arg1 is null", null)
            return
        }
        // The response is cast to SearchResultObject, so a response of another type would throw
        // here.
        val searchResultObj = arg1 as SearchResultObject
        if (searchResultObj.data == null) {
            onFailure(index, "obj.data is null", null)
            return
        }
        val searchResult = NavConverter.toSearchResult(searchResultObj)
        onResult(searchResult)
    }

    override fun onFailure(index: Int, msg: String?, t: Throwable?) {
        // The index value is logged as the error code.
        Logger2.errorTagged(TencentPoiSearch.POI_TAG, "error code:$index, msg:$msg")
        onResult(null)
    }
}
