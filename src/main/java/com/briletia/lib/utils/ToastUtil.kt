/*
 * Shows short or long toasts built from a custom centered layout, using the application context
 * from BaseApp so callers need no Context. Every public entry point resolves resource text where
 * needed and funnels into showToast. showToast cancels the previous toast held in currentToast
 * before creating the next one, so rapid calls replace messages rather than queue them. On API 24
 * and 25 the toast's internal handler is wrapped in HandlerProxy through reflection.
 */
package com.briletia.lib.utils

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.t3.car.driver.base.lib.R
import com.briletia.lib.base.app.BaseApp
import java.lang.reflect.Field
import kotlin.jvm.JvmStatic

object ToastUtil {

    /**
     * Holds the last toast only so the next call can cancel it; it is never cleared.
     */
    private var currentToast: Toast? = null


    @JvmStatic
    fun showShortByResId(@StringRes resId: Int) {
        val content = BaseApp.getBaseApp().getString(resId)
        showShort(content)
    }

    @JvmStatic
    fun showShort(content: String) {
        showToast(content, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLongByResId(@StringRes resId: Int) {
        val content = BaseApp.getBaseApp().getString(resId)
        showLong(content)
    }

    @JvmStatic
    fun showLong(content: String) {
        showToast(content, Toast.LENGTH_LONG)
    }

    private fun showToast(content: String, mDuration: Int = Toast.LENGTH_SHORT) {
        // When EmptyUtil reports the content as empty, the method returns before cancelling, so
        // any current toast stays visible.
        if (EmptyUtil.isEmptyString(content)) {
            return
        }
        try {
            if (currentToast != null) {
                currentToast!!.cancel()
            }
            currentToast = Toast(BaseApp.getBaseApp())
            val inflater = LayoutInflater.from(BaseApp.getBaseApp())
            val view = inflater.inflate(R.layout.base_lay_toast, null)
            val tvToast = view.findViewById<TextView>(R.id.tvToast)!!
            currentToast!!.view = view
            currentToast!!.setGravity(Gravity.CENTER, 0, 0)
            currentToast!!.duration = mDuration
            tvToast.text = content

            // The range covers API 24 and 25 only: from N up to, but not including, O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            ) {
                hookToastHandler(currentToast)
            }
            currentToast!!.show()
        } catch (throwable: Exception) {
            logError("toast exception: " + throwable.message)
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun hookToastHandler(toast: Toast?) {
        val mTNField: Field
        try {
            // Reflection reaches Toast's private mTN object and its mHandler field; if either
            // field is absent, the exception is printed and the toast shows unwrapped.
            mTNField = Toast::class.java.getDeclaredField("mTN")
            mTNField.isAccessible = true
            val mTN = mTNField[toast]
            val mHandlerField = mTN.javaClass.getDeclaredField("mHandler")
            mHandlerField.isAccessible = true
            val handle: Handler = mHandlerField[mTN] as Handler
            mHandlerField[mTN] = HandlerProxy(handle)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards every message to the original handler and drops a WindowManager.BadTokenException,
     * so a toast whose window token is gone fails silently instead of crashing.
     */
    class HandlerProxy(private val mHandler: Handler) : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                mHandler.handleMessage(msg)
            } catch (e: WindowManager.BadTokenException) {
                // ignore
            }
        }
    }
}
