/*
 * Resolves colors, dimensions, drawables and strings through the application instance from
 * BaseApplication, so callers need no Context. Each lookup catches Resources.NotFoundException,
 * logs it through Logger2 under TAG and returns a fallback instead of throwing. The fallback is 0
 * for colors, null for dimensions and drawables, and an empty string for text. The vararg
 * getString overload routes to the plain or the formatted lookup, so both share that fallback.
 */
package app.common

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.api.BaseApplication

object ResUtils {

    const val TAG = "ResUtils"

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int {
        try {
            return ContextCompat.getColor(BaseApplication.getAppInstance(), resId)
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        // 0 is also the packed value of fully transparent black, so a caller cannot tell a missing
        // color from a real transparent one.
        return 0
    }


    @JvmStatic
    fun getColorCompat(@ColorRes resId: Int): Int {
        try {
            // From API 23 ContextCompat resolves the color; below it the older Resources.getColor
            // overload, which takes no theme, is used.
            if (Build.VERSION.SDK_INT >= 23) {
                return ContextCompat.getColor(BaseApplication.getAppInstance(), resId)
            } else {
                return BaseApplication.getAppInstance().resources.getColor(resId)
            }
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        return 0
    }

    @JvmStatic
    fun getDimension(@DimenRes resId: Int): Float? {
        try {
            return BaseApplication.getAppInstance().resources.getDimension(resId)
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        // Returning null rather than 0f lets callers tell a missing dimension from one that is
        // zero.
        return null
    }

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes resId: Int): Int? {
        try {
            // Unlike getDimension, this rounds the scaled value to whole pixels.
            return BaseApplication.getAppInstance().resources.getDimensionPixelSize(resId)
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        return null
    }

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        try {
            return ContextCompat.getDrawable(BaseApplication.getAppInstance(), resId)
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        return null
    }

    @JvmStatic
    fun getDimensionFloat(@DimenRes id: Int): Float {
        val value = TypedValue()
        // resolveRefs is true, so a reference is followed to its final value before value.float
        // reads it; the lookup goes through the system Resources, not the application's.
        Resources.getSystem().getValue(id, value, true)
        return value.float
    }

    /** The string, formatted with formatArgs when any are given. */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) getString(resId) else getFormattedString(resId, *formatArgs)

    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        try {
            return BaseApplication.getAppInstance().getString(resId)
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        return ""
    }

    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        try {
            return BaseApplication.getAppInstance().getString(resId, *formatArgs)
        } catch (e: Resources.NotFoundException) {
            Logger2.errorThrowable(TAG, e)
        }
        return ""
    }
}
