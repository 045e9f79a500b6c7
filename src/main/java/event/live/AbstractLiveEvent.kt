/*
 * Implements the four posting entry points of LiveEvent with one template. Each checks the value
 * against the nullable flag, reports it to the LiveDataBus event listener if one exists, then
 * passes it to an abstract dispatch hook. Subclasses supply delivery, observation and clearing.
 */
package event.live

import androidx.lifecycle.LifecycleOwner
import app.eventbus.LiveDataBus
import com.briletia.eventbus.modular.facade.exception.NullEventException

abstract class AbstractLiveEvent<T>(val eventName: String, val dataClazz: Class<T>, val nullable: Boolean, val autoClear: Boolean) : LiveEvent<T> {

    abstract fun dispatchValue(value: T?)

    abstract fun dispatchDelayed(value: T?, delay: Long)

    abstract fun dispatchSetValue(value: T?)

    abstract fun dispatchDelayedFrom(value: T?, delay: Long, producer : LifecycleOwner)

    override fun postDelayedFrom(value: T?, delay: Long , producer : LifecycleOwner) {
        if (checkValue(value)) {
            // The listener is told before dispatch, so it sees the value even when delivery is
            // delayed.
            LiveDataBus.getEventListener()?.post(eventName, this, value)
            dispatchDelayedFrom(value, delay, producer)
        }
    }

    override fun postDelayed(value: T?, delay: Long) {
        if (checkValue(value)) {
            LiveDataBus.getEventListener()?.post(eventName, this, value)
            dispatchDelayed(value, delay)
        }
    }

    override fun post(value: T?) {
        if (checkValue(value)) {
            LiveDataBus.getEventListener()?.post(eventName, this, value)
            dispatchValue(value)
        }
    }

    override fun setValue(value: T?) {
        if (checkValue(value)) {
            LiveDataBus.getEventListener()?.post(eventName, this, value)
            dispatchSetValue(value)
        }
    }

    /**
     * A null value for a non-nullable event throws NullEventException when isDebugOrThrow() is
     * true. Otherwise it returns false and the post is dropped before either the listener or
     * dispatch sees it.
     */
    fun checkValue(value: T?) : Boolean {
        if (null == value && !nullable) {
            if (LiveDataBus.isDebugOrThrow()) {
                throw NullEventException("Post nonnull event $eventName with a null value.")
            }
            return false
        }
        return true
    }
}
