/*
 * Forwards byte arrays to a Flutter event channel listener. Each send is posted to the main thread
 * and dropped if no listener is attached when it runs.
 */
package flutter.channel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.EventChannel

class ByteStreamHandler : EventChannel.StreamHandler {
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

    fun sendBuffer(buffer: ByteArray) {
        // Posting to the main looper lets this be called from any thread. The sink is read only
        // when the posted task runs, so a cancel in between drops the buffer.
        mainHandler.post { deliverBuffer(this, buffer) }
    }

    companion object {
        private fun deliverBuffer(handler: ByteStreamHandler, buffer: ByteArray) {
            val tmpSink = handler.sink
            if (tmpSink != null) tmpSink!!.success(buffer)
        }
    }
}
