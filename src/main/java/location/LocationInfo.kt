package location

/**
 * updateTime has no default; address and countryName default to empty.
 */
data class LocationInfo(
    val addressModel: AddressModel,//地址城市值对象
    val gpsInfo: GpsInfo,    //地址GPS值对象
    val address: String = "", //地址
    val countryName: String = "", //国家名
    val updateTime: Long //地址获取时间
)
