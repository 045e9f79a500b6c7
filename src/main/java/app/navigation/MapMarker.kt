/*
 * A mutable marker description: optional position, size, anchor, offset, icon bitmap, rotation,
 * text, ordering fields and a creation time.
 */
package app.navigation

import android.graphics.Bitmap

class MapMarker {
    var position: GeoPoint? = null

    var width: Int = 0
    var height: Int = 0
    var anchorX: Int = 0
    var anchorY: Int = 0
    var offsetX: Int = 0
    var offsetY: Int = 0

    var icon: Bitmap? = null

    var rotation: Int = 0
    /**
     * Starts at -1, unlike the other integer fields, which start at 0.
     */
    var index: Int = -1
    var description: String? = null
    var title: String? = null
    var priority: Int = 0

    var alpha: Int = 0
    var level: Int = 0
    var zIndex: Int = 0

    /**
     * Read from the wall clock when the marker object is constructed, not when it is shown.
     */
    var createdAt: Long = System.currentTimeMillis()

    /**
     * The next way point's guidance when the engine reports one; null otherwise.
     */
    var wayPointInfo: navigation.WayPointInfo? = null

}
