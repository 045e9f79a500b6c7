// Stand-in for the Tencent fusion-location SDK's TencentLocationAdapter (its engine needs the private location
// build: c.t.m.location internals, route matcher, JNI; the copy under src/main/java stays out of the build).
// Only what the app and navix's LocationController call. The fusion engine does not run on the JVM: common location
// is fed, as in the SDK's own adapter, by the served location SDK's TencentLocationManager, and each fix it gives is
// handed on to the observers as a TencentGeoLocation; geofences go to the served TencentGeofenceManager. No
// route-match engine runs here, so initRouteMatch hands out no engine handle and no match result is ever reported;
// route-match settings, status data and debug settings are kept. The mock-GPS switch is handed on to the served
// location SDK's mock filter.
package com.tencent.map.fusionlocation;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.TencentGeofence;
import com.tencent.map.geolocation.TencentGeofenceManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class TencentLocationAdapter {
    private static final String TAG = "TencentLocationAdapter";
    /** As many fixes as the SDK's adapter caches. */
    private static final int QUEUE_CAPACITY = 70;

    private static final Object sLock = new Object();
    private static TencentLocationAdapter sInstance;
    private static volatile Pair<String, String> sDeviceId;
    private static volatile LocationHttpRequestListener sHttpRequestListener;

    private final Context context;
    private final Map<String, String> statusData = new ConcurrentHashMap<>();
    private final Map<PosMatchResultListener, Handler> matchResultListeners = new ConcurrentHashMap<>();
    private final LinkedBlockingQueue<TencentGeoLocation> cachedLocations = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
    private final GeoLocationObservable geoLocationObservable = new GeoLocationObservable();
    private final TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            TencentGeoLocation current = new TencentGeoLocation(location, error, reason);
            addCachedLocation(lastLocation, current);
            lastLocation = current;
            geoLocationObservable.dispatch(current);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    private volatile TencentGeoLocation lastLocation;
    private TencentLocationRequest locationRequest;
    private int platform;
    private boolean commonLocationIsRunning;
    private boolean indoorLocationIsRunning;
    private TencentGeofenceManager geofenceManager;
    private LocationConfig routeMatchConfig;
    private int routeMode;
    private int naviType;
    private boolean debuggable;
    private int logRange;
    private int logLevel;
    private String logPath;
    private LocationLogCallback logCallback;

    private TencentLocationAdapter(Context context) {
        this.context = context;
    }

    /** Creates the singleton on the first call; later calls return it and ignore the context. */
    public static TencentLocationAdapter getInstance(Context context) {
        synchronized (sLock) {
            if (sInstance == null) {
                if (context == null) {
                    throw new IllegalArgumentException("context should not be null");
                }
                Context app = context.getApplicationContext();
                sInstance = new TencentLocationAdapter(app != null ? app : context);
            }
            return sInstance;
        }
    }

    /** Keeps the device id (type "qImei", "oaId" or "openId") and hands the context to the served SDK. */
    public static void setDeviceId(Context context, Pair<String, String> deviceID) {
        if (context == null || deviceID == null) {
            return;
        }
        String type = deviceID.first;
        if (!("qImei".equals(type) || "oaId".equals(type) || "openId".equals(type))) {
            throw new IllegalArgumentException("setDeviceID, type is illegal!");
        }
        sDeviceId = deviceID;
        TencentExtraKeys.setContext(context);
    }

    /** Keeps the listener; the served location SDK reports no HTTP statistics, so it is not called here. */
    public static void setHttpRequestListener(LocationHttpRequestListener listener) {
        sHttpRequestListener = listener;
    }

    public static void setMockGpsEnable(boolean enable) {
        synchronized (sLock) {
            try {
                TencentExtraKeys.enableMockLocationFilter(!enable);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void setStatusData(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        statusData.put(key, value);
    }

    public void setDebuggable(boolean trigger, int logRange, int logLevel, String logPath, LocationLogCallback logCallback) {
        this.debuggable = trigger;
        this.logRange = logRange;
        this.logLevel = logLevel;
        this.logPath = logPath;
        this.logCallback = logCallback;
    }

    public boolean addLocationObserver(TencentGeoLocationObserver observer) {
        geoLocationObservable.addObserver(observer);
        return true;
    }

    public boolean deleteLocationObserver(TencentGeoLocationObserver observer) {
        geoLocationObservable.deleteObserver(observer);
        return true;
    }

    /**
     * Starts the served location SDK's updates with the request, once until stopCommonLocation. The platform is
     * kept; the served SDK has no platform parameter.
     */
    public void startCommonLocation(TencentLocationRequest tencentLocationRequest, int platform) {
        synchronized (sLock) {
            if (commonLocationIsRunning) {
                return;
            }
            if (tencentLocationRequest != null) {
                locationRequest = tencentLocationRequest;
            }
            if (locationRequest == null) {
                locationRequest = TencentLocationRequest.create().setInterval(1000).setRequestLevel(3);
            }
            this.platform = platform;
            commonLocationIsRunning = true;
            try {
                int error = TencentLocationManager.getInstance(context)
                        .requestLocationUpdates(locationRequest, locationListener, Looper.getMainLooper());
                if (error != 0) {
                    Log.w(TAG, "requestLocationUpdates error " + error);
                }
            } catch (Throwable t) {
                Log.e(TAG, "startCommonLocation", t);
            }
        }
    }

    /** Stopping common location also clears the indoor flag. */
    public void stopCommonLocation() {
        synchronized (sLock) {
            if (!commonLocationIsRunning) {
                return;
            }
            commonLocationIsRunning = false;
            indoorLocationIsRunning = false;
            try {
                TencentLocationManager.getInstance(context).removeUpdates(locationListener);
            } catch (Throwable t) {
                Log.e(TAG, "stopCommonLocation", t);
            }
        }
    }

    /** Indoor location is started on the served SDK only while common location runs; the flag is set either way. */
    public void startIndoorLocation() {
        synchronized (sLock) {
            if (indoorLocationIsRunning) {
                return;
            }
            if (commonLocationIsRunning) {
                try {
                    TencentLocationManager.getInstance(context).startIndoorLocation();
                } catch (Throwable t) {
                    Log.e(TAG, "startIndoorLocation", t);
                }
            }
            indoorLocationIsRunning = true;
        }
    }

    public void stopIndoorLocation() {
        synchronized (sLock) {
            if (!indoorLocationIsRunning) {
                return;
            }
            indoorLocationIsRunning = false;
            try {
                TencentLocationManager.getInstance(context).stopIndoorLocation();
            } catch (Throwable t) {
                Log.e(TAG, "stopIndoorLocation", t);
            }
        }
    }

    /** The cached fixes, oldest first, as a copy. */
    public List<TencentGeoLocation> getCachedLocation() {
        return new ArrayList<>(cachedLocations);
    }

    /**
     * Keeps the config. No route-match engine runs on the JVM, so no engine is created and no handle is handed
     * out (null).
     */
    public TencentFusionLocHandler initRouteMatch(Context context, LocationConfig locationConfig) {
        synchronized (sLock) {
            routeMatchConfig = locationConfig;
            return null;
        }
    }

    public void destroyRouteMatch() {
        synchronized (sLock) {
            routeMatchConfig = null;
        }
    }

    /** Keeps the listener with the looper it is to be called on; no match result is reported here. */
    public void addMatchResultListener(PosMatchResultListener listener, Looper looper) {
        if (listener == null) {
            return;
        }
        matchResultListeners.put(listener, new Handler(looper != null ? looper : Looper.getMainLooper()));
    }

    public void removeMatchResultListener(PosMatchResultListener listener) {
        if (listener == null) {
            return;
        }
        matchResultListeners.remove(listener);
    }

    public void setRouteMode(int routeMode) {
        synchronized (sLock) {
            this.routeMode = routeMode;
        }
    }

    public void setNaviType(int dataType) {
        synchronized (sLock) {
            this.naviType = dataType;
        }
    }

    public void addFence(TencentGeofence geofence, PendingIntent pendingIntent) {
        if (geofence == null || pendingIntent == null) {
            throw new NullPointerException("geofence or intent is null");
        }
        geofenceManager().addFence(geofence, pendingIntent);
    }

    public void removeFence(TencentGeofence geofence) {
        geofenceManager().removeFence(geofence);
    }

    public void removeFence(String fenceId) {
        geofenceManager().removeFence(fenceId);
    }

    private TencentGeofenceManager geofenceManager() {
        synchronized (sLock) {
            if (geofenceManager == null) {
                geofenceManager = new TencentGeofenceManager(context);
            }
            return geofenceManager;
        }
    }

    /**
     * Only fixes with status 0 are cached, and one with the same latitude and longitude as the previous fix is
     * skipped; a full queue drops its oldest fix.
     */
    private void addCachedLocation(TencentGeoLocation previous, TencentGeoLocation current) {
        TencentLocation cur = current.getLocation();
        if (cur == null || current.getStatus() != 0) {
            return;
        }
        if (previous != null && previous.getLocation() != null
                && previous.getLocation().getLatitude() == cur.getLatitude()
                && previous.getLocation().getLongitude() == cur.getLongitude()) {
            return;
        }
        while (!cachedLocations.offer(current)) {
            cachedLocations.poll();
        }
    }

    /** Hands each event to every registered observer. */
    private static final class GeoLocationObservable extends Observable {
        void dispatch(Object event) {
            setChanged();
            notifyObservers(event);
        }
    }
}
