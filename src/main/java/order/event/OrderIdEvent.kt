/*
 * Event carrying only an order id string.
 */
package order.event

class OrderIdEvent(val orderId: String) : Event
