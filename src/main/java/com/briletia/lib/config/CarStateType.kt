/*
 * Holds integer codes for a vehicle's binding and review state, from preparing to bind through
 * review outcome to nearing expiry.
 */
package com.briletia.lib.config

/**
 * 车辆状态相关
 */
class CarStateType {
    companion object {
        //准备绑定车辆
        const val PREPARE_CHECK_CAR = 0

        //审核中
        const val REVIEWING = 1

        //审核成功/正常
        const val NORMAL = 2

        //审核失败
        const val REVIEW_FAILED = 3

        /**
         * 即将过期
         */
        const val DUE_SOON = 4
    }
}
