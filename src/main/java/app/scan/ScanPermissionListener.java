/*
 * A permission callback for starting a scan. On success it passes the granted flag, callback and
 * scan type it was built with to ScanManager.beginScanFlow. On denial or never-ask-again it passes
 * itself and the denied type to PermissionUtils.
 */
package app.scan;

import com.briletia.lib.scan.ScanType;
import com.briletia.lib.utils.permission.PermissionType;

import kotlin.jvm.functions.Function1;

import permission.PermissionCallback;
import permission.PermissionUtils;

/**
 * 扫描权限回调
 */
public final class ScanPermissionListener implements PermissionCallback {

    public final Boolean granted;
    public final Function1 callback;
    public final ScanType scanType;

    public ScanPermissionListener(Boolean granted, Function1 callback, ScanType scanType) {
        this.granted = granted;
        this.callback = callback;
        this.scanType = scanType;
    }

    @Override
    public final void onSuccess() {
        // The stored granted value is forwarded as it was given to the constructor, not recomputed
        // from this success call.
        ScanManager.INSTANCE.beginScanFlow(granted, callback, scanType);
    }

    @Override
    public void onDenied(PermissionType deniedType) {
        PermissionUtils.notifyPermissionDenied(this, deniedType);
    }

    @Override
    public void onNeverAskAgain(PermissionType type) {
        PermissionUtils.notifyPermissionDeniedForever(this, type);
    }


}
