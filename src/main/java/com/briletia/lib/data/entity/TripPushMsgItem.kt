/*
 * Holds one pushed trip message and decides, from an order status code, whether a message with a
 * given showScene bit mask should be hidden.
 */
package com.briletia.lib.data.entity

import app.common.Logger2

data class TripPushMsgItem(
        var content: String?,
        var type: Int?,
        var level: Int?,
        var jumpUrl: String?,
        var showScene: Int,
        var needHide: Boolean) {
    companion object {
        /**
         * Maps 200, 210 and 220 to single scene bits 1, 2 and 4, and any status of 300 or more to
         * 8; every other status, such as 250, returns -1.
         */
        private fun transformOrderStatus(curStatus: Int): Int {
            if (curStatus == 200) {
                return TripMsgShowScene.SCENE_PENDING_SERVICE.scene
            } else if (curStatus == 210) {
                return TripMsgShowScene.SCENE_PICKUP_GOING.scene
            } else if (curStatus == 220) {
                return TripMsgShowScene.SCENE_WAITING.scene
            } else if (curStatus >= 300) {
                return TripMsgShowScene.SCENE_SENDING.scene
            }
            return -1
        }

        /**
         * 根据场景判断是否展示
         */
        @JvmStatic
        fun shouldHideMsg(curStatus: Int, showScene: Int): Boolean {
            val orderScene = transformOrderStatus(curStatus)

            // A status outside every mapped scene always hides the message.
            if (orderScene < 0) {
                return true
            }
            val hide: Boolean

            // showScene may combine several bits; for status 210 (bit 2), showScene 6 gives 2 and
            // stays shown, while showScene 1 gives 0 and is hidden.
            val result = showScene and orderScene
            Logger2.debugTagged("ExpressRouteView", "and result: $result")
            hide = result == 0

            return hide
        }
    }
}
