/*
 * Receives navigation-engine callbacks that carry JC-prefixed structures, converts them with
 * NavDataConverter, and fans them out through the NavObserverHub given at construction. Two
 * observer groups are used: getJniObservers() reaches internal listener types such as
 * NavSessionListener, LogEventListener and ReportEventListener, often with the raw structure,
 * while getPublicObservers() reaches BaseNavigatorObserver and NavigatorLogObserver with converted
 * values. For start, stop and will-arrive, internal listeners are dispatched before public
 * observers. The TTS player set through setTtsPlayer, and the count of TTS requests that found no
 * player, are the only mutable state.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.DriveNavigator;
import com.tencent.navix.core.NavObserverHub;
import com.tencent.navix.core.common.NavDataConverter;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.common.jce.navcore.JCSmartLocInfo;
import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.core.common.logevent.LogEventListener;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.common.reporter.ReportEventListener;
import com.tencent.navix.core.location.LocationController;
import com.tencent.navix.core.util.NavLog;

/**
 * AbstractNavListener
 * 基础导航回调适配器，是{@link DriveNavAdapter} 与{@link NonMotorNavAdapter}的基本实现
 */
public abstract class AbstractNavListener implements NavEventListener {
    /**
     * Player used by onPlayTts; while it is null, each TTS request is counted and acknowledged
     * without being played.
     */
    private NavigatorTTSPlayer ttsPlayer = null;
    /**
     * Number of onPlayTts calls that found no player, used to send only every thirtieth report;
     * setting a player does not reset it.
     */
    private int ttsPlayerNullCount = 0;

    /**
     * Hub whose observer registries every callback dispatches through; subclasses dispatch their
     * own events through the same hub.
     */
    public final NavObserverHub context;

    public AbstractNavListener(NavObserverHub context) {
        this.context = context;
    }

    /**
     * May be called at any point; onPlayTts reads the field once into a local, so a single call
     * never mixes two players.
     */
    public final void setTtsPlayer(NavigatorTTSPlayer ttsPlayer) {
        this.ttsPlayer = ttsPlayer;
    }

    @Override
    public final void onReportEvent(JCReportEvent e) {
        // Report events go only to internal ReportEventListener observers; no public observer is
        // told.
        context.getJniObservers().dispatch(ReportEventListener.class, listener -> listener.onReportEvent(e));
    }

    @Override
    public final void onWillArriveDestination() {
        // Internal session listeners are dispatched before public observers, the same order used
        // for start and stop below.
        context.getJniObservers().dispatch(NavSessionListener.class, NavSessionListener::onWillArriveDestination);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class, BaseNavigatorObserver::onWillArriveDestination);
    }

    @Override
    public final void onDidStartNavigation() {
        context.getJniObservers().dispatch(NavSessionListener.class, NavSessionListener::onDidStartNavigation);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class, BaseNavigatorObserver::onDidStartNavigation);
    }

    @Override
    public final void onDidStopNavigation() {
        context.getJniObservers().dispatch(NavSessionListener.class, NavSessionListener::onDidStopNavigation);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class, BaseNavigatorObserver::onDidStopNavigation);
    }

    /**
     * Returns this instance typed as the engine-facing interface, so callers can register it
     * without naming the adapter class.
     */
    public final NavEventListener asEventListener() {
        return this;
    }

    @Override
    public final void onRerouteFail(final RouteSearchReason reason, final JCError err) {
        // Converted once outside the lambda so every observer receives the same NavError; the
        // reason is passed as its numeric value().
        final NavError navError = NavDataConverter.toError(err);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                observer -> observer.onRerouteDidFail(reason.value(), navError));
    }

    @Override
    public final void onStartRerouting(final RouteSearchReason reason) {
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                observer -> observer.onStartRerouting(reason.value()));
    }

    @Override
    public final boolean onPlayTts(final JCNavTTSInfo jcInfo) {
        // Public observers see every TTS request, including ones that go unplayed because no
        // player is set.
        final NavTTSInfo ttsInfo = NavDataConverter.toTTSInfo(jcInfo);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class, observer -> observer.onPlayTTS(ttsInfo));
        NavLog.debug("tts_dev", "OnPlayTTS " + jcInfo.content);
        // Local copy so the null check and the broadcast use the same reference even if
        // setTtsPlayer changes the field in between.
        final NavigatorTTSPlayer p = ttsPlayer;
        if (p == null) {
            // 播报器缺失时每 30 次上报一次
            if (ttsPlayerNullCount % 30 == 0) {
                // Trace: the first call without a player sees count 0 and reports, calls two to
                // thirty see 1 to 29 and send nothing, and the thirty-first sees 30 and reports
                // again; each report carries DriveNavigator.lastSessionId.
                EventReporter.create("TTS_PLAYER_NULL", DriveNavigator.lastSessionId, "").send();
            }
            ttsPlayerNullCount += 1;
            // Returns true without playing anything; when a player exists, its broadcast result is
            // returned unchanged instead.
            return true;
        }
        return p.broadcast(ttsInfo);
    }

    @Override
    public final void onGpsStatusUpdate(JCGpsStatusInfo info) {
        final NavGpsStatusInfo gpsStatusInfo = NavDataConverter.toGpsStatusInfo(info);
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                observer -> observer.onGPSStatusChanged(gpsStatusInfo));
    }

    @Override
    public final void onLogEvent(final int level, final int logEvent, final String param0, final String param1) {
        // Internal listeners get the raw integer code and both parameters; public log observers
        // get the LogEvent name and only param0.
        context.getJniObservers().dispatch(LogEventListener.class,
                listener -> listener.onLogEvent(level, logEvent, param0, param1));
        context.getPublicObservers().dispatch(NavigatorLogObserver.class, observer -> {
            // The code is converted inside the callback, once per public observer; codes that
            // LogEvent.convert cannot map reach no public observer.
            LogEvent event = LogEvent.convert(logEvent);
            if (null != event) {
                observer.onNavLogEvent(level, event.toString(), param0);
            }
        });
    }

    @Override
    public final void onLogEventCounts(final int level, final int logEvent, final int counts) {
        // Counts reach only internal listeners; no public observer receives them.
        context.getJniObservers().dispatch(LogEventListener.class,
                listener -> listener.onLogEventCounts(level, logEvent, counts));
    }

    @Override
    public void onSmartLocUpdate(JCSmartLocInfo info) {
        // Null info is ignored; otherwise the key and value go to the LocationController singleton
        // rather than to any observer.
        if (info != null) {
            LocationController.getInstance().setStatusData(info.key_, info.value_);
        }
    }

    @Override
    public void onNavigationDataReady(final String sessionId, final boolean ready) {
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                overlay -> overlay.onNavigationDataReady(sessionId, ready));
    }

    @Override
    public void onStartNavigationFail(final String sessionId, final JCStartNavigationFailError err) {
        // The public error is built from the code and message fields, while internal listeners
        // receive the raw structure; a null err throws here before any observer is notified.
        final NavNavigationStartFail navErr = new NavNavigationStartFail(err.code_, err.msg_);
        context.getJniObservers().dispatch(NavSessionListener.class,
                listener -> listener.onStartNavigationFail(sessionId, err));
        context.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                overlay -> overlay.onDidStartNavigationFail(sessionId, navErr));
    }
}
