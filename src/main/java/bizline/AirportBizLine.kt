package bizline

import order.reassign.AddressUtils

/**
 * 机场业务线
 */
object AirportBizLine {

    /** Airport pick-up or drop-off orders (business lines 8 and 9). */
    @JvmStatic
    fun isAirportOrder(expandBizLine: Int?): Boolean = AddressUtils.isAirportBizLine(expandBizLine)
}
