package order.event

/**
 * Unregister removes only the classes returned at that moment, so getSubscribedEvents should
 * return the same classes each time.
 */
interface OrderEventSubscriber {
    /**
     * 获取期望订阅的 event
     *
     * @return event 数组
     */
    fun getSubscribedEvents(): Array<Class<out Event>>

    /**
     * 收到订阅的 event
     *
     * @param event event
     */
    fun onReceiveEvent(event: Event)
}
