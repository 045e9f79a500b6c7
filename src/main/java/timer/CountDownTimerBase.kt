/*
 * Counts down on the Looper of the thread that constructs it; that thread must have a Looper, or
 * the !! throws. start posts a tick at once. Each tick subtracts timeStamp from remaining, reports
 * it with totalTime and reposts after interval, until remaining drops below zero and onFinish
 * runs. cancel keeps remaining, so a later start resumes from that value.
 */
package timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

abstract class CountDownTimerBase @JvmOverloads constructor(
    private val totalTime: Long, var timeStamp: Long = 1000, var interval: Long = 1000
) {
    private val messageId = 1
    var remaining: Long = totalTime
    private var tickPending: Boolean = false
    var isStopped = true
        private set

    /**
     * Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        isStopped = true
        tickPending = false
        handler.removeMessages(messageId)
    }

    @Synchronized
    fun start() {
        // A second start while ticks are pending is ignored.
        if (tickPending) return
        if (remaining <= 0) {
            onFinish()
        } else {
            tickPending = true
            isStopped = false
            handler.sendMessage(handler.obtainMessage(messageId))
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // Guarded by the timer itself so that cancel() and start() see a consistent state
            synchronized(this@CountDownTimerBase) {
                if (isStopped) return

                if (msg.what == messageId) {
                    // With totalTime 3000 and timeStamp 1000, ticks report 2000, 1000 and 0; the
                    // fourth message gives -1000 and calls onFinish.
                    remaining -= timeStamp

                    if (remaining < 0) {
                        tickPending = false
                        onFinish()
                    } else {
                        onTick(remaining, totalTime)
                        sendMessageDelayed(obtainMessage(messageId), interval)
                    }
                }
            }
        }
    }

    abstract fun onTick(millisUnFinished: Long, totalTime: Long)

    abstract fun onFinish()

}
