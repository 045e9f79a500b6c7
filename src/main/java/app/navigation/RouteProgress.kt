/*
 * A mutable progress snapshot: segment and step indices, duration, instruction, current route,
 * alternatives, a timestamp and an untyped payload.
 */
package app.navigation

class RouteProgress {
    var segmentIndex: Int = 0
    var duration: Int = 0
    var instruction: String? = null
    var stepIndex: Int = 0
    var route: RouteInfo? = null
    var alternatives: List<RouteInfo?>? = null
    /**
     * mode starts at 2, while the other integers start at 0.
     */
    var mode: Int = 2
    var timestamp: Long = 0

    var payload: Any? = null
}
