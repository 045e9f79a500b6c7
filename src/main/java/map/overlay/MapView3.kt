/*
 * Exposes a map host's pixel size, its T3Map, its Android View and visibility control.
 */
package map.overlay

import android.view.View

interface MapView3: MapView2 {
    val width: Int
    val height: Int
    fun getMap(): T3Map
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    fun setVisibility(visibility: Int)
    fun getView(): View
}
