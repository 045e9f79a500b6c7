/*
 * Base navigator shared by the driving, walking and riding modes. It forwards public API calls to
 * one native navigator, routes engine events and location updates through an observer hub, and
 * guards the start of navigation. Live, simulated and replayed starts are all posted to the main
 * thread, where a static flag lets only one start proceed until the internal state observer clears
 * it on start, start failure or stop. The native instance and the navigation flags are static, so
 * every instance shares them. Construction requires the shared context to be configured and
 * privacy to be agreed.
 */
package com.tencent.navix.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.common.EnumValueMapper;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.crashreport.CrashReporter;
import com.tencent.navix.core.jni.AbstractNavListener;
import com.tencent.navix.core.jni.DriveNavAdapter;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.core.jni.NonMotorNavAdapter;
import com.tencent.navix.core.location.LocationApiImpl;
import com.tencent.navix.core.location.LocationInternalApi;
import com.tencent.navix.core.location.LocationObserver;
import com.tencent.navix.core.simulator.SimulatorImpl;
import com.tencent.navix.core.util.NavLog;
import com.tencent.navix.internal.EmptyRouteObserver;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NavigatorX implements Navigator {
    /**
     * Assigned by the first navigator constructed and reused by later ones, so all travel modes
     * talk to the same native instance.
     */
    public static NavigatorJNI navigatorJni;
    /**
     * Start guard: the doStart methods set it with compareAndSet, and navStateObserver clears it
     * when the engine reports start, start failure or stop.
     */
    private static final AtomicBoolean navigating = new AtomicBoolean(false);
    /**
     * True between the engine's start and stop callbacks; isNavigating reports this flag rather
     * than the start guard.
     */
    private static final AtomicBoolean navigationStarted = new AtomicBoolean(false);
    public final NavObserverHub observerRegistry = new NavObserverHub();
    private final LocationObserver locationObserver;
    public final NavRouteReqParam.TravelMode travelMode;
    public final NavigatorContext navigatorContext;
    private final AbstractNavListener jniBridge;
    private LocationInternalApi locationProvider;
    private SimulatorImpl simulator;

    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;

    /**
     * Static timing state written only by navigationObserver; the start time comes from
     * elapsedRealtime, so wall-clock changes don't affect it.
     */
    public static long navigationStartTime = 0;
    public static boolean navigationRunning = false;

    /**
     * Registered in the constructor and never unregistered here, so it tracks every start and stop
     * for this instance and brackets the crash reporter's in_navigation scene.
     */
    private final EmptyRouteObserver navStateObserver = new EmptyRouteObserver() {
        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            navigating.set(false);
            navigationStarted.set(true);
            CrashReporter.getInstance().beginScene("in_navigation");
        }

        @Override
        public void onDidStartNavigationFail(String sessionId, NavNavigationStartFail failReason) {
            super.onDidStartNavigationFail(sessionId, failReason);
            // A failed start only releases the start guard; navigationStarted keeps whatever value
            // it had.
            navigating.set(false);
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            navigating.set(false);
            navigationStarted.set(false);
            CrashReporter.getInstance().endScene("in_navigation");
        }
    };

    /**
     * Registered only when a start is attempted and removed in stopNavigation, so day/night
     * syncing and run timing apply only around a session.
     */
    private final EmptyRouteObserver navigationObserver = new EmptyRouteObserver() {
        @Override
        public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
            super.onDayNightStatusChange(dayNightStatus);
            // The status is stored locally before it is pushed to the engine, so
            // getNavDayNightStatus already reflects it when the native call runs.
            setDayNightStatus(NavigatorX.this, dayNightStatus);
            navigatorJni.setDayNightMode(travelMode.asValue(), EnumValueMapper.toCode(dayNightStatus));
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            NavigatorX.navigationRunning = true;
            NavigatorX.navigationStartTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            NavigatorX.navigationRunning = false;
        }
    };
    private NavigatorTTSPlayer ttsPlayer;

    public NavigatorX(NavRouteReqParam.TravelMode travelMode) {
        this.travelMode = travelMode;

        // Driving gets the drive adapter, while walking and riding share the non-motor adapter,
        // which is told the mode. Any other mode throws before the native instance or the
        // observers are touched.
        switch (travelMode) {
            case TravelModeDriving:
                jniBridge = new DriveNavAdapter(this.observerRegistry);
                break;
            case TravelModeWalking:
            case TravelModeRiding:
                jniBridge = new NonMotorNavAdapter(travelMode, this.observerRegistry);
                break;
            default:
                throw new IllegalStateException("Illegal TravelMode =" + travelMode);
        }
        if (navigatorJni == null) {
            navigatorJni = NavigatorJNI.instance();
        }
        // At construction only driving hooks its adapter into the native observer; every start
        // path sets the observer again for the current mode anyway.
        if (travelMode == NavRouteReqParam.TravelMode.TravelModeDriving) {
            navigatorJni.setNavigatorJNIObserver(jniBridge.asEventListener());
        }
        this.locationObserver = new LocationObserver(this.observerRegistry, NavigatorX.navigatorJni, travelMode.asValue());
        // Makes sure the shared logger and the event-report observer are not in this navigator's
        // hub.
        this.observerRegistry.unregisterObserver(NavLog.getLogger());
        this.observerRegistry.unregisterObserver(EventReporter.getReportObserver());
        this.navigatorContext = NavigatorContext.share();
        // Both checks throw RuntimeException, so a navigator can't exist without a configured
        // context and recorded privacy consent.
        if (this.navigatorContext.getConfig() == null) {
            throw new RuntimeException("Navigator must be initialized first");
        }
        if (!this.navigatorContext.getConfig().isUserAgreedPrivacy()) {
            throw new RuntimeException("Navigator must be agreed user's privacy first");
        }
        registerObserver(this.navStateObserver);
    }

    @Override
    public void bindView(NavigatorLayerRoot view) {
        view.onViewBound(this);
    }

    /**
     * Route matching uses code 0 for driving, 2 for riding and 1 for walking, the same codes as
     * setupLiveLocation. The location engine's handle is then given to the native navigator for
     * this mode.
     */
    public void setupSimulatedLocation() {
        switch (this.travelMode) {
            case TravelModeDriving:
                locationApi().startRouteMatch(0);
                break;
            case TravelModeRiding:
                locationApi().startRouteMatch(2);
                break;
            case TravelModeWalking:
                locationApi().startRouteMatch(1);
                break;
        }
        navigatorJni.setFusionLocationHandle(travelMode.asValue(), locationApi().getEngineHandle());
    }

    public void stopLocation() {
        locationApi().stopLocation();
    }

    @Override
    public NavDayNightMode getNavDayNightMode() {
        if (this.locationObserver != null) {
            return this.locationObserver.getDayNightMode();
        }
        return NavDayNightMode.AUTO;
    }

    @Override
    public NavDayNightStatus getNavDayNightStatus() {
        return this.dayNightStatus;
    }

    @Override
    public NavTTSMode getTTSMode() {
        return ttsMode;
    }

    @Override
    public NavigatorTTSPlayer getTTSPlayer() {
        return ttsPlayer;
    }

    @Override
    public boolean isNavigating() {
        Log.d("oskar", "isNavigating " + NavigatorX.navigating.get() + " | " + NavigatorX.navigationStarted.get());
        // Returns false from the startNavigation call until the engine's start callback, because
        // only the started flag is checked.
        return NavigatorX.navigationStarted.get();
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer) {
        return this.observerRegistry.registerObserver(observer, null);
    }

    @Override
    public void repeatTTS() {
        navigatorJni.repeatTts(travelMode.asValue());
    }

    @Override
    public void reroute(NavRerouteReqParam config) {
        // An invalid config is only logged; observers get no error and the engine is not asked to
        // reroute.
        if (config.checkValid()) {
            NavLog.debug("执行重算", LogEvent.RoutePlanService);
            navigatorJni.reroute(travelMode.asValue(), config);
        } else {
            NavLog.warn("重算参数校验失败", LogEvent.RoutePlanService);
        }
    }

    @Override
    public void setDayNightMode(NavDayNightMode mode) {
        this.locationObserver.setDayNightMode(mode);
    }

    @Override
    public void setTTSMode(NavTTSMode ttsMode) {
        // The mode is stored and sent to the engine, then only public observers of type
        // NavigatorDriveObserver are told of the change.
        this.ttsMode = ttsMode;
        navigatorJni.setTtsMode(travelMode.asValue(), EnumValueMapper.toCode(ttsMode));
        observerRegistry.getPublicObservers().dispatch(NavigatorDriveObserver.class, observer -> {
            notifyTtsModeChange(ttsMode, observer);
        });
    }

    @Override
    public void setTTSPlayer(NavigatorTTSPlayer player) {
        ttsPlayer = player;
        // The adapter gets the same player; clearing it to null is reported as an event tagged
        // with the last drive session id.
        jniBridge.setTtsPlayer(player);
        if (player == null) {
            EventReporter.create("TTS_PLAYER_NULL", DriveNavigator.lastSessionId, "").send();
        }
    }

    @Override
    public Simulator simulator() {
        // Created lazily, so a null simulator in startNavigation means no simulation was ever
        // requested and live navigation is used.
        if (simulator == null) {
            simulator = new SimulatorImpl();
        }
        return simulator;
    }

    @Override
    public void startNavigation(String sessionId) {
        // Null or disabled simulator means live navigation. When enabled, the config type picks
        // the path. For example, SIMULATE_LOCATIONS_ALONG_ROUTE at speed 60 leads to
        // startSimulateNavi(mode, id, 60, no file, true), the always-main-route type passes false
        // instead, and replay uses the file. Any other type starts nothing and notifies no one.
        if (simulator == null) {
            postStartNavigation(sessionId);
        } else if (simulator.isEnabled()) {
            if (simulator.getConfig().getType() == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE) {
                postStartSimulation(sessionId, simulator.getConfig().getSimulateSpeed(), true);
            } else if (simulator.getConfig().getType() == SimulatorConfig.Type.REPLAY_LOCATIONS_FROM_FILE) {
                postStartReplay(sessionId, simulator.getConfig().getReplayFile());
            } else if (simulator.getConfig().getType() == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE) {
                postStartSimulation(sessionId, simulator.getConfig().getSimulateSpeed(), false);
            }
        } else {
            postStartNavigation(sessionId);
        }
    }

    @Override
    public void stopNavigation() {
        // The location observer and navigationObserver are detached before the engine is stopped.
        // The start guard and started flag are left for navStateObserver to clear.
        locationApi().removeLocationObserver(this.locationObserver);
        unregisterObserver(this.navigationObserver);
        navigatorJni.stopNavi(this.travelMode.asValue());
        stopLocation();
    }

    @Override
    public void unbindView(NavigatorLayerRoot view) {
        view.onViewUnBound();
    }

    @Override
    public boolean unregisterObserver(BaseNavigatorObserver observer) {
        return observerRegistry.unregisterObserver(observer);
    }

    /**
     * Returns the live static flag objects, so a caller's changes affect the start guard and
     * started state directly.
     */
    public static AtomicBoolean getNavigating() {
        return navigating;
    }

    public static AtomicBoolean getNavigationStarted() {
        return navigationStarted;
    }

    /**
     * Every start path posts to the main looper, so start attempts from any thread run one after
     * another on the main thread.
     */
    private void postStartNavigation(String sessionId) {
       new Handler(Looper.getMainLooper()).post(() -> doStartNavigation(sessionId));
    }

    public void setupLiveLocation() {
        switch (this.travelMode) {
            case TravelModeDriving:
                locationApi().startLocation(0);
                break;
            case TravelModeRiding:
                locationApi().startLocation(2);
                break;
            case TravelModeWalking:
                locationApi().startLocation(1);
                break;
        }
        navigatorJni.setFusionLocationHandle(travelMode.asValue(), locationApi().getEngineHandle());
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer, Looper looper) {
        return this.observerRegistry.registerObserver(observer, looper);
    }

    @Override
    public boolean unregisterObserver(NavigatorLogObserver observer) {
        return this.observerRegistry.unregisterObserver(observer);
    }

    /**
     * Static so the anonymous observer can set the status on a given instance; returns the value
     * it stored.
     */
    public static NavDayNightStatus setDayNightStatus(NavigatorX navigator, NavDayNightStatus dayNightStatus) {
        navigator.dayNightStatus = dayNightStatus;
        return dayNightStatus;
    }
    public void setMapPadding(long mapId, float marginLeft, float marginTop, float marginRight, float marginBottom) {
        navigatorJni.setMapPadding(travelMode.asValue(), mapId, marginLeft, marginTop, marginRight, marginBottom);
    }

    private static void notifyTtsModeChange(NavTTSMode ttsMode, NavigatorDriveObserver o) {
        o.onTtsModeChange(ttsMode);
    }

    private void notifyStartFailed(String sessionId) {
        // Code 1001 is sent to every public BaseNavigatorObserver when a start is rejected because
        // the start guard is already held.
        final NavNavigationStartFail fail = new NavNavigationStartFail(1001, "导航已开启或开启中...");
        observerRegistry.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                new Streams.Callback<BaseNavigatorObserver>() {
                    @Override
                    public void callback(BaseNavigatorObserver o) {
                        o.onDidStartNavigationFail(sessionId, fail);
                    }
                });
    }

    @Override
    public LocationInternalApi locationApi() {
        // Built on first use from the shared context's application context and device id; the
        // constructor has already ensured that config exists.
        if (locationProvider == null) {
            locationProvider = new LocationApiImpl(navigatorContext.getApplicationContext(), navigatorContext.getConfig().getDeviceId());
        }
        return locationProvider;
    }

    @Override
    public boolean registerObserver(NavigatorLogObserver observer, Looper looper) {
        return observerRegistry.registerObserver(observer, looper);
    }

    private void doStartNavigation(String sessionId) {
        // The order matters: the native observer, the location subscription and navigationObserver
        // are all in place, and live location is running, before the engine is told to start, so
        // its first events and fixes have somewhere to go.
        if(navigating.compareAndSet(false, true)) {
            navigatorJni.setNavigatorJNIObserver(jniBridge.asEventListener());
            locationApi().addLocationObserver(this.locationObserver, 1000);
            registerObserver(this.navigationObserver);
            setupLiveLocation();
            navigatorJni.startNavi(travelMode.asValue(), sessionId);
        } else {
            notifyStartFailed(sessionId);
        }
    }

    @Keep
    private boolean unregisterObserver(PublicObserver observer) {
        return this.observerRegistry.unregisterObserver(observer);
    }

    private void postStartSimulation(String sessionId, int simulateSpeedInKmPerHour, boolean towardMainRoad) {
        new Handler(Looper.getMainLooper()).post(() -> doStartSimulation(sessionId, simulateSpeedInKmPerHour, towardMainRoad));
    }

    @Keep
    private boolean registerObserver(PublicObserver observer) {
        return this.observerRegistry.registerObserver(observer, null);
    }

    private void postStartReplay(String sessionId, File file) {
        // A missing or unreadable replay file stops the start silently: nothing is posted, the
        // start guard is untouched and no failure is dispatched.
        if (file == null || !file.exists() || !file.canRead()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> doStartReplay(sessionId, file));
    }

    @Keep
    private boolean registerObserver(PublicObserver observer, Looper looper) {
        return this.observerRegistry.registerObserver(observer, looper);
    }

    /**
     * Positions come from the simulator, so the live location observer is removed rather than
     * added. The speed and towardMainRoad flag go to the engine with no replay path.
     */
    private void doStartSimulation(String sessionId, int simulateSpeed, boolean towardMainRoad) {
        if (navigating.compareAndSet(false, true)) {
            navigatorJni.setNavigatorJNIObserver(jniBridge.asEventListener());
            locationApi().removeLocationObserver(this.locationObserver);
            registerObserver(this.navigationObserver);
            setupSimulatedLocation();
            navigatorJni.startSimulateNavi(travelMode.asValue(), sessionId, simulateSpeed, "", towardMainRoad);
        } else {
            notifyStartFailed(sessionId);
        }
    }

    /**
     * Replay follows the simulation path, but passes speed 0, the file's absolute path and false
     * for towardMainRoad.
     */
    private void doStartReplay(String sessionId, File file) {
        if (navigating.compareAndSet(false, true)) {
            navigatorJni.setNavigatorJNIObserver(jniBridge.asEventListener());
            locationApi().removeLocationObserver(this.locationObserver);
            registerObserver(this.navigationObserver);
            setupSimulatedLocation();
            navigatorJni.startSimulateNavi(travelMode.asValue(), sessionId, 0, file.getAbsolutePath(), false);
        } else {
            notifyStartFailed(sessionId);
        }
    }
}
