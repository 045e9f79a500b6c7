package bus

/**
 * The default event bus of EventBusHelper, under the name the order route screen uses.
 */
object EventDispatcher {

    @JvmStatic
    fun getDefault(): EventBusHelper.Bus = EventBusHelper.getDefault()
}
