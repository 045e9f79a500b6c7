package navigation

/**
 * links is nullable, so callers must handle segments without link detail.
 */
data class T3RouteSegment(
    val roadName: String,
    val length: Int,
    val time: Int,
    val fee: Int,
    val trafficLightCount: Int,
    val startIndex: Int,
    val endIndex: Int,
    val links: List<RouteLink>?
)
