// Stand-in for the Tencent navigation SDK's ReportEventListener (not served): statistics events of the
// navigation engine.
package com.tencent.navix.core.common.reporter;

import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.jni.NativeListener;

public interface ReportEventListener extends NativeListener {
    void onReportEvent(JCReportEvent event);
}
