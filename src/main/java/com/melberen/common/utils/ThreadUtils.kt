package com.melberen.common.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work on a shared cached pool, and delayed work on the main thread.
 */
object ThreadUtils {

    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = mainHandler.postDelayed(task, delayMillis)

    @JvmStatic
    fun runDelayed(task: () -> Unit, delayMillis: Long) = postDelayed(Runnable { task() }, delayMillis)
}
