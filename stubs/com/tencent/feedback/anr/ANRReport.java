// Stand-in for the Tencent RQD crash-report SDK (com.tencent.feedback, shaded in the navigation SDK, not served): the ANR monitor. There is no crash service here; starting it does nothing.
package com.tencent.feedback.anr;

import android.content.Context;

public final class ANRReport {
    private ANRReport() {
    }

    public static void startANRMonitor(Context context) {
    }
}
