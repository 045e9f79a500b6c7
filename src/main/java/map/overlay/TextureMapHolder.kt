/*
 * Wraps a TextureMapView as a MapView3 and builds one AMapAdapter over its map at construction.
 * Create, resume, pause and destroy are forwarded to the view, while start, stop, restart and size
 * changes do nothing.
 */
package map.overlay

import android.os.Bundle
import android.view.View
import com.amap.api.maps.TextureMapView

class TextureMapHolder(val mapView: TextureMapView) : MapView3 {
    /**
     * Built once, so getMap always returns the same adapter.
     */
    private val map: T3Map = AMapAdapter(mapView.map)

    override fun getMap(): T3Map = map

    override fun onCreate(bundle: Bundle?) = mapView.onCreate(bundle)
    override fun onStart() {
    }

    override fun onResume() = mapView.onResume()

    override fun onRestart() {}
    override fun onStop() {
    }

    override fun onPause() = mapView.onPause()

    override fun setVisibility(visibility: Int) {
        mapView.visibility = visibility
    }


    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {}
    override val height: Int
        get() = mapView.height
    override val width: Int
        get() = mapView.width
    override fun getView(): View = mapView
}
