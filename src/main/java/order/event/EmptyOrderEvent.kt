/*
 * Event with no payload; subscribers match it by class alone.
 */
package order.event

class EmptyOrderEvent : Event
