/*
 * Event carrying an integer code, with three numbered constants for its values.
 */
package order.event

class OrderCodeEvent(val code: Int) : Event {

    companion object {
        const val CODE_ONE = 1
        const val CODE_TWO = 2
        const val CODE_THREE = 3
    }
}
