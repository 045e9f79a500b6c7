/*
 * Counts up from zero with a repeating message on a Handler bound to the constructing thread's
 * Looper. Each delivery adds timeStamp to currentTime, calls onTick and re-posts itself after
 * interval. start() and pause() flip isPause/isStart and post or remove that message, all under
 * the timer's own lock.
 */
package com.t3.common.timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 正向计时器。
 */
abstract class AbstractUpTimer @JvmOverloads constructor(
    var timeStamp: Long = 1000L,// 默认时间戳间隔，毫秒单位
    interval: Long = 1000L
) {
    var currentTime = 0L// 当前的时间
    var isPause = true// 是否暂停
        private set
    private var isStart = false// 是否已经开始计时
    private val upTimeStart = 1// 正计时开始

    @SuppressLint("HandlerLeak")
    private val upTimeHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            synchronized(this@AbstractUpTimer) {
                // Drops any message that arrives after pause(), so ticks stop.
                if (isPause) {
                    return
                }
                if (msg.what == upTimeStart) {
                    // The first message is sent without delay, so the first onTick fires at once
                    // with timeStamp (1000 by default), not 0.
                    currentTime += timeStamp
                    onTick(currentTime)
                    sendMessageDelayed(obtainMessage(upTimeStart), interval)
                }
            }
        }
    }

    /** 刷新函数 */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * 暂停计时
     */
    @Synchronized
    fun pause() {
        isPause = true
        isStart = false
        upTimeHandler.removeMessages(upTimeStart)
    }

    /**
     * 开始计时
     */
    @Synchronized
    fun start() {
        // pause() clears isStart, so start() can resume a paused timer.
        if (isStart) {
            return
        }
        isStart = true
        isPause = false// 暂停变成false才能开启正计时
        // Clears any leftover message so only one chain of ticks runs.
        upTimeHandler.removeMessages(upTimeStart)
        upTimeHandler.sendMessage(upTimeHandler.obtainMessage(upTimeStart))
    }
}
