/*
 * Permission callback for one capture request: once the permission is granted it starts direct
 * image capture for the held CaptureEntity on the held WebActivity. Denied and never-ask-again
 * results go to PermissionUtils together with this callback.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.entity.CaptureEntity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class CaptureEntityPermissionCallbackOne implements PermissionCallback {

    public final WebActivity activity;
    public final CaptureEntity captureEntity;

    public CaptureEntityPermissionCallbackOne(WebActivity webActivity, CaptureEntity captureEntity) {
        this.activity = webActivity;
        this.captureEntity = captureEntity;
    }

    @Override
    public final void onSuccess() {
        // Both fields are set once in the constructor, so the activity and entity given there are
        // the ones used here.
        WebActivity.startCaptureImageDirect(activity, captureEntity);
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
