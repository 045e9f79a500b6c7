package com.briletia.driver.map.navi

import app.navigation.RouteProgress

/**
 * 算路回调
 */
interface CalcRouteCallback {
    /**
     * 算路成功
     */
    fun onCalcRouteSucceeded(calcRouteResult: RouteProgress)

    /**
     * 算路失败
     */
    fun onCalcRouteFailed(calcRouteResult: RouteProgress)
}
