/*
 * Permission callback bound to one HeatMapFragment. A grant resets that fragment's camera through
 * HeatMapFragment.resetCameraOf, and a denial or never-ask-again goes to PermissionUtils together
 * with this listener.
 */
package heatmap;

import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

/**
 * 功能: 创建权限回调
 */

public final class HeatMapLocationPermissionListener implements PermissionCallback {

    public final HeatMapFragment view;

    public HeatMapLocationPermissionListener(HeatMapFragment view) {
        this.view = view;
    }

    @Override
    public void onDenied(PermissionType type) {
        PermissionUtils.notifyPermissionDenied(this, type);
    }

    @Override
    public void onNeverAskAgain(PermissionType type) {
        PermissionUtils.notifyPermissionDeniedForever(this, type);
    }

    @Override
    public final void onSuccess() {
        HeatMapFragment.resetCameraOf(view);
    }

}
