/*
 * Permission callback that calls WebActivity.runCameraOrVideo on the held activity once the
 * permission is granted. Denied and never-ask-again results go to PermissionUtils, which receives
 * this callback and the permission type.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class WebActivityPermissionCallbackOne implements PermissionCallback {

    public final WebActivity activity;

    public WebActivityPermissionCallbackOne(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onSuccess() {
        WebActivity.runCameraOrVideo(activity);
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
