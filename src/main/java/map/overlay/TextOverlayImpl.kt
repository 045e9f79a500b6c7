/*
 * Implements TextOverlay without any state: every setter does nothing, and the getters return
 * constants such as position (0.0, 0.0), text size 12 and visibility false.
 */
package map.overlay

import com.briletia.driver.map.bean.T3LatLng

class TextOverlayImpl : TextOverlay {
    override fun isVisible(): Boolean  = false
    override fun setRotation(value: Float)= Unit
    override fun getRotation(): Float  = 0f
    override fun getBackgroundColor(): Int  = 0
    override fun setPosition(value: T3LatLng)= Unit
    override fun setText(value: String?)= Unit
    override fun setTextSize(value: Int)= Unit
    override fun setTextColor(value: Int)= Unit
    override fun getId(): String  = ""
    override fun getPosition(): T3LatLng {
        return T3LatLng(0.0, 0.0)
    }

    override fun getText(): String? {
        // Returns the fixed text 不支持 ("not supported") rather than null, so a caller that displays
        // the text shows that notice.
        return "不支持"
    }

    override fun getTextSize(): Int {
        return 12
    }

    override fun getZIndex(): Float {
        return 0f
    }

    override fun getTextColor(): Int {
        return 0
    }

    override fun setBackgroundColor(value: Int) {

    }

    override fun setVisible(value: Boolean) {

    }

    override fun setZIndex(zIndex: Float) {

    }
}
