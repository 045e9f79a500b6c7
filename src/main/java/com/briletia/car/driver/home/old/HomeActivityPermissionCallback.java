/*
 * Handles permission results for a WorkOnFragment. When permission is granted, it resets the
 * fragment's page through the static WorkOnFragment.resetPage. On a denial, with or without
 * never-ask-again, it passes this callback and the permission type to the matching PermissionUtils
 * notifier.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class HomeActivityPermissionCallback implements PermissionCallback {

    public final WorkOnFragment activity;

    public HomeActivityPermissionCallback(WorkOnFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        WorkOnFragment.resetPage(activity);
    }

    @Override
    public void onDenied(PermissionType permission) {
        PermissionUtils.notifyPermissionDenied(this, permission);
    }

    @Override
    public void onNeverAskAgain(PermissionType permission) {
        PermissionUtils.notifyPermissionDeniedForever(this, permission);
    }
}
