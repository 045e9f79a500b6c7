/*
 * Permission callback for the capture preparation fragment: a grant starts the fragment's system
 * image selection, while a denial or a never-ask-again answer is passed to PermissionUtils with
 * this callback and the permission type.
 */
package com.briletia.camera.take;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionUtils;
import permission.PermissionCallback;

public final class CapturePrepareSecondGrantedHandler implements PermissionCallback {
    /**
     * Fragment passed to the static entry point on success; it is set once in the constructor.
     */
    public final CapturePrepareFragment fragment;

    public CapturePrepareSecondGrantedHandler(CapturePrepareFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        CapturePrepareFragment.invokeSelectSysImage(fragment);
    }

    @Override
    public void onDenied(PermissionType permissionType) {
        PermissionUtils.notifyPermissionDenied(this,permissionType);
    }

    @Override
    public void onNeverAskAgain(PermissionType permissionType) {
        PermissionUtils.notifyPermissionDeniedForever(this,permissionType);
    }
}
