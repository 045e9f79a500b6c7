/*
 * Adapts a Tencent SDK map view to the MapView3 interface. Lifecycle calls, size changes and
 * visibility go straight to the wrapped view, while getMap hands out a single controller built
 * from that view's map when the wrapper is created. onCreate is the only lifecycle call that is
 * not forwarded.
 */
package map.overlay

import android.os.Bundle
import android.view.View
import tmap.marker.TencentMapAdapter

class MapViewWrapper(
    val mapView: com.tencent.tencentmap.mapsdk.maps.MapView,
) : MapView3 {
    /**
     * Built once per view; it registers itself for the map's SDK callbacks.
     */
    private val mapController: TencentMapAdapter = TencentMapAdapter(mapView.map)

    /**
     * Returns the same controller instance on every call, so listeners or options set on it
     * survive repeated getMap calls.
     */
    override fun getMap(): T3Map {
        return mapController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onRestart() {
        mapView.onRestart()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun getView(): View {
        return mapView
    }

    override fun setVisibility(visibility: Int) {
        mapView.visibility = visibility
    }

    override val width: Int
        get() = mapView.width

    override val height: Int
        get() = mapView.height

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mapView.onSizeChanged(w, h, oldw, oldh)
    }
}
