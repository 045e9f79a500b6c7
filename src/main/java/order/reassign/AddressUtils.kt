package order.reassign

/**
 * Checks on an order's destination and business line.
 */
object AddressUtils {

    private const val BIZ_LINE_AIRPORT_PICKUP = 8
    private const val BIZ_LINE_AIRPORT_DROPOFF = 9

    /**
     * True when the order has no usable destination: no address text, or no coordinate.
     * The other address checks below are this same test under the names their callers use.
     */
    @JvmStatic
    fun isDestinationEmpty(address: String?, lat: Double, lng: Double): Boolean {
        return address.isNullOrBlank() || lat == 0.0 || lng == 0.0
    }

    @JvmStatic
    fun isInvalidAddress(address: String?, lat: Double, lng: Double) = isDestinationEmpty(address, lat, lng)

    @JvmStatic
    fun isSameAddress(address: String?, lat: Double, lng: Double) = isDestinationEmpty(address, lat, lng)

    @JvmStatic
    fun isValidAddress(address: String?, lat: Double, lng: Double) = isDestinationEmpty(address, lat, lng)

    /** Airport orders (business lines 8 and 9), which are cancelled rather than reassigned. */
    @JvmStatic
    fun isAirportBizLine(expandBizLine: Int?): Boolean {
        return expandBizLine == BIZ_LINE_AIRPORT_PICKUP || expandBizLine == BIZ_LINE_AIRPORT_DROPOFF
    }

    @JvmStatic
    fun isExpandBizLine(expandBizLine: Int?) = isAirportBizLine(expandBizLine)

    @JvmStatic
    fun isSpecialBizLine(expandBizLine: Int?) = isAirportBizLine(expandBizLine)
}
