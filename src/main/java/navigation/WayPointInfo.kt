package navigation

/**
 * Guidance towards the next way point of the route: the distance still to drive to it.
 */
class WayPointInfo(var remainDistance: Int = 0) {
}
