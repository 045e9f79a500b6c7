/*
 * Implements NaviEngine on top of the Navix SDK singleton: calculateRoute plans a route, reports
 * through its own callback and may start real or simulated guidance on the first returned route.
 * Route-plan results that the SDK reports through its callback property fan out to the registered
 * CalcRouteCallbacks, and navigation events reach NaviEventListeners through one
 * NaviEventObserver. Each hook is installed on the SDK when its set goes from empty to non-empty
 * and removed when the set empties again. The fields options, passingPoints, stopReason and plan
 * are written here and read by the observer when events arrive.
 */
package com.briletia.driver.map.navi

import android.content.Context
import app.map.convert.NavConverter
import map.navi2.Logger2
import app.map.model.NaviSession
import app.navigation.Poi2
import app.navigation.RouteProgress
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback

/**
 * 腾讯内核导航引擎
 */
class TXNaviEngine constructor(private val appContext: Context) : NaviEngine {
    private val type = 3

    /**
     * 导航的驾驶方案
     */
    override var plan: NaviSession = NaviEngine.DEFAULTS.defaultSession()

    /**
     * 通过传递的路线 id 开始导航
     */
    private fun startRouteNavi(routeId: String) {
        NavixSdk.getInstance(context).startNavigation(routeId)
    }

    /**
     * 通过传递的路线 id 开始模拟导航，并记录日志
     */
    private fun startNaviRoute(routeId: String) {
        Logger2.log("<TM>NaviEngine", "startNavi, routeId: $routeId")
        NavixSdk.getInstance(context).startSimulation(routeId)
    }

    /**
     * 算路监听
     */
    private val calRouteCallBack: DriveRoutePlanRequestCallback by lazy {
        // A reported error fails every callback; otherwise only a plan with at least one route
        // counts as success, and a null or empty plan without an error notifies nobody.
        DriveRoutePlanRequestCallback { plan, error ->
            if (error != null) {
                val ret = NavConverter.toErrorResult(error)
                calcRouteCallbacks.forEach { callback -> callback.onCalcRouteFailed(ret) }
                return@DriveRoutePlanRequestCallback
            }
            if (plan != null && !plan.routes.isNullOrEmpty()) {
                val ret = NavConverter.toRoutePlanResult(plan)
                // The lambda parameter plan shadows the property, so the engine's session is
                // reached through the qualified this.
                ret.route?.pathStyle = this@TXNaviEngine.plan
                calcRouteCallbacks.forEach { callback -> callback.onCalcRouteSucceeded(ret) }
            }
        }
    }

    /**
     * 导航事件监听
     */
    private val naviEventObserver: NaviEventObserver by lazy {
        NaviEventObserver(this)
    }

    /**
     * 算路监听存储
     */
    private val calcRouteCallbacks: MutableSet<CalcRouteCallback> by lazy {
        // LinkedHashSet ignores duplicate registrations and notifies callbacks in the order they
        // were added.
        LinkedHashSet<CalcRouteCallback>()
    }

    /**
     * 导航事件监听存储
     */
    internal val naviEventListeners: MutableSet<NaviEventListener> by lazy {
        LinkedHashSet<NaviEventListener>()
    }

    override val context: Context get() = appContext
    override val engineType get() = type

    internal var passingPoints: List<Poi2>? = null

