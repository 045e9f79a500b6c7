package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

/**
 * 使地图显示一个调整过位置后的区域。
 */
data class NewLatLngZoomBounds(
    val latLngBounds: List<T3LatLng>,
    val padding: Int,
) : CameraUpdate2
