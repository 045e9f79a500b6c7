/*
 * Contract for polygon geofences that report enter, exit or dwell actions, with the fence id, to
 * listeners registered per action.
 */
package map.location

import com.briletia.driver.map.bean.T3LatLng

interface FenceManager {
    fun enable()

    fun addListener(action: Int, listener: FenceListener)

    interface FenceListener {
        fun onFenceEvent(action: Int, fenceId: String)
    }

    fun disable()

    fun clear()

    fun addPolygonFence(polygon: MutableList<T3LatLng>, fenceId: String)

    companion object {
        // The action values 1, 2 and 4 are distinct bits.
        const val ACTION_ENTER: Int = 1
        const val ACTION_EXIT: Int = 2
        const val ACTION_DWELL: Int = 4
    }
}
