/*
 * An immutable description of one road link. It covers length, time, link and road classification,
 * traffic status, a traffic-light flag, a start and end index range, and an optional road name.
 */
package app.navigation

data class RouteLink(

    val length: Int,

    val time: Int,

    val linkType: Int,

    val roadType: Int,

    val roadClass: Int,

    val trafficStatus: Int,

    val hasTrafficLight: Boolean,

    val startIndex: Int,

    val endIndex: Int,

    val roadName: String?

) {
    /** Accessors in the read-prefixed form that callers use. */
    fun readLinkType() = linkType
    fun readRoadType() = roadType
    fun readRoadClass() = roadClass
    fun readLength() = length
    fun readEndIndex() = endIndex
    fun readHasTrafficLight() = hasTrafficLight
    /**
     * time, startIndex and roadName have no read-prefixed accessor and are read through their
     * properties.
     */
    fun readTrafficStatus() = trafficStatus


    override fun toString(): String {
        // Prints under the T3RouteLink label.
        return "T3RouteLink(length=$length, time=$time, linkType=$linkType, roadType=$roadType, roadClass=$roadClass, trafficStatus=$trafficStatus, hasTrafficLight=$hasTrafficLight, startIndex=$startIndex, endIndex=$endIndex, roadName=$roadName)"
    }
}
