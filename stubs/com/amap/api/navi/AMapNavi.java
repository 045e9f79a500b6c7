// Stand-in for the AMap navigation SDK's AMapNavi (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM). It answers route and navigation calls plainly from their inputs: a route is
// the straight legs from the start through the way points to the destination (AMapNaviPath); starting and
// stopping a navigation on a route tells the listeners; on starting, it also reports once the navigation info
// of that route (NaviInfo): all of the route's length and time remain, as does all of its first step (the
// current one). No position moves along a route:
// neither GPS nor the emulator drives a navigation here, so no further guidance, arrival or voice follows
// the start. Like the native engine, it answers after the call returns (posted to the main looper).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** The engine's error codes for a route asked without a start or without a destination. */
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;

    private static AMapNavi instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    private final List<TTSPlayListener> ttsListeners = new CopyOnWriteArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private AMapNaviPath naviPath;
    private long lastPathId;
    /** The navigation under way: 1 GPS, 2 emulator; 0 none. */
    private int naviType;
    private int emulatorNaviSpeed = 60;
    private int broadcastMode = 2;
    private boolean useInnerVoice;
    private boolean speaking = true;
    private AMapNaviOnlineCarHailingType onlineCarHailingType = AMapNaviOnlineCarHailingType.NONE;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    /** The SDK's id of this device: the device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The engine's voice is never playing: it speaks nothing here. */
    public static boolean isTtsPlaying() {
        return false;
    }

    public static void occupyLocManager() {
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (!parallelRoadListeners.contains(listener)) parallelRoadListeners.add(listener);
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    public void addTTSPlayListener(TTSPlayListener listener) {
        if (!ttsListeners.contains(listener)) ttsListeners.add(listener);
    }

    public void removeTTSPlayListener(TTSPlayListener listener) {
        ttsListeners.remove(listener);
    }

    /** Calculates the route to navigate on: it becomes the engine's path, and the listeners hear of it. */
    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy) {
        AMapCalcRouteResult result = check(from, to);
        if (result.getErrorCode() != 0) {
            main.post(() -> {
                for (AMapNaviListener l : listeners) l.onCalculateRouteFailure(result);
            });
            return true;
        }
        AMapNaviPath path = route(from, to, wayPoints);
        naviPaths = new HashMap<>();
        naviPaths.put((int) path.getPathid(), path);
        naviPath = path;
        result.setRouteid(new int[]{(int) path.getPathid()});
        main.post(() -> {
            for (AMapNaviListener l : listeners) l.onCalculateRouteSuccess(result);
        });
        return true;
    }

    /** Calculates a route apart from the one navigated, for the caller's listener only. */
    public boolean independentCalculateRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy,
                                             int transportType, AMapNaviIndependentRouteListener listener) {
        AMapCalcRouteResult result = check(from, to);
        if (result.getErrorCode() != 0) {
            main.post(() -> listener.onIndependentCalculateFail(result));
            return true;
        }
        AMapNaviPath path = route(from, to, wayPoints);
        AMapNaviPathGroup group = new AMapNaviPathGroup(new NaviPath[]{new NaviPath(path)}, path.getPathid());
        main.post(() -> listener.onIndependentCalculateSuccess(group));
        return true;
    }

    private static AMapCalcRouteResult check(NaviPoi from, NaviPoi to) {
        AMapCalcRouteResult result = new AMapCalcRouteResult();
        if (from == null || from.getCoordinate() == null) {
            result.setErrorCode(ERROR_START_POINT);
            result.setErrorDetail("no start point");
        } else if (to == null || to.getCoordinate() == null) {
            result.setErrorCode(ERROR_END_POINT);
            result.setErrorDetail("no destination");
        }
        return result;
    }

    private AMapNaviPath route(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(new NaviLatLng(from.getCoordinate().latitude, from.getCoordinate().longitude));
        if (wayPoints != null) {
            for (NaviPoi p : wayPoints) {
                points.add(new NaviLatLng(p.getCoordinate().latitude, p.getCoordinate().longitude));
            }
        }
        points.add(new NaviLatLng(to.getCoordinate().latitude, to.getCoordinate().longitude));
        return new AMapNaviPath(++lastPathId, points);
    }

    /**
     * Starts navigating (1 GPS, 2 emulator) on the group's chosen route; the listeners hear of the start, then
     * of the navigation info at the route's start: all of its length and time remain, as does all of its first step.
     */
    public boolean startNaviWithPath(int type, AMapNaviPathGroup group) {
        if (group == null) {
            return false;
        }
        naviPaths = new HashMap<>();
        for (NaviPath p : group.getNaviPaths()) {
            naviPaths.put((int) p.amapNaviPath.getPathid(), p.amapNaviPath);
        }
        naviPath = group.getMainPath();
        naviType = type;
        NaviInfo info = new NaviInfo();
        info.setPathRetainDistance(naviPath.getAllLength());
        info.setPathRetainTime(naviPath.getAllTime());
        if (!naviPath.getSteps().isEmpty()) {
            info.setCurStepRetainDistance(naviPath.getSteps().get(0).getLength());
        }
        main.post(() -> {
            for (AMapNaviListener l : listeners) l.onStartNavi(type);
            for (AMapNaviListener l : listeners) l.onNaviInfoUpdate(info);
        });
        return true;
    }

    /** Stops the navigation under way; the listeners that take it (MyNaviListener) hear of the stop. */
    public void stopNavi() {
        if (naviType == 0) {
            return;
        }
        naviType = 0;
        main.post(() -> {
            for (AMapNaviListener l : listeners) {
                if (l instanceof MyNaviListener) ((MyNaviListener) l).onStopNavi();
            }
        });
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    /** Makes the route of that id, among the engine's routes, the one navigated. */
    public void selectMainPathID(long pathId) {
        AMapNaviPath path = naviPaths.get((int) pathId);
        if (path != null) {
            naviPath = path;
        }
    }

    /** The traffic along the navigated route (the route has no traffic data: its statuses are unknown). */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return naviPath == null ? Collections.emptyList() : naviPath.getTrafficStatuses();
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
        this.onlineCarHailingType = type;
    }

    public void setEmulatorNaviSpeed(int speed) {
        this.emulatorNaviSpeed = speed;
    }

    public boolean setBroadcastMode(int mode) {
        this.broadcastMode = mode;
        return true;
    }

    public void setUseInnerVoice(boolean use) {
        this.useInnerVoice = use;
    }

    public void setUseInnerVoice(boolean use, boolean callbackText) {
        this.useInnerVoice = use;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    /** Speaks with the engine's own voice, which is there only while it is on; its listeners hear the start and end. */
    public boolean playTTS(String text, boolean force) {
        if (!useInnerVoice || (!speaking && !force)) {
            return false;
        }
        for (TTSPlayListener l : ttsListeners) {
            l.onPlayStart(text);
            l.onPlayEnd(text);
        }
        return true;
    }

    /** Switches between main and side road; with no road data under the route, nothing changes. */
    public void switchParallelRoad(int type) {
    }
}
