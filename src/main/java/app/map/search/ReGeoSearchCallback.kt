/*
 * Turns a reverse-geocoding response into a T3Address for onResult. The coordinates passed to the
 * constructor, not any coordinates from the response, are copied into the address. Failures and
 * null responses both end in onFailure, which logs and delivers null.
 */
package app.map.search

import com.briletia.driver.map.bean.T3Address
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import app.common.Logger2

/**
 *  逆地址解析回调
 */
class ReGeoSearchCallback(
    private val latitude: Double,
    private val longitude: Double,
    private val onResult: (address: T3Address?) -> Unit
    ): HttpResponseListener<BaseObject> {

    override fun onSuccess(index: Int, arg1: BaseObject?) {
        if (arg1 == null) {
            onFailure(index, "arg1 is null", null)
            return
        }
        // The response is cast to the reverse-geocoding result type, so another type would throw
        // here.
        val locationObj = arg1 as Geo2AddressResultObject
        // The message is a single line, so trimIndent only trims surrounding whitespace.
        Logger2.infoTagged(TencentReGeoSearch.RE_GEO_TAG, "逆地址解析" +
                "地址：${locationObj.result.address}".trimIndent())
        val address = T3Address().apply {
            // The qualified this is needed because the apply block's receiver has its own latitude
            // and longitude properties.
            latitude = this@ReGeoSearchCallback.latitude
            longitude = this@ReGeoSearchCallback.longitude
            // The served search SDK's AdInfo has no city_code; the adcode stands in for it.
            cityCode = locationObj.result.ad_info.adcode
            city = locationObj.result.ad_info.city
            // The same adcode fills both cityCode and areaCode.
            areaCode = locationObj.result.ad_info.adcode
            // fullAddress and address receive the same response address string.
            fullAddress = locationObj.result.address
            address = locationObj.result.address
        }
        onResult(address)
    }

    override fun onFailure(index: Int, msg: String, t: Throwable?) {
        Logger2.errorTagged(TencentReGeoSearch.RE_GEO_TAG, "error code:$index, msg:$msg")
        // The caller sees null for every failure, so it cannot tell the cause apart.
        onResult(null)
    }
}
