/*
 * Process-wide toast helper that shows text or string resources for the short or long duration. It
 * uses either the default factory or a supplied ToastFactory, such as the lazily created centered
 * one. Every path ends in showWithDuration, which ignores null text, cancels the previous toast
 * and posts creation to the main thread. There, showToast replaces currentToast, so only the
 * latest toast is tracked.
 */
package com.melberen.common.utils

import android.annotation.SuppressLint
import android.os.Build
import android.widget.Toast

import androidx.annotation.StringRes

import app.toast.CustomToast
import app.toast.ToastFactory

import com.melberen.common.getContext

object ToastUtil {
    /**
     * Last toast created by showToast; cancelToast and the next show call cancel it.
     */
    private var currentToast: Toast? = null

    val centerToastFactory by lazy {
        CustomToast()
    }

    fun cancelToast() {
        currentToast?.cancel()
    }

    /**
     * Shows [msg] with [centerToastFactory]; [longDuration] selects the long duration.
     */
    @JvmOverloads
    fun showCenterText(msg: CharSequence?, longDuration: Boolean = false) {
        if (longDuration) {
            showLongTextWith(msg, centerToastFactory)
        } else {
            showShortTextWith(msg, centerToastFactory)
        }
    }

    /**
     * Shows the string resource [msg] with [centerToastFactory]; [longDuration] selects the long duration.
     */
    @JvmOverloads
    fun showCenterRes(@StringRes msg: Int, longDuration: Boolean = false) {
        if (longDuration) {
            showLongResWith(msg, centerToastFactory)
        } else {
            showShortResWith(msg, centerToastFactory)
        }
    }

    @JvmOverloads
    fun showShortTextWith(msg: CharSequence?, factory: ToastFactory? = null) {
        showWithDuration(msg, Toast.LENGTH_SHORT, factory)
    }

    @JvmOverloads
    fun showShortResWith(@StringRes msg: Int, factory: ToastFactory? = null) {
        // The resource is resolved on the calling thread, before the hop to the main thread.
        showWithDuration(getContext().getString(msg), Toast.LENGTH_SHORT, factory)
    }

    @JvmOverloads
    fun showLongTextWith(msg: CharSequence?, factory: ToastFactory? = null) {
        showWithDuration(msg, Toast.LENGTH_LONG, factory)
    }

    @JvmOverloads
    fun showLongResWith(@StringRes msg: Int, factory: ToastFactory? = null) {
        // Resolves the string, then reuses the text path with LENGTH_LONG.
        showLongTextWith(getContext().getString(msg), factory)
    }

    @SuppressLint("ShowToast")
    private fun showWithDuration(
        msg: CharSequence?,
        duration: Int,
        toastFactory: ToastFactory? = null
    ) {
        if (msg == null) {
            return
        }
        // Cancels on the caller's thread right away; the replacement is created later on the main
        // thread.
        cancelToast()

        runOnMainThread {
            showToast(toastFactory, msg, duration)
        }
    }

    private fun showToast(factory: ToastFactory?, sequence: CharSequence, duration: Int) {
        // With no factory, the shared ToastFactory.factory is used and the toast is always shown.
        if (factory == null) {
            // The default toast.
            currentToast = ToastFactory.factory.makeToast(
                getContext(),
                sequence,
                duration
            )
            currentToast?.show()
        } else {
            // currentToast is replaced even when the toast below is not shown, so a later
            // cancelToast targets this unshown toast.
            currentToast = factory.makeToast(
                getContext(),
                sequence,
                duration
            )
            // Skipped on Android 11+ while isForeground is false.
            if (!isForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // No op
            } else {
                currentToast?.show()
            }
        }
    }
}
