/*
 * Resolves colours, dimensions, drawables and strings through the application context from
 * BaseApp, turning a missing resource into a logged fallback instead of an exception. Each getter
 * catches only Resources.NotFoundException and logs it with infoLog under TAG. The exception is
 * getSystemFloatValue, which reads the platform's own resources and catches nothing.
 */
package com.briletia.lib.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.briletia.lib.base.app.BaseApp

object ResUtils {

    private const val TAG = "ResUtils"

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int {
        return try {
            ContextCompat.getColor(BaseApp.getBaseApp(), resId)
        } catch (e: Resources.NotFoundException) {
            infoLog(TAG, e)
            // 0 is also a valid colour value (fully transparent), so callers cannot tell a missing
            // colour from a real transparent one.
            0
        }
    }

    @JvmStatic
    fun getDimension(@DimenRes resId: Int): Float? {
        return try {
            BaseApp.getBaseApp().resources.getDimension(resId)
        } catch (e: Resources.NotFoundException) {
            infoLog(TAG, e)
            null
        }
    }

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes resId: Int): Int? = try {
        BaseApp.getBaseApp().resources.getDimensionPixelSize(resId)
    } catch (e: Resources.NotFoundException) {
        infoLog(TAG, e)
        null
    }

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(BaseApp.getBaseApp(), resId)
        } catch (e: Resources.NotFoundException) {
            infoLog(TAG, e)
            null
        }
    }

    @JvmStatic
    fun getSystemFloatValue(@DimenRes resId: Int): Float {
        val value = TypedValue()
        // Resources.getSystem() only sees framework resources, so resId must be a platform id; a
        // missing id throws to the caller.
        Resources.getSystem().getValue(resId, value, true)
        return value.float
    }

    /**
     * 不带参的 string
     */
    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        return try {
            BaseApp.getBaseApp().getString(resId)
        } catch (e: Resources.NotFoundException) {
            infoLog(TAG, e)
            ""
        }
    }

    /**
     * 带参的 string
     */
    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String? {
        return try {
            // Only a missing resource is caught; arguments that don't match the format string
            // still throw.
            BaseApp.getBaseApp().getString(resId,  *formatArgs)
        } catch (e: Resources.NotFoundException) {
            infoLog(TAG, e)
            null
        }
    }
}
