/*
 * Handles permission results for a WorkOnFragment. When permission is granted, it resets the
 * fragment's state through the static WorkOnFragment.resetState rather than resetPage. Denials and
 * never-ask-again answers go to the PermissionUtils notifiers with this callback and the
 * permission type.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class WorkOnPermissionCallback implements PermissionCallback {

    public final WorkOnFragment activity;

    public WorkOnPermissionCallback(final WorkOnFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        WorkOnFragment.resetState(activity);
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
