/*
 * An immutable lane record holding a lane count, an extension flag, and nullable front and back
 * lane arrays.
 */
package app.navigation

import java.util.Arrays

/**
 * 车道线信息
 */
data class LaneInfo(
    // 车道线的数量
    val laneCount: Int,
    // 车道线扩展
    val extensions: Boolean,
    // 前车道线
    val frontLane: IntArray?,
    // 后车道线
    val backLane: IntArray?
) {

    /**
     * Arrays.toString prints the array contents, or "null" for a null array. The default
     * data-class string would show only array identities.
     */
    override fun toString(): String {
        return "T3LaneInfo(laneCount=$laneCount, extensions=$extensions, frontLane=${Arrays.toString(
            frontLane
        )}, backLane=${Arrays.toString(backLane)})"
    }
}
