package com.briletia.lib.data.entity

/**
 * 提示播报展示场景：
 */
enum class TripMsgShowScene(val scene: Int) {
    /**
     * Each scene is a separate bit, so several scenes combine into one mask.
     */
    SCENE_PENDING_SERVICE(1 shl 0), // 待服务
    SCENE_PICKUP_GOING(1 shl 1), //接驾去
    SCENE_WAITING(1 shl 2), // 等待中
    SCENE_SENDING(1 shl 3) // 送驾开始
}
