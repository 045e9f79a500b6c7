package map.overlay

import android.content.Context

/**
 * All settings are mutable and have defaults. Zoom is bounded to 3..20, and zoom, scroll and
 * rotate gestures start disabled.
 */
class MapOptions(var context: Context? = null) {

   /**
    * These mode values differ from MyLocationController's: 1 is FOLLOW here but COMPASS there, so
    * the two sets cannot be mixed.
    */
   companion object {
      //普通
      const val MODE_NORMAL = 0
      //跟随模式，重复动画
      const val MODE_FOLLOW = 1
      //导航模式，重复动画
      const val MODE_ROTATE = 2
   }

   //是否显示比例尺
   var compassEnabled: Boolean = true
   //地图是否支持倾斜手势更改
   var tiltEnabled: Boolean = false
   //地图是否支持缩放手势更改
   var zoomGesturesEnabled = false
   //地图是否支持滚动手势更改
   var scrollGesturesEnabled = false
   //最大缩放
   var maxZoom = 20f
   //最小缩放
   var minZoom = 3f
   //地图是否支持旋转手势更改
   var rotateGesturesEnabled = false
   //地图是否显示倾斜手势更改按钮
   var tiltGesturesEnabled = true
   //地图是否支持实时交通
   var trafficEnabled = false
   //地图是否显示放大缩小按钮
   var zoomControlsEnabled = true
   //地图是否显示定位按钮
   var myLocationButtonEnabled = true
   //地图类型
   var mapType = 0
   //地图样式id，为-1时关闭地图类样式
   var mapStyleId = -1
   //地图是否支持建筑物
   var buildingsEnabled = false
   //地图是否是轻量化，当使用骑行、步行小地图时，设置未true
   var liteMode = false
   //地图背景色
   var backgroundColor: Int? = null
   //视角初始化
   var initialCamera: OverlayStyle? = null
   /*****比例尺最小值***/
   var minZoomLimit: Float? = null
   /**
    * Null means unset. These are separate from minZoom and maxZoom, which always hold a value.
    */
   var maxZoomLimit: Float? = null
}
