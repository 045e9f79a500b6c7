/*
 * Defines the contract for a text label placed at a map position: its text, size, colours,
 * rotation, visibility, z-order and an id. It also defines TextOptions2, a mutable holder of
 * settings that are gathered before use. That class keeps two anchor values built from bit flags,
 * and each setter writes one field with no validation. The position has no default and must be
 * given, through the position constructor or setPosition, before getPosition is read. The other
 * fields start from fixed defaults.
 */
package map.overlay

import android.graphics.Color
import android.graphics.Typeface
import com.briletia.driver.map.bean.T3LatLng

/**
 * 用于绘制地图文字。
 * */
interface TextOverlay {

    /**
     * 设置文字
     * */
    fun setText(text: String?)

    /**
     * 设置文字大小
     * */
    fun setTextSize(textSize: Int)

    /**
     * 设置文字颜色
     * */
    fun setTextColor(textColor: Int)

    /**
     * 设置背景颜色
     * */
    fun setBackgroundColor(backgroundColor: Int)

    /**
     * 设置文字方向角度
     * */
    fun setRotation(rotation: Float)

    /**
     * 设置文字位置
     * */
    fun setPosition(position: T3LatLng)

    /**
     * 设置文字显示
     * */
    fun setVisible(visible: Boolean)

    /**
     * 设置 zIndex
     * */
    fun setZIndex(zIndex: Float)

    /**
     * 获取文字
     * */
    fun getText(): String?

    /**
     * 获取文字大小
     * */
    fun getTextSize(): Int

    /**
     * 获取文字颜色
     * */
    fun getTextColor(): Int

    /**
     * 获取背景颜色
     * */
    fun getBackgroundColor(): Int

    /**
     * 获取文字方向角度
     * */
    fun getRotation(): Float

    /**
     * 获取文字位置
     * */
    fun getPosition(): T3LatLng

    /**
     * 是否可见
     * */
    fun isVisible(): Boolean

    /**
     * zIndex
     * */
    fun getZIndex(): Float

    /**
     * 获取id
     * */
    fun getId(): String

    /**
     * TextOverlay构造参数
     * */
    class TextOptions2 {

        /**
         * Each anchor is a distinct single bit (1, 2, 4, 8, 16, 32), so flags can be combined with
         * or and tested with and. For example, ANCHOR_LEFT or ANCHOR_BOTTOM gives 9.
         */
        companion object {
            const val ANCHOR_LEFT = 1 shl 0
            const val ANCHOR_RIGHT = 1 shl 1
            const val ANCHOR_TOP = 1 shl 2
            const val ANCHOR_BOTTOM = 1 shl 3
            const val ANCHOR_CENTER_X = 1 shl 4
            const val ANCHOR_CENTER_Y = 1 shl 5
        }

        /**
         * The no-arg constructor leaves this field unset, and getPosition then throws
         * UninitializedPropertyAccessException until setPosition runs.
         */
        private lateinit var position: T3LatLng
        /**
         * The text starts as null, and setText also accepts null, which matches the nullable
         * getText in the interface.
         */
        private var text: String? = null
        /**
         * anchor and anchorY are stored separately and default to ANCHOR_TOP and ANCHOR_CENTER_Y.
         * Neither setter checks which bits are passed, so any int, including a mix of flags, is
         * kept.
         */
        private var anchor = ANCHOR_TOP
        private var anchorY = ANCHOR_CENTER_Y
        private var rotation = 0f
        private var zIndex = 0f
        private var backgroundColor = Color.BLACK
        private var textSize = 15
        /**
         * A default of 0 packs alpha 0, so the text colour starts fully transparent until
         * setTextColor is called, while backgroundColor starts as opaque black.
         */
        private var textColor = 0
        /**
         * This field is nullable, so setTypeface(null) replaces Typeface.DEFAULT and getTypeface
         * then returns null.
         */
        private var typeface: Typeface? = Typeface.DEFAULT
        private var visible = true

        constructor()

        constructor(position: T3LatLng) {
            setPosition(position)
        }

        fun getAnchor(): Int {
            return anchor
        }

        fun getAnchorY(): Int {
            return anchorY
        }

        fun getTextColor(): Int {
            return textColor
        }

        fun getPosition(): T3LatLng {
            return position
        }

        fun getZIndex(): Float {
            return zIndex
        }

        fun getText(): String? {
            return text
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getTextSize(): Int {
            return textSize
        }

        fun getTypeface(): Typeface? {
            return typeface
        }

        fun isVisible(): Boolean {
            return visible
        }

        fun getRotation(): Float {
            return rotation
        }

        fun setAnchor(anchor: Int) {
            this.anchor = anchor
        }

        fun setAnchorY(anchorY: Int) {
            this.anchorY = anchorY
        }

        fun setTextColor(textColor: Int) {
            this.textColor = textColor
        }

        /**
         * 设置文字位置
         * */
        fun setPosition(position: T3LatLng) {
            this.position = position
        }

        fun setZIndex(zIndex: Float) {
            this.zIndex = zIndex
        }

        /**
         * 设置需要绘制的文字
         * */
        fun setText(text: String?) {
            this.text = text
        }

        fun setBackgroundColor(backgroundColor: Int) {
            this.backgroundColor = backgroundColor
        }

        /**
         * 设置文字大小
         * */
        fun setTextSize(textSize: Int) {
            this.textSize = textSize
        }

        /**
         * 设置文字字体
         * */
        fun setTypeface(typeface: Typeface?) {
            this.typeface = typeface
        }

        /**
         * 设置是否可见
         * */
        fun setVisible(visible: Boolean) {
            this.visible = visible
        }

        fun setRotation(rotation: Float) {
            // The rotation is stored as given, with no wrapping into a range, so values such as
            // 370 and 10 remain distinct.
            this.rotation = rotation
        }

    }

}
