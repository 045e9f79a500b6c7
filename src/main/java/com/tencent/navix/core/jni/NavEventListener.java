/*
 * Gathers the engine callbacks shared by every travel mode: GPS and smart-location updates,
 * reroute start, success and failure, data readiness and TTS requests, plus the inherited log,
 * report and session callbacks. AbstractNavListener implements all but onRerouteSucceed, whose
 * plan arrives as a generic JceStruct that each mode's adapter casts to its own plan type.
 */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCSmartLocInfo;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.core.common.logevent.LogEventListener;
import com.tencent.navix.core.common.reporter.ReportEventListener;

public interface NavEventListener extends LogEventListener, ReportEventListener, NavSessionListener {
    void onGpsStatusUpdate(JCGpsStatusInfo info);

    void onSmartLocUpdate(JCSmartLocInfo info);

    void onRerouteSucceed(RouteSearchReason reason, JceStruct driveNavRoutePlan);

    void onRerouteFail(RouteSearchReason reason, JCError err);

    void onNavigationDataReady(String sessionId, boolean ready);

    boolean onPlayTts(JCNavTTSInfo ttsInfo);

    void onStartRerouting(RouteSearchReason reason);
}
