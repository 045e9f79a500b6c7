/*
 * Keeps ORDER_TAG in a companion object so code reads it as OrderConstants.ORDER_TAG.
 */
package order

class OrderConstants {
    companion object {
        const val ORDER_TAG = "<ORDER>"
    }
}
