/*
 * Wraps an AMap SDK Text label behind TextOverlay, converting positions between T3LatLng and the
 * SDK LatLng. Rotation, font, colors and visibility are forwarded to the SDK object. The
 * TextFactory companion copies each TextOptions2 field into SDK TextOptions, adds the label to the
 * map and wraps it. Getters read the SDK label's current state rather than a cached copy.
 */
package map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Text
import com.amap.api.maps.model.TextOptions
import com.briletia.driver.map.bean.T3LatLng

class AmapText(
    private val text: Text
) : TextOverlay {

    override fun isVisible(): Boolean {
        return text.isVisible
    }

    override fun setRotation(value: Float) {
        text.rotate = value
    }

    override fun getRotation(): Float {
        return text.rotate
    }

    override fun getTextColor(): Int {
        return text.fontColor
    }

    override fun setPosition(latLng: T3LatLng) {
        text.position = LatLng(latLng.latitude, latLng.longitude)
    }

    override fun setText(value: String?) {
        text.text = value
    }

    /**
     * Font size is an integer and is passed to the SDK unchanged.
     */
    override fun setTextSize(value: Int) {
        text.setFontSize(value)
    }

    override fun getId(): String {
        return text.id
    }

    /**
     * Returns a new T3LatLng built from the SDK label's current position on every call.
     */
    override fun getPosition(): T3LatLng {
        return text.position.let {
            T3LatLng(it.latitude, it.longitude)
        }
    }

    override fun getText(): String? {
        return text.text
    }

    override fun getTextSize(): Int {
        return text.fontSize
    }

    override fun getZIndex(): Float {
        return text.zIndex
    }

    override fun setTextColor(value: Int) {
        text.fontColor = value
    }

    override fun getBackgroundColor(): Int {
        return text.backgroundColor
    }

    /**
     * Exposes the wrapped SDK label for calls that TextOverlay does not cover.
     */
    fun getAmapText(): Text {
        return this.text
    }

    override fun setBackgroundColor(value: Int) {
        text.backgroundColor = value
    }

    override fun setVisible(value: Boolean) {
        text.isVisible = value
    }

    override fun setZIndex(zIndex: Float) {
        text.zIndex = zIndex
    }

    companion object TextFactory {

        fun create(aMap: AMap, options: TextOverlay.TextOptions2): AmapText {
            val amap = TextOptions().apply {
                // Each builder call in this chain runs on the same TextOptions inside apply, so
                // the chained return values can be dropped. Alignment takes its horizontal value
                // from getAnchor and its vertical value from getAnchorY.
                position(LatLng(options.getPosition().latitude, options.getPosition().longitude))
                    .align(options.getAnchor(), options.getAnchorY())
                    .zIndex(options.getZIndex())
                    .rotate(options.getRotation())
                    .text(options.getText())
                    .fontSize(options.getTextSize())
                    .fontColor(options.getTextColor())
                    .backgroundColor(options.getBackgroundColor())
                    .typeface(options.getTypeface())
                    .visible(options.isVisible())
            }
            val text = aMap.addText(amap)
            return AmapText(text)
        }
    }
}
