/*
 * Parcel helpers for the vertex map: writeGridMap writes a count, or -1 for null, then each key
 * and point list by index, and createGridMap reads back the same layout.
 */
package com.briletia.car.driver.home.heatmap.data

import android.os.Parcel
import android.util.ArrayMap

internal fun Parcel.writeGridMap(gridVertexes: ArrayMap<String, List<HeatMapPoint>>?) {
    if (gridVertexes == null) {
        writeInt(-1)
    } else {
        val count = gridVertexes.size
        writeInt(count)
        for (i in 0 until count) {
            writeString(gridVertexes.keyAt(i))
            writeTypedList(gridVertexes.valueAt(i))
        }
    }
}

internal fun Parcel.createGridMap(): ArrayMap<String, List<HeatMapPoint>>? {
    val count = readInt()
    // A negative count is the null marker written by writeGridMap.
    if (count < 0) return null
    val map = ArrayMap<String, List<HeatMapPoint>>(count)
    for (i in 0 until count) {
        map[readString() ?: ""] = createTypedArrayList(HeatMapPoint)
    }
    return map
}
