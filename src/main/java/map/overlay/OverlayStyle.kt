/*
 * Holds mutable drawing settings: a mode, an icon, anchors, and fill and stroke styles. Each has a
 * getter and a setter, and no value is validated.
 */
package map.overlay

import android.graphics.Bitmap
import android.graphics.Color

@Deprecated("建议使用T3MyLocation去实现我的位置功能")
class OverlayStyle {

    companion object {

        /**
         * Mode values; nothing here checks that setMode receives one of them.
         */
        const val MODE_NONE = 0

        const val MODE_FILL =  1

        const val MODE_STROKE =  2

        const val MODE_ICON =  3

        const val MODE_TEXT =  4
    }

    private var icon: Bitmap? = null
    private var mode: Int = MODE_NONE
    /**
     * With 0.5 on both axes, the anchor is the icon's center.
     */
    private var anchorU: Float = 0.5f
    private var anchorV: Float = 0.5f
    /**
     * The fill is blue at alpha 100 of 255, about 39 percent opacity, while the stroke default is
     * a fully opaque blue.
     */
    private var fillColor: Int = Color.argb(100, 0, 0, 180)
    private var strokeColor: Int = Color.argb(255, 0, 0, 220)
    private var strokeWidth: Float = 1f

    fun getAnchorU(): Float {
        return this.anchorU
    }

    fun getAnchorV(): Float {
        return this.anchorV
    }

    fun getFillColor(): Int {
        return this.fillColor
    }

    fun getIcon(): Bitmap? {
        return this.icon
    }

    fun getMode(): Int {
        return this.mode
    }

    fun getStrokeColor(): Int {
        return this.strokeColor
    }

    fun getStrokeWidth(): Float {
        return this.strokeWidth
    }

    fun setAnchorU(value: Float) {
        this.anchorU = value
    }

    fun setAnchorV(value: Float) {
        this.anchorV = value
    }

    fun setFillColor(value: Int) {
        this.fillColor = value
    }

    fun setIcon(value: Bitmap?) {
        this.icon = value
    }

    fun setMode(value: Int) {
        this.mode = value
    }

    fun setStrokeColor(value: Int) {
        this.strokeColor = value
    }

    fun setStrokeWidth(value: Float) {
        this.strokeWidth = value
    }
}
