/*
 * Checks whether location is enabled and whether coarse-location or record-audio permission is
 * granted, then either hands a request to PermissionManager or shows a two-button dialog whose
 * confirm button opens this app's system details settings. Location checks test the enabled state
 * first and the permission second, and either failure counts as needing a prompt.
 * showLocationDialogIfNeeded also raises a click counter kept through SP and asks
 * PermissionManager.checkPermissionLimit whether the dialog may appear, resetting one stored value
 * after it shows. Boolean returns tell callers whether a prompt was needed.
 */
package com.briletia.lib.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.briletia.lib.common.dialog.TwoSelectorDialog;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;

public class LocationUtil {

    /**
     * Builds the dialog without showing it; back dismisses it but touching outside does not, and
     * confirm dismisses before launching settings with the same context.
     */
    private static TwoSelectorDialog createLocationServiceDialog(Context context) {
        TwoSelectorDialog twoSelectorDialog = new TwoSelectorDialog(context,
                "定位服务已关闭",
                "您需要打开定位权限，才可以发布行程。请到设置->隐私->定位服务中开启【示例应用】定位服务",
                "取消",
                "设置");
        twoSelectorDialog
                .setCancelListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                .setConfirmListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    openAppSettings(context);
                })
                .setCancelableOnBack(true)
                .setCancelableOnTouchOutside(false);
        return twoSelectorDialog;
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when location is off or the coarse permission is missing, and only then obtains
     * the PermissionManager instance with the callback and starts the request; with both satisfied
     * it returns false and the callback is not passed on.
     */
    public static boolean requestLocationPermission(Context context, PermissionManager.PermissionCallBack permissionCallBack) {
        boolean isNeedShowGrantDialog = false;
        boolean isGpsOpen = PermissionManager.isLocationEnabled(context);
        if (!isGpsOpen) {
            isNeedShowGrantDialog = true;
            TLogExtKt.log("Gps 未打开");
        } else if (!hasCoarseLocationPermission(context)) {
            isNeedShowGrantDialog = true;
            TLogExtKt.log("Gps 打开但没有权限");
        }

        if (isNeedShowGrantDialog) {
            PermissionManager.getInstance(context, permissionCallBack).requestLocationPermission();
        }
        return isNeedShowGrantDialog;
    }

    /**
     * Same pattern for audio: true means a request was started.
     */
    public static boolean requestRecordAudioPermission(Context context, PermissionManager.PermissionCallBack permissionCallBack) {
        boolean isNeedShowGrantDialog = !hasRecordAudioPermission(context);
        if (isNeedShowGrantDialog) {
            PermissionManager.getInstance(context, permissionCallBack).requestAudioPermission();
        }
        return isNeedShowGrantDialog;
    }


    /**
     * 先判断是否要弹框，然后再弹框
     */
    public static boolean showLocationDialogIfNeeded(Context context, boolean isShowDialog) {
        boolean showDialog = false;
        boolean isGpsOpen = PermissionManager.isLocationEnabled(context);
        if (!isGpsOpen) {
            showDialog = true;
            TLogExtKt.log("Gps 未打开");
        } else if (PermissionManager.isLocationEnabled(context) && !hasCoarseLocationPermission(context)) {
            showDialog = true;
            TLogExtKt.log("Gps 打开但没有权限");
        }


        if (showDialog) {
            // Counts every case that needs a prompt, even when isShowDialog is false or the limit
            // blocks the dialog; a stored 3 becomes 4.
            SP.getInstance().putInt("GRANT_PERMISSION_CLICK", SP.getInstance().getInt("GRANT_PERMISSION_CLICK", 0) + 1);
            int limitType = PermissionManager.checkPermissionLimit();
            // A limit type of 0 suppresses the dialog, yet the method still returns true so the
            // caller knows a prompt was needed.
            if (0 != limitType && showDialog && isShowDialog) {
                //可以弹框
                createLocationServiceDialog(context).show();

                // After showing, type 1 clears the stored date string and type 2 resets the click
                // count to 0.
                if (1 == limitType) {
                    SP.getInstance().putString("GRANT_PERMISSION_DATE", "");
                } else if (2 == limitType) {
                    SP.getInstance().putInt("GRANT_PERMISSION_CLICK", 0);
                }
            }
        }
        return showDialog;
    }

    /**
     * 跳转到系统应用详情设置
     */
    public static void openAppSettings(Context context) {
        // The "package:" URI makes the settings screen open on this app's own details page.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        // NEW_TASK lets startActivity run from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
