package app.navigation

/**
 * links is nullable, so callers must handle segments without link detail.
 */
data class RouteSegment(
    val roadName: String,
    val length: Int,
    val time: Int,
    val fee: Int,
    val trafficLightCount: Int,
    val startIndex: Int,
    val endIndex: Int,
    val links: List<RouteLink>?
) {
    /** Accessor in the function form that callers use. */
    fun links() = links
}
