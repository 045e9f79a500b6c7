package com.t3.floatwindow.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.t3.floatwindow.util.PermissionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Float windows shown over other apps, kept by tag, and the overlay permission they need.
 */
public final class FloatWindow {

    private static final Map<String, View> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    /**
     * Answers at once when the overlay permission is already granted; otherwise opens the system
     * page for it and answers when the driver comes back. Needs a FragmentActivity to hear the
     * return; from any other context a missing permission fails.
     */
    public static void requestPermission(Context context, PermissionListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            listener.onSuccess();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            listener.onFail();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Removes the float window shown under tag; nothing happens when none is.
     */
    public static void destroy(String tag) {
        View view = WINDOWS.remove(tag);
        if (view != null && view.isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(view);
        }
    }

    /**
     * Opens the overlay permission page and reports whether it was granted on return.
     */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "float_window_permission";
        private static final int REQUEST_OVERLAY = 1998;
        PermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restored with a rebuilt screen: the page opened before is still open, and its
            // answer comes back here.
            if (savedInstanceState != null) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName()));
            startActivityForResult(intent, REQUEST_OVERLAY);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_OVERLAY) {
                return;
            }
            if (listener != null) {
                if (Settings.canDrawOverlays(requireContext())) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
