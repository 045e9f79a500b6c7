package busevent

/**
 * An order event on the secondary bus: type 1 grabbed, 7 finished on a shared line, 8 reassignment
 * status changed.
 */
class RxEventOrder(val type: Int, val orderUuid: String?)
