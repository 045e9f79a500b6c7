package map.overlay

import app.map.model.HeatMapNode
import app.map.model.WeightedLatLng2
import com.briletia.driver.map.bean.T3LatLng

/**
 * queryAt may return null, so callers must handle a point with no node.
 */
interface HeatmapOverlay {

    fun queryAt(point: T3LatLng): HeatMapNode?


    class HeatMapOptions(colors: IntArray, section: FloatArray) {

        private var colors: IntArray = colors
        // Points stay null until setPoints is called.
        private var points: List<WeightedLatLng2>? = null
        private var sections: FloatArray = section
        // Defaults are scale 2000, opacity 1, blur 3 and radius 20.
        private var scale: Float = 2000f
        private var opacity: Float = 1f
        private var blur: Float = 3f
        private var radius: Float = 20f
        // Both zoom limits default to 0, and nothing checks that minZoom is at most maxZoom.
        private var minZoom: Float = 0f
        private var maxZoom: Float = 0f
        private var enabled: Boolean = true


        fun getColors(): IntArray {
            return this.colors
        }

        fun getMinZoom(): Float {
            return this.minZoom
        }

        fun getRadius(): Float {
            return this.radius
        }

        fun getBlur(): Float {
            return this.blur
        }

        fun getOpacity(): Float {
            return this.opacity
        }

        fun getSections(): FloatArray {
            return this.sections
        }

        fun getScale(): Float {
            return this.scale
        }

        fun isEnabled(): Boolean {
            return this.enabled
        }

        fun getPoints(): List<WeightedLatLng2>? {
            return this.points
        }

        fun getMaxZoom(): Float {
            return this.maxZoom
        }

        fun setColors(value: IntArray) {
            this.colors = value
        }

        fun setMinZoom(value: Float) {
            this.minZoom = value
        }

        fun setRadius(value: Float) {
            this.radius = value
        }

        fun setBlur(value: Float) {
            this.blur = value
        }

        fun setOpacity(value: Float) {
            this.opacity = value
        }

        fun setSections(value: FloatArray) {
            this.sections = value
        }

        fun setScale(value: Float) {
            this.scale = value
        }

        fun setEnabled(value: Boolean) {
            this.enabled = value
        }

        fun setPoints(value: List<WeightedLatLng2>?) {
            this.points = value
        }

        fun setMaxZoom(value: Float) {
            this.maxZoom = value
        }
    }
}
