package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * 悬浮窗权限：查询与跳转系统授权页（结果以请求码 {@value #REQUEST_CODE} 回到发起的 Fragment）。
 */
public final class FloatWindowHelper {

    public static final int REQUEST_CODE = 293;

    private FloatWindowHelper() {
    }

    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return context != null && Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Context context, Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
