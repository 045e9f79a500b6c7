/*
 * Publish-subscribe hub keyed by exact event class. Each subscriber lists the classes it wants,
 * register files it under each one, and post hands an event to those filed under its runtime
 * class. Subclasses are not matched, so a RouteEndEvent reaches only RouteEndEvent subscribers,
 * never RouteOrderEvent ones.
 */
package order.event

import com.briletia.lib.utils.logError
import app.common.Logger2

object OrderEventCenter {

    private const val tag = "OrderEventCenter"

    /** The center itself, under the name Java callers read it by. */
    @JvmField
    val instance: OrderEventCenter = this
    private val subscribers: HashMap<Class<out Event?>, MutableList<OrderEventSubscriber>> =
        HashMap()

    /**
     * 发布
     *
     * @param event 发布的事件
     */
    fun post(event: Event) {
        Logger2.debugTagged(tag, "post event: ${event.javaClass} subscriber count:${subscribers[event.javaClass]?.size ?: 0}")
        // Iterates a copy of the list so subscribers may register or unregister during delivery; a
        // subscriber that throws is logged, and the rest still receive the event.
        subscribers[event.javaClass]?.toList()?.forEach {
            try {
                it.onReceiveEvent(event)
            } catch (e: Exception) {
                logError(tag, "post event error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * 注册接收
     *
     * @param subscriber 接受者
     */
    fun register(subscriber: OrderEventSubscriber) {
        subscriber.getSubscribedEvents().forEach {
            if (subscribers.containsKey(it)) {
                val list = subscribers[it]
                // Keeps each subscriber at most once per class, so repeated register calls do not
                // cause double delivery.
                if (list != null && !list.contains(subscriber)) {
                    list.add(subscriber)
                }
            } else {
                val list = mutableListOf<OrderEventSubscriber>()
                list.add(subscriber)
                subscribers[it] = list
            }
        }
    }

    /**
     * 取消注册
     *
     * @param subscriber 接收者
     */
    fun unregister(subscriber: OrderEventSubscriber) {
        subscriber.getSubscribedEvents().forEach {
            if (subscribers.containsKey(it)) {
                // Lists left empty stay in the map; post then finds no one.
                subscribers[it]?.remove(subscriber)
            }
        }
    }
}
