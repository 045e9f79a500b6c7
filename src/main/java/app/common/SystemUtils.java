/*
 * Static helpers around Android system services. They cover a screen-dim wake lock kept in a
 * static field between acquire and release, screen density and size from the default display, and
 * a foreground check from the running process list. Keyguard state and a running-service lookup
 * are also provided. The screen methods use the application instance, while the others use the
 * context passed in.
 */
package app.common;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

import app.api.BaseApplication;

/**
 * <p>
 * Title: SystemUtils
 * </p>
 * <p>
 * Description: 系统服务相关工具方法<br>
 * 整合了WakeLock、当前应用是否位于后台、系统是否锁定，屏幕大小等相关功能<br>
 */
public class SystemUtils {

    // 保存已获取的WakeLock，以便释放同一个锁
    private static PowerManager.WakeLock wakeLock;

    public static void acquireWakeLock(Context context) {
        PowerManager manager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
        // Each call replaces the stored reference, so releaseWakeLock acts only on the most
        // recently acquired lock. ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
        // taken.
        wakeLock = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        // The lock is acquired without a timeout, so it stays held until releaseWakeLock is
        // called.
        wakeLock.acquire();
    }

    public static float getScreenDensity() {
        WindowManager wm = (WindowManager) BaseApplication.getAppInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    public static Point getScreenSize() {
        WindowManager wm = (WindowManager) BaseApplication.getAppInstance().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }


    @Deprecated
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(context.getPackageName())) {
                // Only the process named after the package is checked. Any importance other than
                // IMPORTANCE_FOREGROUND, or no matching process, counts as background.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /** The opposite of {@link #isAppInBackground(Context)}. */
    public static boolean isAppInForeground(Context context) {
        return !isAppInBackground(context);
    }

    //判断是否锁屏
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned, so a service outside that list reads as not
        // running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            Logger2.debugTagged("TAG", "com.briletia.lib.service:" + serviceList.get(i).service.getClassName());
            // Matching compares the full class name exactly.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                Logger2.debug("服务存在");
                break;
            }
        }
        if(!isRunning)
        Logger2.debug("服务不存在");
        return isRunning;
    }

    public static void releaseWakeLock(Context context) {
        // Does nothing when no lock was acquired or the lock is no longer held; the context is not
        // used.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
