/*
 * Event carrying the new phone number after a change.
 */
package order.event

class PhoneChangedEvent(val newTel: String) : Event
