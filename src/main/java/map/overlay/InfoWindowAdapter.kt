/*
 * Supplies info-window views for a Marker2 and tracks the selected marker; the info-click hook
 * does nothing unless overridden.
 */
package map.overlay

import android.view.View

interface InfoWindowAdapter {

    fun getInfoWindow(marker: Marker2): View?

    fun getInfoContents(marker: Marker2): View?

    fun onMarkerInfoClick(marker: Marker2) {
    }

    fun setSelectedMarker(marker: Marker2?)

    fun getSelectedMarker(): Marker2?
}
