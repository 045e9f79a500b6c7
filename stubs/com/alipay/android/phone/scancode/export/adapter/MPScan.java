// Stand-in for the mPaaS scan SDK's MPScan (not served): the camera scanner does not run here, so no scan page opens and no result is delivered.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;

import com.alipay.android.phone.scancode.export.ScanRequest;

public final class MPScan {
    private MPScan() {
    }

    public static void startMPaasScanFullScreenActivity(Activity activity, ScanRequest request, MPScanCallbackAdapter callback) {
    }
}
