/*
 * Defines the contract for a line drawn on a map through a list of points: width, colour, points,
 * visibility, z-order and an id. It also defines PolylineOptions2, a mutable holder of settings.
 * Each PolylineOptions2 setter writes one field with no checks, so settings can be applied in any
 * order. Points are the exception: they have no default and must be given, through the list
 * constructor or setPoints, before getPoints is read.
 */
package map.overlay

import android.graphics.Bitmap
import android.graphics.Color
import com.briletia.driver.map.bean.T3LatLng

/**
 * 折线图层
 * */
interface PolylineOverlay {

    /**
     * 设置宽度
     * */
    fun setWidth(width: Float)

    /**
     * 获取折线宽度
     * @return 折线宽度, 单位：像素
     * */
    fun getWidth(): Float

    /**
     * 设置折线颜色
     * */
    fun setColor(color: Int)

    /**
     * 获取折线颜色
     * */
    fun getColor(): Int

    /**
     * 设置折线点的坐标
     * */
    fun setPoints(points: List<T3LatLng>)

    /**
     * 设置折线是否可见
     * */
    fun setVisible(visible: Boolean)

    /**
     * 获取地图元素是否可见
     * */
    fun isVisible(): Boolean

    /**
     * 设置 zIndex
     * */
    fun setZIndex(zIndex: Float)

    /**
     * 获取 zIndex
     * */
    fun getZIndex(): Float

    /**
     * 获取id
     * */
    fun getId(): String

    /**
     * PolylineOverlay构造参数
     * */
    class PolylineOptions2 {
        /**
         * The width defaults to 10, which is in pixels according to the interface's getWidth doc;
         * setWidth keeps zero or negative values exactly as given.
         */
        private var width = 10f
        /**
         * The default is opaque black, and setColor accepts any packed ARGB int.
         */
        private var color = Color.BLACK
        private var texture: Bitmap? = null
        private var zIndex = 1f
        private var visible = true
        /**
         * These indexes only matter together with texture, according to the setTextureIndexes doc,
         * and both stay null until they are set.
         */
        private var textureIndexes: List<Int>? = null
        private var clickable = true
        private var dotted = false
        /**
         * With the no-arg constructor this field stays unset, and getPoints throws
         * UninitializedPropertyAccessException until setPoints runs.
         */
        private lateinit var points: List<T3LatLng>

        constructor()

        /**
         * This constructor routes through setPoints so that points is already initialised once
         * construction finishes.
         */
        constructor(pointList: List<T3LatLng>) {
            this.setPoints(pointList)
        }

        fun getWidth(): Float {
            return width
        }

        fun getColor(): Int {
            return color
        }

        fun getTexture(): Bitmap? {
            return texture
        }

        fun getTextureIndexes(): List<Int>? {
            return textureIndexes
        }

        fun isClickable(): Boolean {
            return clickable
        }

        fun isDotted(): Boolean {
            return dotted
        }

        fun getZIndex(): Float {
            return zIndex
        }

        fun getPoints(): List<T3LatLng> {
            return points
        }

        fun isVisible(): Boolean {
            return visible
        }

        /**
         * 设置宽度（像素）
         * */
        fun setWidth(width: Float) {
            this.width = width
        }

        /**
         * 设置颜色值
         * @comment: 透明像素范围 [0x00, 0xff]
         *           红色值范围 [0x00, 0xff]
         *           绿色值范围 [0x00, 0xff]
         *           蓝色值范围 [0x00, 0xff]
         *           color = (透明像素 << 24) | (红色值 << 16) | (绿色值 << 8) | 蓝色值
         *           e.g. 0xff00ff00 透明像素255-不透明，红色值0，绿色值255，蓝色值0
         * */
        fun setColor(color: Int) {
            this.color = color
        }

        /**
         * 设置纹理
         * */
        fun setTexture(texture: Bitmap?) {
            this.texture = texture
        }

        /**
         * 设置纹理中点的序号，如果没有纹理则不需要这个
         * */
        fun setTextureIndexes(textureIndexes: List<Int>?) {
            this.textureIndexes = textureIndexes
        }

        /**
         * 设置是否可点击
         * */
        fun setClickable(clickable: Boolean) {
            this.clickable = clickable
        }

        /**
         * 设置是虚线
         * */
        fun setDotted(dotted: Boolean) {
            this.dotted = dotted
        }

        /**
         * 设置绘制层级
         * */
        fun setZIndex(zIndex: Float) {
            this.zIndex = zIndex
        }

        /**
         * 设置折线点的坐标
         * */
        fun setPoints(points: List<T3LatLng>) {
            // The caller's list reference is stored as is, so later changes to a mutable list
            // passed here also show through getPoints.
            this.points = points
        }

        /**
         * 设置是否显示
         * */
        fun setVisible(visible: Boolean) {
            this.visible = visible
        }

    }

}
