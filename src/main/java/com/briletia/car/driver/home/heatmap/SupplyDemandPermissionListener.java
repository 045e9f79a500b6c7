/*
 * Receives the outcome of a permission request for one SupplyDemandMapActivity. When the
 * permission is granted, it resumes location tracking through the activity's companion. On a
 * denial, whether temporary or permanent, it forwards the permission type to the matching
 * PermissionUtils notice.
 */
package com.briletia.car.driver.home.heatmap;

import permission.PermissionCallback;
import permission.PermissionUtils;

import com.briletia.lib.utils.permission.PermissionType;

public final class SupplyDemandPermissionListener implements PermissionCallback {

    public final SupplyDemandMapActivity activity;

    public SupplyDemandPermissionListener(SupplyDemandMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        SupplyDemandMapActivity.Companion.resumeLocationTracking(activity);
    }

    @Override
    public void onDenied(PermissionType type) {
        PermissionUtils.notifyPermissionDenied(this, type);
    }

    @Override
    public void onNeverAskAgain(PermissionType type) {
        PermissionUtils.notifyPermissionDeniedForever(this, type);
    }
}
