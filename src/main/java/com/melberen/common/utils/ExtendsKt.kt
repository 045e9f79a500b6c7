/*
 * Top-level helpers for decimal formatting, explicit service intents, layout callbacks and thread
 * dispatch. Both handlers are built lazily under synchronization: the first call to getMainHandler
 * or getAsyncHandler creates the handler, and later calls reuse that same instance. Every posting
 * helper goes through these two handlers.
 */
@file:JvmName("ExtendsKt")

package com.melberen.common.utils

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View

import androidx.core.view.ViewCompat

import com.melberen.common.getContext

import java.text.DecimalFormat

val mainHandlerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    Handler(Looper.getMainLooper())
}

val asyncHandlerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // The thread is started before its looper is read, so all async tasks run one at a time on
    // this single background thread.
    val asyncThread = HandlerThread("common_thread").apply { start() }
    Handler(asyncThread.looper)
}

/**
 * 保留指定位数的浮点数。
 *
 * @param bit 小数点后位数。
 * @return 格式化后的浮点数。
 */
fun Double.formatDecimal(bit: Int): String {
    // Zero digits truncates toward zero rather than rounding, so 2.7 gives "2".
    if (bit == 0) {
        return this.toLong().toString()
    }
    // The pattern gets bit - 1 extra zeros, so bit 3 gives "#.000"; a negative bit leaves "#.0".
    val formatPattern = StringBuilder("#.0")
    for (i in 1 until bit) {
        formatPattern.append("0")
    }
    return DecimalFormat(formatPattern.toString()).format(this)
}

/**
 * 获取显式 intent。
 */
fun Intent.toExplicitIntent(): Intent? {
    // Returns null when no service matches this intent; otherwise the copy targets the resolved
    // service's package and class name.
    val resolveInfo = getContext().packageManager.resolveService(this, 0) ?: return null
    val packageName = resolveInfo.serviceInfo.packageName
    val className = resolveInfo.serviceInfo.name
    return Intent(this).apply {
        component = ComponentName(packageName, className)
    }
}

/**
 * 获取主线程 Handler
 */
fun getMainHandler(): Handler {
    return mainHandlerLazy.value
}

/**
 * 获取异步线程 Handler
 */
fun getAsyncHandler(): Handler {
    return asyncHandlerLazy.value
}

/**
 * 当 [View] 已经完成布局，则立即回调 [block] 否则将其设置一次性监听器，当布局完成时执行操作.
 */
fun View.whenLaidOut(block: () -> Unit) {
    if (ViewCompat.isLaidOut(this)) {
        return block()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself first, so block runs only after the first layout pass.
                removeOnLayoutChangeListener(this)

                // invoke now that we know we're laid out
                block()
            }
        })
    }
}

/**
 * 在任务线程（子线程）执行耗时操作
 */
fun postAsync(runnable: Runnable) = getAsyncHandler().post(runnable)

/**
 * 在任务线程（子线程）延时执行
 */
fun postAsyncDelayed(runnable: Runnable, delayTime: Long) =
    getAsyncHandler().postDelayed(runnable, delayTime)

fun runOnMainThread(runnable: Runnable) {
    // On the main thread the runnable runs inline; from any other thread it is queued to the main
    // looper.
    if (Looper.getMainLooper().thread != Thread.currentThread()) {
        getMainHandler().post(runnable)
    } else {
        runnable.run()
    }
}

fun postMainDelayed(runnable: Runnable, delayTime: Long) {
    getMainHandler().postDelayed(runnable, delayTime)
}

fun runAndLogErrors(block: () -> Unit) {
    runCatching(block).onFailure { logException("default", it) }
}

/**
 * 执行代码块并捕获异常日志
 * @param invoke 要执行的代码块。
 * 执行代码块，并在发生异常时记录异常日志。
 */
fun runWithErrorLog(invoke: () -> Unit) {
    runAndLogErrors { invoke() }
}

/**
 * 执行代码块并捕获异常
 * @param invoke 要执行的代码块。
 * 执行代码块，并在发生异常时不做处理。
 */
fun runSilently(invoke: () -> Unit) {
    // Any Throwable is caught and discarded without logging.
    runCatching { invoke() }
}
