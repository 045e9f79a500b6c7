/*
 * Callback that receives a new position as a T3LatLng together with an integer source.
 */
package com.briletia.driver.map.sctx

import com.briletia.driver.map.bean.T3LatLng

/**
 *   描述：位置信息回调
 */
interface PositionCallback {
    fun onPositionChanged(position: T3LatLng, source: Int)
}
