/*
 * Holds one fence's queue state and turns it into map bubble data: an anchor at the bounding-box
 * centre of the attached fence's first scope polygon, and a title built from the fence name, queue
 * type and waiting count. The shape comes from the mutable fenceEntity, which must be set before
 * findBubbleAnchor can return a point.
 */
package com.briletia.car.driver.home.entity.fence

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.FenceEntity
import map.navi2.GeoUtils
import kotlin.math.max
import kotlin.math.min

data class TrafficFenceItemEntity(
    val fenceId: String?,
    val fenceName: String?,
    val isInQueue: Int,//1普通 2是优先
    val priorityQueue: Int = 0,
    val normalQueue: Int = 0,
    val allQueue: Int = 0
) {

    var fenceEntity: FenceEntity? = null

    private fun getQueueName(type: Int?): String {
        return when (type) {
            1 -> {
                "普通队列"
            }
            2 -> {
                "优先通道"
            }
            else -> {
                ""
            }
        }
    }

    fun findBubbleAnchor(): T3LatLng? {
        // Returns null when fenceEntity, its shape, its first scope or that scope's points are
        // missing or empty.
        return fenceEntity?.fenceShape?.scopeList?.firstOrNull()?.points?.takeIf { list -> !list.isNullOrEmpty() }
            ?.run {
                var maxLat = 0.0
                var maxLng = 0.0
                var minLat = Double.MAX_VALUE
                var minLng = Double.MAX_VALUE
                forEach {
                    maxLat = max(maxLat, it.latitude)
                    maxLng = max(maxLng, it.longitude)
                    minLat = min(minLat, it.latitude)
                    minLng = min(minLng, it.longitude)
                }
                // Example: latitudes 30 and 32 give centerLat 31; a centre that fails the validity
                // check yields null.
                val centerLat = (maxLat + minLat).div(2)
                val centerLng = (maxLng + minLng).div(2)
                if (GeoUtils.isValidLatLng(centerLat, centerLng)) T3LatLng(centerLat, centerLng)
                else null
            }
    }

    fun getFenceBubbleTitle(): String {
        val allQueue = if (this.allQueue > 0) {
            "（等单人数>${this.allQueue}）"
        } else {
            "暂无等单"
        }

        val title = if (isInQueue()) {
            "您已进入$fenceName${getQueueName(isInQueue)}通道"
        } else {
            "$fenceName" + "等单通道"
        }

        val builder = StringBuilder()
        // Titles shorter than 16 characters get a line break before the count; longer ones run
        // straight on.
        if (title.length < 16) {
            builder.append(title).append("\n")
        } else {
            builder.append(title)
        }
        return builder.append(allQueue).toString()
    }

    /**
     * Only 1 (normal) and 2 (priority) count as queued; 0 or any other value does not.
     */
    fun isInQueue() = isInQueue == 1 || isInQueue == 2

}
