/*
 * Declares permission guide keys and request codes 10 to 19 and 101 as constants. Each method body
 * is empty apart from isGuideShown, which always returns false, so calls show nothing and the
 * private static fields are not read or written by these methods.
 */
package com.alipay.mobile.scansdk.e;

import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

public class PermissionGuideUtils {

    public static final String PERMISSION_CHECK_PATH = "permisssion_check_path";

    public static final String PERMISSION_GUIDE_KEY = "permission_guide_key";

    public static final int REQUEST_CODE_10 = 10;

    public static final int REQUEST_CODE_11 = 11;

    public static final int REQUEST_CODE_12 = 12;

    public static final int REQUEST_CODE_13 = 13;

    public static final int REQUEST_CODE_14 = 14;

    public static final int REQUEST_CODE_15 = 15;

    public static final int REQUEST_CODE_16 = 16;

    public static final int REQUEST_CODE_17 = 17;

    public static final int REQUEST_CODE_18 = 18;

    public static final int REQUEST_CODE_19 = 19;

    public static final int REQUEST_CODE_CAMERA = 101;

    private static final String CAMERA_OPEN_ERROR_GUIDE_KEY = "camera_openerror_guide";

    private static final String CAMERA_PERMISSION_GUIDE_KEY = "camera_permission_guide";

    private static final String CAMERA_REBOOT_ERROR_STATUS_KEY = "camera_reboot_error_status";

    private static final String TAG = "PermissionGuideUtils";

    private static final String TAG_SCAN_GUIDE = "maScanPG";

    /**
     * Starts true, but setGuideEnabled does not assign it, so it keeps its initial value.
     */
    private static boolean guideEnabled = true;

    private static long lastShownTime;

    private static String pendingGuideKey;

    private static String pendingPath;

    public static void checkPermissionGuide(BaseFragmentActivity activity) {
    }

    public static void setGuideEnabled(boolean enabled) {
    }

    public static void showPermissionGuide(BaseFragmentActivity activity, boolean camera) {
    }

    public static void setGuideShown(boolean shown) {
    }

    /**
     * Returns a constant false regardless of any earlier setGuideShown call.
     */
    public static boolean isGuideShown() {
        return false;
    }

    public static void showRebootGuide(BaseFragmentActivity activity, boolean force) {
    }
}
