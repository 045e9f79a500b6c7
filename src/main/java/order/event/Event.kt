package order.event

/**
 * An order event that OrderEventCenter hands to the subscribers of its class.
 */
interface Event
