// Stand-in for the mPaaS scan SDK's MPScanCallbackAdapter (not served): receives the result of a scan.
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;

public abstract class MPScanCallbackAdapter {
    /** Called with the scan page's context when a code was read; true when the result was handled. */
    public abstract boolean onScanFinish(Context context, MPScanResult result, MPScanStarter starter);
}
