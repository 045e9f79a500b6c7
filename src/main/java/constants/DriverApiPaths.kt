/*
 * Holds host-less API path strings for driver dispatch and activity endpoints as compile-time
 * constants in a companion object, read without creating an instance.
 */
package constants

class DriverApiPaths {

    companion object {
        // 接单
        const val ACCEPT_OFFLINE_DISPATCH_URL: String =
            "api/driver/smarttour/dispatch/offline/accept"

        // 我的活动
        const val MY_ACTIVITY_URL = "driver-grow-core/driver/entrust/my/activity"

        // 获取正在进行中的巡游活动
        const val ON_GOING_CRUISE_TASK_URL =
            "driver-grow-core/driver/entrust/onGoingCruiseTask"

        // 获取正在进行中的活动信息
        const val ON_GOING_ACT_INFO_URL = "driver-grow-core/driver/entrust/onGoingActInfo"
    }

}
