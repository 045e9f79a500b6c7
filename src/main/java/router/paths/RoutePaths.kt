/*
 * Collects route path strings, each starting with a slash, as compile-time constants in the
 * companion object Paths.
 */
package router.paths

/**
 * 路由路径
 */
interface RoutePaths {

    companion object Paths {
        const val orderPath = "/order"
        const val routePath = "/route"
        const val servicePath = "/service"
        const val searchPath = "/search"
        const val trafficControlPath = "/traffic_control"
        const val appintGrabOrderSettingPath = "/appint_grab_order_setting"
        const val addressSearchPath = "/address_search"
        const val preOrderMapPath = "/pre_order_map"
    }
}
