/*
 * Permission callback for the capture preparation fragment: a grant runs the fragment's pre-commit
 * step, while a denial or a never-ask-again answer is passed to PermissionUtils with this callback
 * and the permission type.
 */
package com.briletia.camera.take;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionUtils;
import permission.PermissionCallback;

public final class CapturePrepareGrantedHandler implements PermissionCallback {
    /**
     * Fragment passed to the static entry point on success; it is set once in the constructor.
     */
    public final CapturePrepareFragment fragment;

    public CapturePrepareGrantedHandler(CapturePrepareFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        CapturePrepareFragment.invokePreCommit(fragment);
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
