/*
 * Integer event-type values that NaviEventData compares against.
 */
package map.navi

object NaviEventTypes {
    const val TYPE_PRIMARY = 1
  const val TYPE_SECONDARY = 2

}
