/*
 * Base route listener that logs route calculation, selection, arrival, waypoint, over-speed and
 * error events under TAG and does nothing else; subclasses override single callbacks and can call
 * super to keep the logging.
 */
package com.briletia.driver.map.sctx

import app.route3.NaviController
import app.route3.OverSpeedInfo
import com.amap.sctx.NaviPathInfo
import com.amap.sctx.WayPointInfo
import map.navi2.Logger2

open class SctxNaviListener : NaviController.NaviListener {

    companion object {
        const val TAG = "<TM>GD_SCTXManager"
    }

    override fun onCalculateRouteSuccess(ints: IntArray?) {
        Logger2.info(TAG, "算路成功")
    }

    override fun onCalculateRouteFailed() {
        Logger2.info(TAG, "算路失败")
    }

    override fun onSelectRoute(routes: MutableList<NaviPathInfo>?): Boolean {
        Logger2.info(TAG, "onSelectRoute")
        // Answers false without looking at the offered routes.
        return false
    }

    override fun onReachOrderStart() {
        Logger2.info(TAG, "到达订单起点")
    }

    /**
     * Progress updates are dropped without being logged.
     */
    override fun onNaviInfoUpdate(
        passedDistance: Float,
        passedTime: Long,
        totalRemainDistance: Float,
        totalRemainTime: Long
    ) {

    }

    override fun onArriveDestination() {
        Logger2.info(TAG, "到达目的地")
    }

    override fun onWayPointPassed(wayPointInfo: WayPointInfo?) {
        Logger2.info(TAG, "经过途径点 : ${wayPointInfo?.a()}")
    }

    override fun onOnceOverSpeed(overSpeedInfo: OverSpeedInfo?) {
        Logger2.info(
            TAG,
            "onOnceOverSpeed, startLatlng: ${overSpeedInfo?.start}, endLatlng: ${overSpeedInfo?.end}, startOverSpeedTime: ${overSpeedInfo?.startTime}, overSpeedDuration: ${overSpeedInfo?.endTime}, averageSpeed: ${overSpeedInfo?.length}"
        )
    }

    override fun onError(code: Int, message: String?) {
        // A code of 0 is not logged; any other code is logged with its message, which may be null.
        if (code != 0) {
            Logger2.info(TAG, "司乘同显 回调:$code, $message")
        }
    }

}
