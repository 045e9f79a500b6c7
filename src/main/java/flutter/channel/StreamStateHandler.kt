/*
 * Pushes integer states and exceptions to a Flutter event channel listener. onListen stores the
 * sink and onCancel clears it. Each send is posted to the main thread and silently dropped if no
 * sink is set at that moment.
 */
package flutter.channel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.EventChannel

class StreamStateHandler : EventChannel.StreamHandler {
    private var sink: EventChannel.EventSink? = null
    private var activity: Activity? = null
    private val mainHandler: Handler

    init {
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        sink = events
    }

    override fun onCancel(arguments: Any?) {
        sink = null
    }

    fun sendState(state: Int) {
        mainHandler.post { dispatchState(this, state) }
    }

    fun sendError(ex: Exception) {
        mainHandler.post { dispatchError(this, ex) }
    }

    companion object {
        private fun dispatchState(handler: StreamStateHandler, state: Int) {
            val tmpSink = handler.sink
            if (tmpSink != null) tmpSink!!.success(state)
        }

        private fun dispatchError(handler: StreamStateHandler, ex: Exception) {
            val tmpSink = handler.sink
            // Errors reach the listener with the fixed code "-1", the exception message (which may
            // be null) and the exception itself as details.
            if (tmpSink != null) tmpSink!!.error("-1", ex.message, ex)
        }
    }
}
