/*
 * A lazily created singleton that drives the location SDK adapter for two services: plain location
 * updates and route matching. init must run first; until it does, every start, stop and
 * registration only logs a warning. Two sources keep the services alive: an explicit start,
 * tracked by the running flag, and registered observers, counted overall and for cruise-type
 * configs. When nothing is running, the first observer starts the services and the last one to
 * leave stops them. SDK callbacks come in through tencentObserver and matchResultListener and are
 * forwarded to every registered GeoLocationObserver.
 */
package com.tencent.navix.core.location;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.tencent.map.fusionlocation.LocationHttpRequestListener;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.TencentGeofence;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.geolocation.routematch.bean.init.ResourceConfig;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.observers.ObserverList;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.util.NavFiles;
import com.tencent.navix.core.util.NavLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LocationController {
    private static final boolean DEBUG = false;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile LocationController instance = null;

    private Context context;
    /**
     * Passed to the route-match resource config; it keeps "unset" until init stores the device id.
     */
    private String imei = "unset";
    /**
     * -1 matches no real type, so the first startLocation call always starts. Otherwise it holds
     * the type of the last doStartLocation call.
     */
    private int locationType = -1;

    /**
     * Flipped once by init through compareAndSet; never reset.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final AtomicBoolean locationStarted = new AtomicBoolean(false);
    private final AtomicInteger observerCount = new AtomicInteger(0);
    /**
     * Route matching is set up only on the first start after this is false. Later starts just
     * update the mode.
     */
    private final AtomicBoolean routeMatchStarted = new AtomicBoolean(false);
    /**
     * Counts registered observers whose config has the CRUISE match type. While it is at least 1,
     * route matching stays alive after an explicit stop.
     */
    private final AtomicInteger cruiseCount = new AtomicInteger(0);
    /**
     * True from startLocationWithRouteMatch until stopAll. While true, observer changes neither
     * start nor stop anything.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final ObserverList<GeoLocationObserver> observers = new ObserverList<>();

    /**
     * Added to the adapter by doStartLocation and removed by doStopLocation.
     */
    private final TencentGeoLocationObserver tencentObserver = new TencentGeoLocationObserver() {
        @Override
        public void onGNSSInfoChanged(TencentGnssInfo tencentGnssInfo) {
            NavLog.debug(LogEvent.Location, "Tencent onGNSSInfoChanged " + (tencentGnssInfo == null ? "" : tencentGnssInfo.getGnssInfo()), LogEvent.User);
        }

        @Override
        public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
            NavLog.debug(LogEvent.Location, "Tencent onGeoLocationChanged:" + tencentGeoLocation.getLocation().getLatitude() + ", " + tencentGeoLocation.getLocation().getLongitude(), LogEvent.User);
        }

        @Override
        public void onNmeaMsgChanged(String s) {
            NavLog.debug(LogEvent.Location, "Tencent onNmeaMsgChanged " + s, LogEvent.User);
        }

        @Override
        public void update(Observable o, Object arg) {
            super.update(o, arg);
            // Every registered observer gets the same Observable and argument that reached this
            // observer.
            getObservers(LocationController.this).dispatch(
                    GeoLocationObserver.class,
                    observer -> observer.update(o, arg)
            );
        }
    };

    /**
     * Registered in startRouteMatch together with the main looper, and removed when route matching
     * is torn down.
     */
    private final PosMatchResultListener matchResultListener = new PosMatchResultListener() {
        @Override
        public void onMatchResultUpdate(MatchLocation matchLocation) {
            NavLog.debug(LogEvent.Location, "Tencent onMatchResultUpdate " + matchLocation, LogEvent.User);
            Log.d("NavLocation", "onMatchResultUpdate " + matchLocation.getMatchStatus() + " | " + matchLocation.getPosType());
            getObservers(LocationController.this).dispatch(
                    GeoLocationObserver.class,
                    o -> o.updateMatchResult(matchLocation)
            );
        }
    };

    private TencentFusionLocHandler routeHandler;
    private TencentLocationRequest locationRequest;
    private TencentLocationAdapter adapter;

    private LocationController() {
    }

    public static LocationController getInstance() {
        if (instance == null) {
            synchronized (LocationController.class) {
                if (instance == null) {
                    instance = new LocationController();
                }
            }
        }
        return instance;
    }

    /**
     * If observers remain, location keeps running but is moved to type 0. For example, after
     * startRouteMatch (type 1) with one observer, this stops and restarts at type 0; at type 0
     * already, nothing changes. With no observers it stops.
     */
    private void stopLocationIfIdle() {
        LogEvent event = LogEvent.Location;
        NavLog.debug(event, "stopLocation:" + locationType);

        if (!initialized.get()) {
            NavLog.warn(event, "Location未初始化 onStop");
            return;
        }
        if (!locationStarted.get()) {
            return;
        }
        Log.d("NavLocation", "stopOrRestartLocation ");

        if (observerCount.get() > 0) {
            if (!isSameLocationType(0)) {
                doStopLocation();
                doStartLocation(0);
            }
        } else {
            doStopLocation();
        }
    }

    /**
     * Cruise observers keep route matching alive, with route mode and navi type reset to 0.
     * Otherwise the listener is removed and matching is destroyed, so the next startRouteMatch
     * builds it again.
     */
    private void stopRouteMatchIfIdle() {
        if (!initialized.get()) {
            NavLog.warn(LogEvent.Location, "Location未初始化 onStopRouteMatch");
            return;
        }
        if (adapter == null) {
            return;
        }
        Log.d("NavLocation", "stopOrUpdateRouteMatch");

        if (routeMatchStarted.get()) {
            if (cruiseCount.get() >= 1) {
                adapter.setRouteMode(0);
                adapter.setNaviType(0);
            } else {
                routeMatchStarted.set(false);
                adapter.removeMatchResultListener(matchResultListener);
                adapter.destroyRouteMatch();
            }
        }
    }

    public List<TencentGeoLocation> getCachedLocations() {
        // Returns an empty list before init has created the adapter.
        return adapter != null ? adapter.getCachedLocation() : new ArrayList<>();
    }

    public void setCellInfoInterval(int interval) {
        if (locationRequest != null) {
            // the served location SDK (7.2.8) has no cell-info interval setting: the value goes nowhere
        }
    }

    public void stopAll() {
        // Clearing running first is what lets the idle checks, and later unregistrations, stop the
        // services.
        running.set(false);
        stopLocationIfIdle();
        stopRouteMatchIfIdle();
    }

    public LocationController init(Context context, String deviceId) {
        // Only the first call configures anything. Later calls return this unchanged and ignore
        // their arguments.
        if (initialized.compareAndSet(false, true)) {
            this.context = context;
            this.imei = deviceId;

            TencentExtraKeys.setContext(context);

            TencentLocationAdapter.setDeviceId(context, new Pair<>("qImei", deviceId));

            TencentLocationAdapter.setHttpRequestListener(new LocationHttpRequestListener() {
                @Override
                public void onHttpRequestStatusDataChanged(HttpRequestModel httpRequestModel) {
                    if (httpRequestModel != null) {
                        // Sizes are divided by 1000 with integer division, so 2500 becomes 2. The
                        // end time is the start plus the duration, and a failed request is
                        // reported with code -1.
                        long uploadSize = httpRequestModel.uploadsize / 1000;
                        long downloadSize = httpRequestModel.downloadsize / 1000;
                        long startTime = httpRequestModel.requestTime;
                        long endTime = startTime + httpRequestModel.consume;
                        int respCode = httpRequestModel.isOK ? 200 : -1;
                        String httpUrl = httpRequestModel.urlStr;
                        EventReporter.report(uploadSize, downloadSize,
                                        startTime,
                                        endTime,
                                        respCode, httpUrl)
                                .send();
                    }
                }
            });

            adapter = TencentLocationAdapter.getInstance(context);
            adapter.setStatusData("enable_yunxi", "false");

            try {
                // If getExternalCacheDir returns null, building the path throws. The catch then
                // skips debug setup, but init still goes on.
                adapter.setDebuggable(
                        DEBUG,
                        0,
                        2,
                        context.getExternalCacheDir().getAbsolutePath() + File.separator + "fusion_location",
                        LocationController::onDebugLog
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The interval of 1000 matches the smallest observer interval that registerObserver
            // accepts.
            // The served location SDK (7.2.8) has no setAllowCache or setAllowDeflectGPS: its request
            // allows the cache from create() on, and its manager's coordinate type deflects the GPS
            // fixes to GCJ-02.
            locationRequest = TencentLocationRequest.create()
                    .setInterval(1000L)
                    .setAllowGPS(true)
                    .setAllowDirection(true)
                    .setRequestLevel(3);
            TencentLocationManager.getInstance(context).setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        }
        return this;
    }

    // Debug output from the location SDK is discarded.
    private static void onDebugLog(int level, String tag, String message) {
    }

    private boolean isSameLocationType(int type) {
        return locationType == type;
    }

    private void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setStatusData(String key, String value) {
        if (adapter != null) {
            adapter.setStatusData(key, value);
        }
    }

    public void setEnableAntimock(boolean enabled) {
        // locationRequest exists only after init, so before init the call does nothing. Enabling
        // anti-mock passes false to the mock-GPS switch.
        if (locationRequest != null) {
            // The served location SDK (7.2.8) has no request-level anti-mock switch; the adapter's
            // mock-GPS switch (its mock location filter) does the job.
            TencentLocationAdapter.setMockGpsEnable(!enabled);
        }
    }

    public void startLocationWithRouteMatch(int engineIndex, int type) {
        // Route matching starts first, with navi type 1, and location starts after it. running is
        // set only after both calls return.
        startRouteMatch(engineIndex, type, 1);
        startLocation(type);
        running.set(true);
    }

    public TencentFusionLocHandler getRouteHandler() {
        return routeHandler;
    }

    public void addFence(TencentGeofence geofence, PendingIntent intent) {
        if (adapter == null) {
            return;
        }

        adapter.addFence(geofence, intent);
    }

    public void removeFence(TencentGeofence geofence) {
        if (adapter == null) {
            return;
        }
        adapter.removeFence(geofence);
    }

    public void removeFence(String tag) {
        if (adapter == null) {
            return;
        }
        adapter.removeFence(tag);
    }

    public void setFirstPoiExpirationTime(int firstPoiExpirationTime) {
        if (locationRequest != null) {
            // the served location SDK (7.2.8) has no first-POI expiry setting: the value goes nowhere
        }
    }

    /**
     * Same type already running: no-op. Different type: stop then start again. Not running: start.
     */
    private void startLocation(int platformType) {
        LogEvent event = LogEvent.Location;
        NavLog.debug(event, "startLocation:" + platformType);

        if (!initialized.get()) {
            NavLog.warn(event, "Location未初始化 onStart");
            return;
        }

        Log.d("NavLocation", "startOrRestartLocation ");

        if (locationStarted.get()) {
            if (isSameLocationType(platformType)) {
                return;
            }
            doStopLocation();
            doStartLocation(platformType);
        } else {
            doStartLocation(platformType);
        }
    }

    private void doStartLocation(int platformType) {
        if (adapter == null) {
            return;
        }

        // The observer is added before starting, and the request comes from init.
        adapter.addLocationObserver(tencentObserver);
        adapter.startIndoorLocation();
        adapter.startCommonLocation(locationRequest, platformType);
        locationStarted.set(true);
        setLocationType(platformType);

        NavLog.debug(LogEvent.Location, "doStartLocation:" + locationType);
    }

    private void doStopLocation() {
        if (adapter == null) {
            return;
        }
        adapter.deleteLocationObserver(tencentObserver);
        adapter.stopIndoorLocation();
        adapter.stopCommonLocation();
        locationStarted.set(false);

        NavLog.debug(LogEvent.Location, "doStopLocation:" + locationType);
    }

    /**
     * Only the first start after teardown builds the config, so type affects the platform only
     * then. Every call updates the route mode and navi type and returns the current handler, or
     * null if not initialised.
     */
    private TencentFusionLocHandler startRouteMatch(int engineIndex, int type, int latestLocRequired) {
        if (!initialized.get()) {
            NavLog.warn(LogEvent.Location, "Location未初始化 onStartRouteMatch");
            return null;
        }
        if (adapter == null) {
            return null;
        }
        Log.d("NavLocation", "startOrUpdateRouteMatch " + routeMatchStarted.get() + " " + type + " | " + latestLocRequired);

        if (!routeMatchStarted.get()) {
            routeMatchStarted.set(true);

            LocationConfig locationConfig = buildLocationConfig(context, type);
            routeHandler = adapter.initRouteMatch(context, locationConfig);
            adapter.addMatchResultListener(
                    matchResultListener, Looper.getMainLooper()
            );
        }
        adapter.setRouteMode(engineIndex);
        adapter.setNaviType(latestLocRequired);
        return routeHandler;
    }

    private LocationConfig buildLocationConfig(Context context, int type) {
        LocationConfig locationConfig = new LocationConfig();
        LocationPreference def = new LocationPreference();
        def.setPlatform(type);
        def.setLocType(0);
        def.setVisType(2);
        locationConfig.setLocationPreference(def);
        // The config, offline and online data directories and the online database file are created
        // under the navigation subdirectory if missing.
        File baseDir = NavFiles.getNavigationSubDir(context, "fusion_location");
        File dataDir = NavFiles.getOrCreateDir(baseDir, "loc_config");
        // Unlike the other directories, the log directory is built from the external cache dir (or
        // the internal cache dir when that is unavailable) and is not created here.
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File logDir = new File(cacheDir.getAbsolutePath() + File.separator + "fusion_location", "loc_log");
        File offlineDir = NavFiles.getOrCreateDir(baseDir, "offline_data");
        File onlineDir = NavFiles.getOrCreateDir(baseDir, "npd_online_data");
        File onlineFile = NavFiles.getOrCreateFile(onlineDir, "offline.db");
        ResourceConfig resourceConfig = new ResourceConfig();
        resourceConfig.setLocConfigPath(dataDir.getAbsolutePath());
        resourceConfig.setLogPath(logDir.getAbsolutePath());
        resourceConfig.setNpdLog(0);
        resourceConfig.setOfflineDataPath(offlineDir.getAbsolutePath());
        resourceConfig.setOnlineDataPath(onlineFile.getAbsolutePath());
        resourceConfig.setImei(this.imei);
        locationConfig.setResConfig(resourceConfig);
        return locationConfig;
    }

    /**
     * A static accessor that the anonymous listeners call with the outer instance.
     */
    public static ObserverList<GeoLocationObserver> getObservers(LocationController locationController) {
        return locationController.observers;
    }

    public void registerObserver(GeoLocationObserver observer, LocationApi.Config locationConfig) {
        if (!initialized.get()) {
            NavLog.warn(LogEvent.Location, "Location未初始化 registerObserver");
            return;
        }

        // Null arguments and intervals under 1000 are ignored.
        if (observer == null || locationConfig == null || locationConfig.getIntervalTime() < 1000) {
            return;
        }

        // Counters change only when the list reports the observer as newly added, so a repeated
        // registration is not counted twice.
        if (observers.addObserver(observer)) {
            if (locationConfig.getMatchType() == LocationApi.LocationMatchType.CRUISE) {
                cruiseCount.getAndIncrement();
            }
            observerCount.getAndIncrement();
            observer.startObserver(locationConfig);

            // Location starts at type 0, and route matching starts with engine, type and navi type
            // all 0, only when no explicit start is running.
            if (observerCount.get() >= 1 && !running.get()) {
                startLocation(0);
            }
            if (cruiseCount.get() >= 1 && !running.get()) {
                startRouteMatch(0, 0, 0);
            }
        }
    }

    /**
     * The config should be the one used at registration: its match type decides whether the cruise
     * count drops.
     */
    public void unregisterObserver(GeoLocationObserver observer, LocationApi.Config locationConfig) {
        if (!initialized.get()) {
            NavLog.warn(LogEvent.Location, "Location未初始化 unregisterObserver");
            return;
        }

        if (observer == null || locationConfig == null) {
            return;
        }

        if (observers.removeObserver(observer)) {
            if (locationConfig.getMatchType() == LocationApi.LocationMatchType.CRUISE) {
                cruiseCount.getAndDecrement();
            }
            observerCount.getAndDecrement();

            observer.stopObserver();

            // Route matching is checked before location. Each stops only when its count reaches 0
            // and no explicit start is running.
            if (cruiseCount.get() <= 0 && !running.get()) {
                stopRouteMatchIfIdle();
            }
            if (observerCount.get() <= 0 && !running.get()) {
                stopLocationIfIdle();
            }
        }
    }
}
