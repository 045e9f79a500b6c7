// Stand-in for the Tencent Cloud OCR SDK's PermissionsHandler (local AAR, not served): holds the
// callback of the pending camera permission request; BaseActivity delivers the result to it.
package com.tencent.ocr.sdk.activity;

public class PermissionsHandler {

    public static final class Instance {
        public static final PermissionsHandler INSTANCE = new PermissionsHandler();
    }

    public interface PermissionCallback {
        void forbidPermissions();

        void goSettingPermissions();

        void passPermissions();
    }

    public PermissionCallback permissionCallback;
}
