/*
 * Reads dimension resources through the application-wide Resources, so callers need no Context.
 */
package app.common;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

import app.api.BaseApplication;

public class DimenUtils {
    public static float getDimension(@DimenRes int id) {
        // getDimension returns the value scaled to pixels for the current display.
        return BaseApplication.getAppInstance().getResources().getDimension(id);
    }

    public static float getDimensionValue(@DimenRes int dimenId) {
        Context context = BaseApplication.getAppInstance();
        TypedValue value = new TypedValue();
        // resolveRefs true follows references to the final value. getFloat reads the raw data as a
        // float and does not scale it, so this suits float-typed dimen items.
        context.getResources().getValue(dimenId, value, true);
        return value.getFloat();
    }
}
