/*
 * Converts a deserialized input-suggestion POI search result into the map library's
 * PoiSearchResult, T3PoiItem and T3ChildPoiItem types. getT3PoiResult walks pois and calls
 * PoiEntity.getT3PoiItem on each entry, which calls ChildrenPoiEntity.getT3ChildPoiItem for each
 * child, so one call converts the whole tree. The methods only read these beans and build new
 * target objects, so they can run repeatedly once the fields are filled.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep
import app.common.EmptyUtils
import app.map.model2.PoiSearchResult
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.search.T3ChildPoiItem
import com.briletia.driver.map.bean.search.T3PoiItem

/**
 * desc:地图输入联想POI检索结果
 */
@Keep
class GISPoiSearchResult {

    /** 附近POI的总个数 */
    var count: Int = 0

    /** 解析POI列表 */
    var pois: List<PoiEntity>? = null

    /**
     * The items list is never null: null or empty pois gives zero items, and three entries of
     * which one is null give two, in list order.
     */
    fun getT3PoiResult(): PoiSearchResult {
        val result = PoiSearchResult()
        result.position = count

        val items = mutableListOf<T3PoiItem>()
        // Both the emptiness check and the safe call guard a null list, and the let on each
        // element skips null elements instead of failing.
        if (EmptyUtils.isNotEmptyCollection(pois)) {
            pois?.forEach { poiEntity ->
                poiEntity?.let { items.add(it.getT3PoiItem()) }
            }
        }
        result.items = items
        return result
    }

    @Keep
    class PoiEntity {
        /**
         * 地区编码
         * 地区编码
         */
        var adCode: String? = null

        /**
         * 地区名称
         * 地区名称
         */
        var adName: String? = null

        /**
         * 地址
         * 地址
         */
        var address: String? = null

        /**
         * 子poi
         * 子poi列表
         */
        var children: List<ChildrenPoiEntity>? = null

        /**
         * 城市编码
         * 城市编码
         */
        var cityCode: String? = null

        /**
         * 城市名称
         * 城市名称
         */
        var cityName: String? = null

        /**
         * 联系电话
         * 联系电话
         */
        var dialingCode: String? = null

        /**
         * 距离
         * 距离
         */
        var distance: Int = 0

        /**
         * 路口坐标
         * 路口坐标
         */
        var enterLocation: GISCoordEntity? = null

        /**
         * POI名称外部应用使用
         * 该参数内容为国标POI大类-中类-小类名称
         * POI名称外部应用使用
         */
        var gadTypeCode: String? = null

        /**
         * POI中心点坐标
         * POI中心点坐标
         */
        var location: GISCoordEntity? = null

        /**
         * POI名称
         * POI名称
         */
        var name: String? = null

        /**
         * 省份名称
         * 省份名称
         */
        var provinceName: String? = null

        /**
         * 直辖市城市编码
         * 直辖市城市编码
         */
        var stdCityCode: String? = null

        /**
         * 供应商poiId
         * 供应商poiId
         */
        var supplierParentPoiId: String? = null

        /**
         * 唯一标识
         * 唯一标识
         */
        var supplierPoiId: String? = null

        /**
         * POI名称外部应用使用
         * 该参数内容为国标POI大类-中类-小类名称
         * POI名称外部应用使用
         */
        var supplierTypeCode: String? = null

        /**
         * POI名称供应商中使用
         * POI名称供应商中使用
         */
        var supplierTypeName: String? = null

        /**
         * Fields are copied one by one onto a new T3PoiItem; provinceName, dialingCode,
         * stdCityCode and the supplier type fields are not carried over.
         */
        fun getT3PoiItem(): T3PoiItem {
            val poiItem = T3PoiItem()
            poiItem.uid = adName
            poiItem.name = adCode
            poiItem.address = cityCode
            poiItem.city = cityName
            poiItem.category = supplierPoiId
            poiItem.type = distance
            poiItem.tel = name
            poiItem.district = address
            // A coordinate is converted only when present, so a missing one leaves the matching
            // T3PoiItem field at its default.
            location?.let { poiItem.entranceLocation = it.getT3LatLng() }
            enterLocation?.let { poiItem.naviLocation = it.getT3LatLng() }
            // children is assigned only for a non-empty list; null or empty input leaves
            // T3PoiItem's default.
            if (children?.isNotEmpty() == true) {
                val childrenPoiItems = mutableListOf<T3ChildPoiItem>()
                // The mutable property is read once into a local; the safe call stays because the
                // local keeps the nullable type.
                val temp = children
                temp?.forEach { childrenPoiItems.add(it.getT3ChildPoiItem()) }
                poiItem.children = childrenPoiItems
            }
            return poiItem
        }
    }

    @Keep
    class ChildrenPoiEntity {
        /**
         * 地址
         * 地址
         */
        var address: String? = null

        /**
         * 子 poi 坐标
         * 子 poi 坐标
         */
        var location: GISCoordEntity? = null

        /**
         * 子 poi 名称
         * 子 poi 名称
         */
        var name: String? = null

        /**
         * 子 poi 别名
         * 子 poi 别名
         */
        var sname: String? = null

        /**
         * 子poi id
         * 子poi id
         */
        var supplierPoiId: String? = null

        /**
         * 子poi国标类型编码
         * 子poi国标类型编码
         */
        var supplierTypeCode: String? = null

        /**
         * 子poi国标类型名称
         * 子poi国标类型名称
         */
        var supplierTypeName: String? = null
        /**
         * Copies only name, sname, address and location, leaving the id and type fields behind;
         * unlike the parent, the coordinate is built directly from lat and lng, and a null
         * location leaves the default.
         */
        fun getT3ChildPoiItem(): T3ChildPoiItem {
            val poiItem = T3ChildPoiItem()
            poiItem.name = name
            poiItem.sname = sname
            poiItem.address = address
            location?.let {
                poiItem.location = T3LatLng(it.lat, it.lng)
            }
            return poiItem
        }
    }

}
