/*
 * Keeps callbacks keyed by ARouter IProvider subtypes and hands RouterBody posts to them. register
 * reads each subscriber's types from moduleNameByRouter, adds the subscriber once per valid
 * subtype in subscriberByType, and stores its list in typesBySubscriber, which isRegister checks.
 * post calls responseByRouter on the matching list, and unregister undoes both maps. register,
 * unregister and isRegister are synchronized; post is not, and it iterates copy-on-write lists.
 */
package com.t3.common.router

import com.t3.common.utils.LogType
import com.t3.common.utils.log
import java.util.concurrent.CopyOnWriteArrayList

object RouterBus {
    /**
     * Runs when the object is first used, so the ARouter class must be on the classpath or
     * initialization fails.
     */
    private val typeProvider: Class<*> = Class.forName("com.alibaba.android.arouter.facade.template.IProvider")

    private val subscriberByType = HashMap<Class<*>, CopyOnWriteArrayList<IRouterCallback>>()
    private val typesBySubscriber = HashMap<IRouterCallback, List<Class<*>>>()
    @Synchronized
    fun isRegister(subscriber: IRouterCallback): Boolean {
        return typesBySubscriber.containsKey(subscriber)
    }
    /**
     *@param clazz  IProvider子类
     */
    @JvmOverloads
    fun post(clazz: Class<*>, body: RouterBody?, single: Boolean = false) {
        if (clazz == typeProvider) {
            log("zdd", "IProvider invalid")
            return
        }
        // Only strict subtypes of IProvider reach subscribers; the bare interface and unrelated
        // classes are only logged.
        if (typeProvider.isAssignableFrom(clazz)) {
            val subscribers = subscriberByType[clazz] ?: return
            // With single set, only the last registered subscriber answers: for subscribers [A,
            // B], only B gets the body.
            if (single) {
                if (subscribers.size > 0) {
                    subscribers.last().responseByRouter(clazz, body)
                }
            } else {
                for (item in subscribers) {
                    item.responseByRouter(clazz, body)
                }
            }
        } else {
            log("zdd", clazz.simpleName + " invalid")
        }
    }

    @Synchronized
    fun register(subscriber: IRouterCallback) {
        val types = subscriber.moduleNameByRouter()?:return
        typesBySubscriber[subscriber] = types.toList()
        for (type in types) {
            if (type==typeProvider) {
                log("zdd", "IProvider invalid")
            } else {
                if (typeProvider.isAssignableFrom(type)) {
                    var subscribers = subscriberByType[type]
                    if (subscribers == null) {
                        subscribers = CopyOnWriteArrayList()
                        subscriberByType[type] = subscribers
                    } else {
                        val existing = subscribers.contains(subscriber)
                        if (existing) {
                            log("zdd", "already registered", LogType.LEVEL_ERROR)
                            continue
                        }
                    }
                    subscribers.add(subscriber)
                }
            }
        }
    }

    @Synchronized
    fun unregister(subscriber: IRouterCallback) {
        // Types come from a fresh moduleNameByRouter call, not from the list stored in
        // typesBySubscriber.
        val types = subscriber.moduleNameByRouter()?:return
        for (type in types) {
            val subscribers = subscriberByType[type] ?: continue
            var j = 0
            var size = subscribers.size
            while (j < size) {
                if (subscribers[j] == subscriber) {
                    subscribers.removeAt(j)
                    // Stepping j back after a removal re-examines the element that shifted into
                    // slot j.
                    --j
                    --size
                }
                j++
            }
        }
        typesBySubscriber.remove(subscriber)
    }
}
