package com.briletia.lib.data.entity

/**
 * Generated equals and hashCode compare the three Array fields by reference, so stations with
 * identical tag, icon or supplier contents still count as unequal.
 */
data class DriverStationEntity(
    var poiId: String?,//	string	站点信息
    var name: String?,//	string	站点名称
    var cityCode: String?,//	string	城市编码
    var adCode: String?,//	string	区域编码
    var address: String?,//	string	地址
    var addressDetail: String?,//	string	地址详情
    var bizType: Int?,//	int	业务类型
    var lat: Double = 0.0,//	double	纬度
    var lng: Double = 0.0,//		经度
    var tagNames: Array<String>?,//	string	标签名称
    var icons: Array<String>?,//	string	图标集合
    var poiStatus: Int = 0,//	int	站点状态
    var poiStatusDesc: String?,///			状态描述
    var distance: Int = 0,//	int	站点距离
    var notice: String?,//	String	站点通知
    var telephone: String?,//	String	联系方式
    var marketFee: String?,//	string	市场费用
    var t3Fee: String?,//	string	服务费用
    var supplierIds: Array<String>?,//	array	供应商集合列表
)
