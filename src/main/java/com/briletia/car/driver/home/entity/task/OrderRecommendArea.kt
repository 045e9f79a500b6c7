/*
 * Describes a recommended order area with a center, grid vertices and tags.
 */
package com.briletia.car.driver.home.entity.task

import map.navi2.GeoUtils

data class OrderRecommendArea(
        var id: String, // 归属关键值
        var lat: Double, // 点中心坐标点
        var lng: Double,
        var rate: Int, // 覆盖率
        var gridColorLevel: Int, // 追单颜色
        var eta: Int, // 预估到达时间
        var distance: Int, // 距离
        var name: String?, // 名称
        var gridVertexes: List<Point>?, // 点集合
        var tags: List<String>? // 推荐理由
) {

    /**
     * Gives the first tag, or an empty string when tags is null or empty.
     */
    fun getRecommendTag() = tags?.takeIf { it.isNotEmpty() }?.get(0) ?: ""

    /**
     * Needs a valid center and at least one vertex.
     */
    fun isValid() =  GeoUtils.isValidLatLng(lat, lng) && !gridVertexes.isNullOrEmpty()
}