    /**
     * 开始算路
     */
    override fun calculateRoute(
        start: Poi2,
        dest: Poi2,
        passing: List<Poi2>?,
        options: NaviOptions,
        callback: CalcRouteCallback?,
    ) {
        Logger2.log("<TM>NaviEngine", "calculateRoute，start: $start, dest: $dest, passing: $passing")
        // Options, session and passing points are stored before planning, so observer events that
        // follow use this request's values.
        this.options = options
        plan = options.session
        this.passingPoints = passing
        NavixSdk.getInstance(context).planRoute(
            start, dest, passing, options
        ) { plan, error ->
            if (plan != null && !plan.routes.isNullOrEmpty()) {
                val ret = NavConverter.toRoutePlanResult(plan)
                ret.route?.pathStyle = options.session
                callback?.onCalcRouteSucceeded(ret)

                // Guidance always uses the first returned route, and emulatorEnabled chooses
                // startSimulation over startNavigation.
                if (options.startNavi) {
                    // 开始导航
                    if (options.emulatorEnabled) {
                        // 开启模拟导航
                        startNaviRoute(plan.routes[0].routeId)
                    } else {
                        // 真实的导航
                        startRouteNavi(plan.routes[0].routeId)
                    }
                }
            } else {
                // Any result other than a plan with routes is reported as a failure, including a
                // null plan.
                val ret = NavConverter.toErrorResult(error)
                callback?.onCalcRouteFailed(ret)
            }
        }
    }

    /**
     * 停止导航
     *
     * @see NaviEventListener.onNavStopped
     */
    override fun stopWithReason(reason: Int) {
        Logger2.log("<TM>NaviEngine", "stopNavi, reason: $reason")
        // The reason is stored before stopping, so onDidStopNavigation can pass it to listeners.
        stopReason = reason
        NavixSdk.getInstance(context).stopNavigation()
    }

    /**
     * 删除算路监听
     */
    override fun removeCallback(callback: CalcRouteCallback) {
        calcRouteCallbacks.remove(callback)
        if (calcRouteCallbacks.isEmpty()) {
            NavixSdk.getInstance(context).callback = null
            Logger2.log("<TM>NaviEngine", "removeCalRouteCallback")
        }
    }

    /**
     * 添加算路监听
     */
    override fun addCallback(callback: CalcRouteCallback) {
        // The SDK callback is set only for the first registration, and removeCallback clears it
        // when the last one leaves.
        if (calcRouteCallbacks.isEmpty()) {
            NavixSdk.getInstance(context).callback = calRouteCallBack
            Logger2.log("<TM>NaviEngine", "addCalRouteCallback")
        }
        calcRouteCallbacks.add(callback)
    }


    /**
     * 添加导航事件监听
     */
    override fun addListener(listener: NaviEventListener) {
        // The observer is registered once, for the first listener; later listeners only join the
        // set it iterates.
        if (naviEventListeners.isEmpty()) {
            NavixSdk.getInstance(context).navigator.registerObserver(naviEventObserver)
            Logger2.log("<TM>NaviEngine", "addNaviEventListener")
        }
        naviEventListeners.add(listener)
    }

    /**
     * 删除导航事件监听
     */
    override fun removeListener(listener: NaviEventListener) {
        naviEventListeners.remove(listener)
        if (naviEventListeners.isEmpty()) {
            NavixSdk.getInstance(context).navigator.unregisterObserver(naviEventObserver)
            Logger2.log("<TM>NaviEngine", "removeNaviEventListener")
        }
    }

    override fun setRoutes(routes: RouteProgress, routeId: String?) {
        Logger2.log("<TM>NaviEngine", "startNavi, routeId: $routeId")
        // An explicit routeId wins; otherwise the progress's route id is used, and the !! throws
        // if both are null. setRoutes starts real navigation, while selectRoute starts a
        // simulation.
        val id = routeId ?: routes.route?.routeId!!
        startRouteNavi(id)
    }

    override fun selectRoute(routes: RouteProgress, routeId: String?) {
        Logger2.log("<TM>NaviEngine", "startNavi, routeId: $routeId")
        val id = routeId ?: routes.route?.routeId!!
        startNaviRoute(id)
    }

    override fun release() {
        Logger2.log("<TM>NaviEngine", "clearListeners")
        // Because the sets are emptied, the next addCallback or addListener installs its SDK hook
        // again.
        calcRouteCallbacks.clear()
        naviEventListeners.clear()
        NavixSdk.getInstance(context).navigator.unregisterObserver(naviEventObserver)
    }

    internal var options: NaviOptions? = null
    internal var stopReason = 2
}
