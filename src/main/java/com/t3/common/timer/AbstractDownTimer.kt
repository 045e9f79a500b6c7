/*
 * Counts down from totalTime using one repeating message on a Handler bound to the constructing
 * thread's Looper. Each delivery subtracts timeStamp, then either calls onTick and re-posts after
 * interval, or calls onFinish once the remainder goes negative. start() and pause() flip
 * isStart/isPause and post or remove that message, and they and handleMessage all lock on the
 * timer instance.
 */
package com.t3.common.timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 倒计时的类
 */
abstract class AbstractDownTimer @JvmOverloads constructor(
    private val totalTime: Long,
    var timeStamp: Long = 1000L,// 默认时间戳间隔，毫秒单位
    interval: Long = 1000L
) {

    var remainTime: Long// 剩余的时间
    var isPause = true// 是否暂停
        private set
    private var isStart = false// 是否已经开始计时
    private val downTimeStart = 1// 倒计时开始
    @SuppressLint("HandlerLeak")
    private val mDownTimeHandler: Handler

    /** 刷新函数 */
    abstract fun onTick(millisUnFinished: Long, totalTime: Long)

    /**
     * 结束计时
     */
    abstract fun onFinish()

    /**
     * 暂停计时
     */
    @Synchronized
    fun pause() {
        isPause = true
        isStart = false
        mDownTimeHandler.removeMessages(downTimeStart)
    }

    /**
     * 开始计时
     */
    @Synchronized
    fun start() {
        // A second start() while running is ignored; after pause() it resumes from the current
        // remainTime.
        if (isStart) return
        if (remainTime <= 0) {
            onFinish()
            return
        }
        isStart = true
        isPause = false
        mDownTimeHandler.sendMessage(mDownTimeHandler.obtainMessage(downTimeStart))
    }

    init {
        remainTime = totalTime
        // The !! throws if the constructing thread has no Looper.
        mDownTimeHandler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                synchronized(this@AbstractDownTimer) {
                    if (isPause) {
                        return
                    } else if (msg.what == downTimeStart) {
                        // With totalTime 3000 and timeStamp 1000, ticks report 2000, 1000 and 0,
                        // and the fourth delivery finishes.
                        remainTime -= timeStamp
                        if (remainTime < 0) {
                            onFinish()
                        } else {
                            onTick(remainTime, totalTime)
                            sendMessageDelayed(obtainMessage(downTimeStart), interval)
                        }
                    }
                }
            }
        }
    }
}
