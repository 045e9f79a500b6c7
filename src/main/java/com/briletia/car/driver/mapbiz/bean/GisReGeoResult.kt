/*
 * Holds a reverse-geocoding result and maps part of it onto T3Address through getT3Address, its
 * only method.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep
import com.briletia.driver.map.bean.T3Address

/**
 * desc:逆地址编码结果
 */
@Keep
class GisReGeoResult {
    /**
     * 地区编码
     */
    var adCode: String? = null

    /**
     * 地区名称
     */
    var adName: String? = null

    /**
     * 详细地址
     */
    var address: String? = null

    /**
     * 城市编码
     */
    var cityCode: String? = null

    /**
     * 城市名称
     */
    var cityName: String? = null

    /**
     * poi中心点坐标
     */
    var coord: GISCoordEntity? = null

    /**
     * 联系电话
     */
    var dialingCode: String? = null

    /**
     * 行政区名称
     */
    var provinceName: String? = null

    /**
     * 短地址
     */
    var saddress: String? = null

    /**
     * 直辖市城市编码
     */
    var stdCityCode: String? = null

    /**
     * 街道名称
     */
    var streetName: String? = null

    /**
     * 街道门牌号
     */
    var streetNumber: String? = null

    /**
     * 乡镇街道编码
     */
    var townCode: String? = null

    /**
     * 乡镇街道名称
     */
    var townName: String? = null

    /**
     * Latitude and longitude are set only when coord is non-null. The short saddress goes to
     * address and the full address to fullAddress; this.address is needed because the local val
     * address shadows the property. poiId is always the empty string.
     */
    fun getT3Address(): T3Address {
        val address = T3Address()
        coord?.let {
            address.latitude = it.lat
            address.longitude = it.lng
        }
        address.poiId = ""
        address.cityCode = cityCode
        address.areaCode = adCode
        address.address = saddress
        address.fullAddress = this.address
        address.city = cityName;
        return address
    }
}
