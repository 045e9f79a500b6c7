/*
 * Holds one repair garage record with every field nullable, and converts it to an AddressEntity.
 * toAddressEntity builds a new AddressEntity on each call, copying the store address as the title,
 * the detailed address as the body, the area and city codes and the city name, then parsing the
 * text coordinates into doubles.
 */
package com.briletia.lib.data.entity

class GarageEntity {
    // 唯一id
    var id: Long? = null
    var areaCode // 地区编号
        : String? = null
    var areaName: String? = null
    var garageCode // 维修厂编号
        : String? = null
    var garageName // 维修厂名称
        : String? = null
    var detailAddress // 详细地址
        : String? = null
    var businessTimeEnd: String? = null
    var businessTimeStart // 营业开始时间
        : String? = null
    var phone // 电话
        : String? = null
    var state // 维修厂状态： 1待审核 2未通过 3禁用 4未配置 5正常
        : Int? = null
    var stateName // 维修厂状态名称
        : String? = null
    var cityCode: String? = null
    var cityName: String? = null
    var provinceCode // 省级编号
        : String? = null
    var provinceName // 省级名称
        : String? = null
    var address // 门店地址
        : String? = null
    var latitude //纬度
        : String? = null
    var longitude: String? = null
    var concact // 联系人
        : String? = null
    var concactPhone // 联系电话
        : String? = null
    var configState // 配置状态：1正常 2未配置
        : Int? = null
    var smartDeviceWorkOrderType // 智能设备工单：1不支持 2支持 3待确认
        : Int? = null
    var maintenanceWorkOrderType // 维保工单：1不支持 2支持 3待确认
        : Int? = null
    var score // 评分
        : Double? = null
    var email // 联系邮箱
        : String? = null
    var remark // 备注
        : String? = null
    var servicePhone // 服务热线电话
        : String? = null
    var rescuePhone // 救援热线电话
        : String? = null
    var photoUrls // 门头照片URL
        : MutableList<String>? = null
    var distance // 距离
        : Double? = null

    fun toAddressEntity(): AddressEntity {
        val result = AddressEntity()
        result.addressTitle = address
        result.address = detailAddress
        // The area code, not the city code, fills adCode.
        result.adCode = areaCode
        result.cityCode = cityCode
        result.cityName = cityName
        result.lat = if(latitude != null) latitude!!.toDouble() else 0.0
        // Longitude follows the same rule as latitude.
        result.lng = if(longitude != null) longitude!!.toDouble() else 0.0
        return result
    }
}
