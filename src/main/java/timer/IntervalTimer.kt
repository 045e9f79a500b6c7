/*
 * Counts up without end on the Looper of the constructing thread. start posts a tick at once, and
 * each tick adds timeStamp to elapsed, passes that total to onTick and reposts after interval
 * until cancel stops it. cancel leaves elapsed as it is, so restarting continues the count.
 */
package timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

abstract class IntervalTimer @JvmOverloads constructor(
    var timeStamp: Long = 1000, var interval: Long = 1000
) {
    private val messageId = 1
    var elapsed: Long = 0
    private var running: Boolean = false
    var isStopped = true
        private set

    @Synchronized
    fun cancel() {
        isStopped = true
        running = false
        handler.removeMessages(messageId)
    }

    @Synchronized
    fun start() {
        if (running) return
        running = true
        isStopped = false
        // Clears any queued tick before posting a fresh one.
        handler.removeMessages(messageId)
        handler.sendMessage(handler.obtainMessage(messageId))
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // Guarded by the timer itself so that cancel() and start() see a consistent state
            synchronized(this@IntervalTimer) {
                if (isStopped) return

                if (msg.what == messageId) {
                    elapsed += timeStamp
                    // With timeStamp 1000, onTick receives 1000, 2000, 3000 and so on, one per
                    // interval.
                    onTick(elapsed)
                    sendMessageDelayed(obtainMessage(messageId), interval)
                }
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

}
