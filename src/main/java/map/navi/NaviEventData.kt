/*
 * Wraps a navigation event type; isPrimary and isSecondary compare it with NaviEventTypes, and any
 * other value matches neither.
 */
package map.navi

import map.navi.NaviEventTypes.TYPE_PRIMARY
import map.navi.NaviEventTypes.TYPE_SECONDARY

data class NaviEventData(val eventType: Int) {

    val isPrimary:Boolean get()= this.eventType == TYPE_PRIMARY

    val isSecondary:Boolean get()= this.eventType == TYPE_SECONDARY

}
