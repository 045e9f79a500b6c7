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
   var isCompassEnabled: Boolean = true
   //地图是否支持倾斜手势更改
   var isTiltEnabled: Boolean = false
   //地图是否支持缩放手势更改
   var isZoomGesturesEnabled = false
   //地图是否支持滚动手势更改
   var isScrollGesturesEnabled = false
   //最大缩放
   var maxZoom = 20f
   //最小缩放
   var minZoom = 3f
   //地图是否支持旋转手势更改
   var isRotateGesturesEnabled = false
   //地图是否显示倾斜手势更改按钮
   var isTiltGesturesEnabled = true
   //地图是否支持实时交通
   var isTrafficEnabled = false
   //地图是否显示放大缩小按钮
   var isZoomControlsEnabled = true
   //地图是否显示定位按钮
   var isMyLocationButtonEnabled = true
   //地图类型
   var mapType = 0
   //地图样式id，为-1时关闭地图类样式
   var mapStyleId = -1
   //地图是否支持建筑物
   var isBuildingsEnabled = false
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
   //缩放是否以地图中心为准
   var isGestureScaleByMapCenter = false
   //logo位置：0 左下，1 底部居中，2 右下
   var logoPosition = 0
   //logo距底部的距离
   var logoBottomMargin = 0
   //是否显示我的位置
   var isMyLocationEnabled = false
   //是否使用自定义地图样式
   var isCustomStyleEnabled = false
}
