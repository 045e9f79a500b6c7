/*
 * Carries camera launch settings through a permission request. On success it passes the stored
 * activity, camera id, maximum width, front flag and quality unchanged to CameraPreviewActivity's
 * launcher. On a denial or a never-ask-again result it hands itself and the permission type to the
 * matching PermissionUtils notice.
 */
package app.camera;

import android.app.Activity;

import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

public final class CameraPermissionCallback implements PermissionCallback {

    /**
     * Fixed at construction, so each callback serves one launch request.
     */
    public final Activity activity;
    public final int cameraId;
    public final int maxWidth;
    public final boolean front;
    public final int quality;

    public CameraPermissionCallback(Activity activity, int cameraId, int maxWidth, boolean front, int quality) {
        this.activity = activity;
        this.cameraId = cameraId;
        this.maxWidth = maxWidth;
        this.front = front;
        this.quality = quality;
    }

    @Override
    public final void onSuccess() {
        CameraPreviewActivity.Companion.launchCamera(activity, cameraId, maxWidth, front, quality);
    }

    @Override
    public void onDenied(PermissionType permissionType) {
        PermissionUtils.notifyPermissionDenied(this, permissionType);
    }

    @Override
    public void onNeverAskAgain(PermissionType permissionType) {
        PermissionUtils.notifyPermissionDeniedForever(this, permissionType);
    }
}
