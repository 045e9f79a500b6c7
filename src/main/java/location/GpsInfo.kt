package location

/**
 * GPS信息
 */
data class GpsInfo(
    val longitude: Double, //经度
    val latitude: Double, //纬度
    val altitude: Double,//海拔
    val speed: Float, //当前速度（米/秒）
    val bearing: Float //行进方向 （角度）
)
