/*
 * Permission callback that wraps a HeatMapFragment.LocationPermissionRunnable: a grant runs the
 * runnable's static callLocate, while denials go to PermissionUtils.
 */
package heatmap;

import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

/**
 * 功能: 创建权限回调
 */

public final class HeatMapDialogPermissionListener implements PermissionCallback {

    public final HeatMapFragment.LocationPermissionRunnable callback;

    public HeatMapDialogPermissionListener(HeatMapFragment.LocationPermissionRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onDenied(PermissionType type) {
        // Both denial paths pass this listener and the permission type; the wrapped runnable is
        // not told.
        PermissionUtils.notifyPermissionDenied(this, type);
    }

    @Override
    public void onNeverAskAgain(PermissionType type) {
        PermissionUtils.notifyPermissionDeniedForever(this, type);
    }

    @Override
    public final void onSuccess() {
        HeatMapFragment.LocationPermissionRunnable.callLocate(callback);
    }
}
