/*
 * Small helpers shared across the app: fixed-decimal number formatting, running work on the main
 * thread through one shared main-looper Handler, deferring work until a view is laid out, turning
 * an implicit service intent into an explicit one, and reporting errors to a tracking class
 * reached only through reflection. trackError caches that class's instance in a file-level
 * variable after the first successful lookup. The tryMethod wrappers send caught exceptions to
 * logging and, in one variant, also to trackError.
 */
package com.t3.common.utils

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.t3.common.contextGlobal
import java.text.DecimalFormat

private val handler = Handler(Looper.getMainLooper())

/**
 * Stays null until a lookup succeeds, so a failed lookup is retried on the next trackError call.
 */
private var iTrackDataAPI: Any? = null

fun Double.accuracyNum(bit: Int): String {
    if (bit == 0) {
        return toLong().toString()
    }
    // The pattern gets exactly bit decimals: bit 2 builds "#.00", so 3.14159 gives "3.14". Bit 0
    // instead truncates, so 3.9 gives "3".
    val builder = StringBuilder("#.0")
    for (i in 1 until bit) {
        builder.append("0")
    }
    return DecimalFormat(builder.toString()).format(this)
}

fun runInMainThread(runnable: Runnable) {
    // On the main thread the runnable runs synchronously before this returns; elsewhere it is
    // queued. runInMainThreadDelay below always queues, even on the main thread.
    if (Looper.getMainLooper().thread != Thread.currentThread()) {
        handler.post(runnable)
    } else {
        runnable.run()
    }
}

fun runInMainThreadDelay(runnable: Runnable, delayMillis: Long) {
    handler.postDelayed(runnable, delayMillis)
}

fun View.layoutAvailable(block: () -> Unit) {
    if (ViewCompat.isLaidOut(this)) {
        block()
    } else {
        this.addOnLayoutChangeListener(
            object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener is removed before block runs, so the block fires once, on the
                    // first layout pass.
                    removeOnLayoutChangeListener(this)
                    block()
                }
            },
        )
    }
}

fun Intent.createExplicitFromImplicitIntent(): Intent? {
    // Resolve the service that matches the given intent
    val pm: PackageManager = contextGlobal.packageManager
    val resolveInfo = pm.resolveService(this, 0)

    // Get component info and create ComponentName
    val serviceInfo: ServiceInfo = resolveInfo?.serviceInfo ?: return null
    val packageName: String = serviceInfo.packageName
    val className: String = serviceInfo.name
    val component = ComponentName(packageName, className)

    // Create a new intent. Use the old one for extras and such reuse
    val explicitIntent = Intent(this)

    // Set the component to be explicit
    explicitIntent.component = component

    return explicitIntent
}

@SuppressLint("PrivateApi")
fun trackError(error: String) {
    try {
        if (iTrackDataAPI == null) {
            val clazz = Class.forName("com.android.track.sdk.TrackDataAPI")
            // A null instance ends the call without caching anything.
            val iTrackDataAPIObj: Any = reflectPublicStaticMethod(clazz, "instance") ?: return
            iTrackDataAPI = clazz.cast(iTrackDataAPIObj)
        }
        val instance = iTrackDataAPI
        instance ?: return
        reflectPublicMethod(
            instance,
            "track",
            arrayOf(String::class.java, Map::class.java),
            arrayOf("00", hashMapOf("error" to error)),
        )
    } catch (ignore: Exception) {
    }
}

@SuppressLint("PrivateApi")
fun trackError(ex: Throwable) {
    val error = Log.getStackTraceString(ex)
    trackError(error)
}

fun <R> tryMethodErrorTrack(block: () -> R) {
    // Only Exception is caught, so Errors still propagate, and the block's result is discarded.
    try {
        block()
    } catch (ex: Exception) {
        logStackTrace("zdd", ex)
        trackError(ex)
    }
}

fun <R> tryMethod(block: () -> R) {
    try {
        block()
    } catch (ex: Exception) {
        logStackTrace("zdd", ex)
    }
}

fun <R> tryMethodIgnore(block: () -> R) {
    try {
        block()
    } catch (ignore: Exception) {
    }
}
