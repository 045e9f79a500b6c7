/*
 * Declares what a navigation engine must offer: route calculation with a per-call callback and
 * registered callbacks, route setting and selection, event listeners, and stop and release. The
 * companion supplies a log tag, three mode constants and a default session.
 */
package com.briletia.driver.map.navi

import android.content.Context
import app.navigation.Poi2
import app.navigation.RouteProgress
import app.map.model.NaviSession

/**
 * 导航引擎
 */
interface NaviEngine {

    companion object DEFAULTS {
        const val TAG = "<TM>NaviEngine"

        const val MODE_PRIMARY = 1

        const val MODE_SECONDARY = 2

        const val MODE_TERTIARY = 3

        val defaultPlan = NaviSession("default", 1)

        /**
         * Returns the same shared defaultPlan object on every call, so a change made to it is seen
         * by every caller.
         */
        fun defaultSession() = defaultPlan
    }

    /**
     * 引擎类型
     */
    val engineType: Int

    val context: Context

    var plan: NaviSession

    //~ calculate route<

    /**
     * @param start 路线起点
     * @param dest 路线终点
     * @param passing 路线途经点
     * @param options [NaviOptions]
     */
    fun calculateRoute(
        start: Poi2, dest: Poi2, passing: List<Poi2>?,
        options: NaviOptions,
        callback: CalcRouteCallback? = null,
    )

    fun addCallback(callback: CalcRouteCallback)

    fun removeCallback(callback: CalcRouteCallback)


    //~ route planning<

    fun setRoutes(routes: RouteProgress, routeId: String?)

    fun selectRoute(routes: RouteProgress, routeId: String?)


    //~ navi callback<

    fun addListener(listener: NaviEventListener)

    fun removeListener(listener: NaviEventListener)


    //~ navi release<

    fun stopWithReason(reason: Int)

    fun release()
}
