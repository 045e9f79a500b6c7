/*
 * Holds a registry of event-bus factories keyed by name, through which callers obtain events. init
 * registers livedatabus.LiveDataBus as the default, so obtainEvent works without any setup.
 * obtainEvent uses only the current default type's factory and throws if none is registered under
 * that name. The debug flag, throw flag and listener are stored for other code to read, and the
 * setters return the object so calls can be chained.
 */
package app.eventbus

import com.briletia.eventbus.modular.facade.exception.IllegalEventBusFactoryException
import event.bus.EventBusProvider
import event.live.AbstractLiveEvent

object LiveDataBus {

    /**
     * The initial value is replaced in init by the name of the factory registered as default.
     */
    private var defaultBusType = "LiveDataBus"
    private val factories = hashMapOf<String, EventBusProvider>()

    private var debugEnabled = false
    private var throwEnabled = false

    private var eventListener: EventListener? = null


    init {
        registerFactory(livedatabus.LiveDataBus(), true)
    }


    fun obtainEvent(
        fullEventName: String,
        dataClazz: Class<*>,
        nullable: Boolean,
        autoClear: Boolean
    ): AbstractLiveEvent<*> {
        val type = defaultBusType
        // If the default type has no registered factory, an IllegalEventBusFactoryException is
        // thrown.
        return factories[type]?.createEvent(fullEventName, dataClazz, nullable, autoClear)
            ?: throw IllegalEventBusFactoryException(message = "Miss eventBus factory type $type")
    }

    fun obtainModuleEvent(
        module: String,
        eventName: String,
        dataClazz: Class<*>,
        nullable: Boolean,
        autoClear: Boolean
    ): AbstractLiveEvent<*> {
        // Module events are keyed as "<module>$$<eventName>".
        val name = "$module\$\$${eventName}"
        return obtainEvent(name, dataClazz, nullable, autoClear)
    }

    fun setDebugEnabled(isDebug: Boolean) = apply {
        debugEnabled = isDebug
    }


    fun getEventListener(): EventListener? = eventListener


    fun isDebugEnabled() = debugEnabled

    fun registerFactory(
        factory: EventBusProvider,
        isDefault: Boolean = false
    ) = apply {
        // A name is rejected even when the same instance is registered again; the existing factory
        // stays in place and the default is unchanged.
        factories[factory.getName()]?.let {
            throw IllegalEventBusFactoryException(message = "Duplicate eventbus factory type between ${it.javaClass.simpleName} and ${factory.javaClass.simpleName}")
        }
        factories.put(factory.getName(), factory)
        // A non-default registration leaves the current default type as it is.
        if (isDefault) {
            defaultBusType = factory.getName()
        }
    }

    fun setEventListener(eventListener: EventListener) = apply {
        this.eventListener = eventListener
    }

    /**
     * True if either the debug flag or the throw flag is set.
     */
    fun isDebugOrThrow() = debugEnabled || throwEnabled

    fun setThrowEnabled(isThrow: Boolean) = apply {
        throwEnabled = isThrow
    }


}
