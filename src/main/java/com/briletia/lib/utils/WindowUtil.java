package com.briletia.lib.utils;

import android.app.Activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window helpers for activities that draw behind the system bars.
 */
public final class WindowUtil {

    private WindowUtil() {
    }

    public interface OnBottomInsetChangedListener {
        void onBottomInsetChanged(int bottomInset);
    }

    /**
     * Reports the bottom inset of the system bars (navigation bar, or the keyboard when it is
     * larger) each time the window insets of the activity change.
     */
    public static void setOnBottomInsetChangedListener(Activity activity, OnBottomInsetChangedListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (view, insets) -> {
            int bottom = Math.max(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            listener.onBottomInsetChanged(bottom);
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
    }
}
