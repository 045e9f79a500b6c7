/*
 * Event carrying a reported location point and an integer source.
 */
package order.event

import com.briletia.driver.map.bean.T3LatLng

class LocationReportEvent(val point: T3LatLng, val source: Int) : Event
