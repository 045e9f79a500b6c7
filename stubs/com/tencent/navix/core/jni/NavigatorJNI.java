// Stand-in for the Tencent navigation SDK's NavigatorJNI (not served): the native navigation engine. No engine
// runs on the JVM, so this one keeps the listener and the values it is given, reports the start and stop of a
// navigation session back to the listener, and answers every route search and
// reroute with an error because no route engine is there. Like the native engine, it reports after the call
// returns (posted to the main looper).
package com.tencent.navix.core.jni;

import android.os.Handler;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NavigatorJNI {
    private static final String NO_ROUTE_ENGINE = "no route engine";

    private static volatile NavigatorJNI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile NavEventListener listener;

    /** The travel mode of the running session, or -1 when none runs. */
    private int sessionTravelMode = -1;

    private final Map<Integer, Long> fusionLocationHandles = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> dayNightModes = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> ttsModes = new ConcurrentHashMap<>();
    private final Map<Integer, float[]> mapPaddings = new ConcurrentHashMap<>();
    private final Map<Integer, Long> paddingMapIds = new ConcurrentHashMap<>();

    /** Answers a route search: the plan struct, or null and the error. */
    public interface RouteResultCallback {
        void onResult(JceStruct body, JCError error);
    }

    private NavigatorJNI() {
    }

    public static NavigatorJNI instance() {
        if (instance == null) {
            synchronized (NavigatorJNI.class) {
                if (instance == null) {
                    instance = new NavigatorJNI();
                }
            }
        }
        return instance;
    }

    public void setNavigatorJNIObserver(NavEventListener listener) {
        this.listener = listener;
    }

    public void startNavi(int travelMode, String sessionId) {
        start(travelMode, sessionId);
    }

    public void startSimulateNavi(int travelMode, String sessionId, int simulateSpeed, String replayFile,
                                  boolean towardMainRoute) {
        start(travelMode, sessionId);
    }

    private synchronized void start(int travelMode, String sessionId) {
        final NavEventListener l = listener;
        this.sessionTravelMode = travelMode;
        post(l, () -> l.onDidStartNavigation());
    }

    public synchronized void stopNavi(int travelMode) {
        if (sessionTravelMode == -1 || sessionTravelMode != travelMode) {
            return;
        }
        sessionTravelMode = -1;
        final NavEventListener l = listener;
        post(l, () -> l.onDidStopNavigation());
    }

    /** No route engine: the reroute fails for the reason the param names. */
    public void reroute(int travelMode, NavRerouteReqParam param) {
        final NavEventListener l = listener;
        final JCError error = noRouteEngine();
        post(l, () -> l.onRerouteFail(param.reason, error));
    }

    /** No route engine: the search is answered with no plan and an error. */
    public void requestRouteStandAlone(int travelMode, JceStruct param, RouteResultCallback callback) {
        if (callback == null) {
            return;
        }
        final JCError error = noRouteEngine();
        handler.post(() -> callback.onResult(null, error));
    }

    /** No guidance runs, so there is no announcement to repeat. */
    public void repeatTts(int travelMode) {
    }

    public void setFusionLocationHandle(int travelMode, long handle) {
        fusionLocationHandles.put(travelMode, handle);
    }

    public void setDayNightMode(int travelMode, int mode) {
        dayNightModes.put(travelMode, mode);
    }

    public void setTtsMode(int travelMode, int mode) {
        ttsModes.put(travelMode, mode);
    }

    public void setMapPadding(int travelMode, long mapId, float marginLeft, float marginTop, float marginRight,
                              float marginBottom) {
        paddingMapIds.put(travelMode, mapId);
        mapPaddings.put(travelMode, new float[]{marginLeft, marginTop, marginRight, marginBottom});
    }

    private static JCError noRouteEngine() {
        JCError error = new JCError();
        error.code_ = NavError.Code.SERVER_ERROR.asValue();
        error.msg_ = NO_ROUTE_ENGINE;
        return error;
    }

    /** Posts the report when a listener is set. */
    private void post(NavEventListener l, Runnable report) {
        if (l != null) {
            handler.post(report);
        }
    }
}
