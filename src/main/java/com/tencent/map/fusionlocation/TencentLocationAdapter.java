/*
 * Wraps a process-wide location manager and route matcher behind one singleton adapter. Most
 * location work is queued as messages onto a private "LocationService" handler thread, and each
 * message is carried out on the shared static location manager. Fixes, status changes, NMEA text
 * and GNSS data come back through one static listener, which caches recent fixes and fans them out
 * to three observable groups. Route matching, geofencing and signal input are handed straight to
 * their own singletons, mostly while holding the shared `sLock`. `getInstance` or `init` must
 * supply a context before anything else, and `destroyAdapter` tears down the threads, observers
 * and singleton.
 */
package com.tencent.map.fusionlocation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import c.t.m.location.LocationCacheItem;
import c.t.m.location.LocationCacheBatch;
import c.t.m.location.GeoLocationObservable;
import c.t.m.location.ReportEvent;
import c.t.m.location.ReportState;
import c.t.m.location.FeatureFlags;
import c.t.m.location.HttpRequestStatusListener;
import c.t.m.location.AppContextHolder;
import c.t.m.location.MessageSender;
import c.t.m.location.HttpClient;
import c.t.m.location.BooleanUtil;
import c.t.m.location.ConfigReader;
import c.t.m.location.CryptoHub;
import c.t.m.location.RouteLog;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.model.TencentLocationPermission;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.fusionlocation.observer.TencentLocationDirectionObserver;
import com.tencent.map.fusionlocation.observer.TencentLocationPermissionObserver;
import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentGeofence;
import com.tencent.map.geolocation.TencentGeofenceManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.npd.NpdDownloadMgr;
import com.tencent.map.geolocation.routematch.TencentRouteMatcher;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.bean.callback.ExitGuideArea;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.moduleSDK.impl.NaviConverter;
import com.tencent.tencentmap.lbssdk.service.LocSdkJni;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

public class TencentLocationAdapter {

    public final static int LOG_RANG_ALL = 0;
    public final static int LOG_RANG_LOCATION = 1;
    public final static int LOG_RANG_ROUTE_MATCH = 2;
    private static final String TAG = "TencentLocationAdapter";
    /**
     * Message codes handled by the location-thread handler. The codes MSG_STOP_LOW_POWER and
     * MSG_START_LOW_POWER have no case in the switch, so the handler ignores those messages.
     */
    private static final int MSG_START_LOCATION = 1;
    private static final int MSG_START_INDOOR_LOCATION = 2;
    private static final int MSG_STOP_LOCATION = 3;
    private static final int MSG_STOP_INDOOR_LOCATION = 4;
    private static final int MSG_START_DIRECTION_PROVIDER = 5;
    private static final int MSG_STOP_DIRECTION_PROVIDER = 6;
    private static final int MSG_STOP_LOW_POWER = 7;
    private static final int MSG_START_LOW_POWER = 8;
    private static final int MSG_SET_STATUS_DATA = 9;
    private static final int MSG_DESTROY_LOCATION_THREAD = 12;
    private static final int MSG_REQUEST_NAVI_DIRECTION = 13;
    private static final int MSG_REMOVE_NAVI_DIRECTION = 14;
    private static final int MSG_SET_PHONE_NUM = 15;
    private static final int MSG_START_ORIGIN_DIRECTION = 16;
    private static final int MSG_STOP_ORIGIN_DIRECTION = 17;
    private static final int MSG_AUDIO_DATA = 18;
    private static final int MSG_LOCATIONMANAGER_USE_NET = 19;
    private static final int MSG_LOCATION_HTTP_REQUEST_MONITER = 20;
    /**
     * Upper bound on the queue of cached fixes; once 70 are stored, each new fix evicts the
     * oldest.
     */
    private static final int QUEUE_CAPACITY = 70;
    public static final int PLATFORM_PHONE = 0; //手机平台
    public static final int PLATFORM_AUTO = 1; //车机平台
    /**
     * The static fields are shared by every adapter instance. Each new instance replaces the
     * static listener and request, but not the location manager once it has been created.
     */
    private static TencentLocationAdapter sInstance;
    private static Context mContext;
    private static LocationHttpRequestListener locationHttpRequestListener;
    private static TencentLocationManager mLocationManager;
    /**
     * These values are stored by setLoggingConfig and applied again by initRouteMatch, so logging
     * set before route matching starts still reaches the matcher.
     */
    private static int mLogDestination = 1;
    private static int mLogLevel;
    private static boolean mLogTrigger;
    /**
     * Most recent fix, written by the location callback and by setLocationSignal. It is also the
     * "previous" value used for duplicate checks when caching.
     */
    private TencentGeoLocation commonLocation;
    /**
     * Guard flags read and written on the caller's thread, not the location thread. They reflect
     * what was requested, not whether the handler has run the request yet.
     */
    private boolean commonLocationIsRunning = false;
    private boolean indoorLocationIsRunning = false;
    private static TencentLocationRequest locationRequest;
    private ReportState mPermissionObservable;
    private GeoLocationObservable mGeoLocationObservable;
    private ReportEvent mDirectionObservable;
    private HandlerThread mThread;
    private HandlerThread mDirectionThread;
    private static TencentLocationListener mLocationListener;
    /**
     * Holds fixes in FIFO order with status 0 only. Consecutive fixes with identical latitude and
     * longitude are skipped.
     */
    private LinkedBlockingQueue<TencentGeoLocation> mLinkedQueue;
    private Handler mHandler;
    private TencentLocationPermission privilegeResult;
    private static volatile boolean isPosStoped = true;
    /**
     * Set only inside initLocationManager and never cleared in this class. A later instance
     * therefore keeps using the manager created the first time.
     */
    private static volatile boolean isLocManagerInit = false;
    /**
     * Shared monitor for static and instance operations that touch the manager, the route matcher
     * or the native option calls.
     */
    private static volatile byte[] sLock = new byte[0];
    public static final String TYPE_QIMEI = "qImei";
    public static final String TYPE_OAID = "oaId";
    public static final String TYPE_OPENID = "openId";
    private TencentDirectionProvider mDirectionProvider;
    private Handler mDirectionHandler;
    private boolean isZeroNetwork = false;

    private TencentLocationAdapter(Pair<String, String> deviceID) {
        // Network request statistics arrive on whatever thread the HTTP client uses. They are
        // packed into a model and posted to the location thread, so the user listener is always
        // called there.
        HttpClient.setStatusListener(new HttpRequestStatusListener() {
            @Override
            public void onHttpRequestStatusDataChanged(String serverUrl, long startTimestamp,
                                                       long requestPacketSize, long responsePacketSize, long costMs, boolean isSuccess) {
                LocationHttpRequestListener.HttpRequestModel httpRequestModel = new LocationHttpRequestListener.HttpRequestModel(serverUrl, startTimestamp, requestPacketSize, responsePacketSize,
                        costMs, isSuccess);
                MessageSender.send(mHandler, MSG_LOCATION_HTTP_REQUEST_MONITER, 0, 0, httpRequestModel);
            }
        });
        NaviConverter.getInstance(mContext).log(TAG, "Constructor <init>");
        mPermissionObservable = new ReportState();
        mGeoLocationObservable = new GeoLocationObservable();
        mDirectionObservable = new ReportEvent();
        // Default request with a 1000 interval and request level 3. startCommonLocation replaces
        // it, and also sets level 3 on the replacement.
        locationRequest = TencentLocationRequest.create().setInterval(1000).setRequestLevel(3);
        // Two worker threads are started. mThread runs the handler below, so every MSG_* request
        // runs in order on it; the direction thread only gets a handler here.
        mThread = new HandlerThread("LocationService");
        mThread.start();
        mDirectionThread = new HandlerThread("direction_thread");
        mDirectionThread.start();
        mDirectionHandler = new Handler(mDirectionThread.getLooper());
        mLinkedQueue = new LinkedBlockingQueue<TencentGeoLocation>(QUEUE_CAPACITY);
        // The handler must exist before initListeners and before any start call. Send paths check
        // mHandler for null and silently drop requests after destroyLocationServiceThread clears
        // it.
        mHandler = new Handler(mThread.getLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Any throwable from a message is caught and reported, so one failing call into
                // the manager cannot stop the looper or the messages queued after it.
                try {
                    handleInnerMessage(msg);
                } catch (Throwable t) {
                    t.printStackTrace();
                    NaviConverter.getCrashReporter().report(t, true, "CATCHCRASH");
                }
            }

            public void handleInnerMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START_LOCATION:
                        // arg1 carries the platform value chosen by startCommonLocation, either
                        // PLATFORM_PHONE or the caller's value.
                        mLocationManager.requestLocationUpdates((TencentLocationRequest) msg.obj, mLocationListener, msg.arg1);
                        break;

                    case MSG_START_INDOOR_LOCATION:
                        mLocationManager.startIndoorLocation();
                        break;

                    case MSG_STOP_INDOOR_LOCATION:
                        mLocationManager.stopIndoorLocation();
                        break;

                    case MSG_STOP_LOCATION:
                        // Unregisters the shared listener, then flushes the NaviConverter log so
                        // the stop is written out.
                        mLocationManager.removeUpdates(mLocationListener);
                        NaviConverter.getInstance(mContext).flush();
                        break;

                    case MSG_START_DIRECTION_PROVIDER:
                        if (mDirectionProvider != null) {
                            // The observable is attached just before the provider is registered,
                            // so the first direction event already has somewhere to go.
                            mDirectionProvider.setDirectionObservable(mDirectionObservable);
                            mLocationManager.requestDirectionUpdate(mDirectionProvider);
                        }
                        break;

                    case MSG_STOP_DIRECTION_PROVIDER:
                        if (mDirectionProvider != null) {
                            mLocationManager.removeDirectionUpdate(mDirectionProvider);
                            mDirectionProvider.removeDirectionObservable();
                        }
                        break;
                    case MSG_SET_STATUS_DATA:
                        // Key and value travel in the Bundle set by setStatusData. Both are passed
                        // to the manager and may also change the route matcher's app state.
                        String statusKey = msg.getData().getString("statusKey");
                        String statusValue = msg.getData().getString("statusValue");
                        mLocationManager.setStatusData(statusKey, statusValue);
                        updateRouteMatchAppStatus(statusKey, statusValue);
                        break;

                    case MSG_DESTROY_LOCATION_THREAD:
                        // Runs last on the location thread. It resets the extra-keys,
                        // route-matcher and manager state, then quits the thread carried in
                        // msg.obj, which is the thread running this code.
                        TencentExtraKeys.resetIExtraKeys();
                        TencentRouteMatcher.getInstance().resetIRouteMatch();
                        mLocationManager.resetIlocationManager();
                        destroyThread((HandlerThread) msg.obj);
                        break;

                    case MSG_REQUEST_NAVI_DIRECTION:
                        mLocationManager.requestNaviDirectionUpdate((TencentNaviDirectionListener) msg.obj);
                        break;

                    case MSG_REMOVE_NAVI_DIRECTION:
                        mLocationManager.removeNaviDirectionUpdate((TencentNaviDirectionListener) msg.obj);
                        break;

                    case MSG_SET_PHONE_NUM:
                        String num = (String) msg.obj;
                        mLocationManager.setUserPhoneNumber(num);
                        break;

                    case MSG_START_ORIGIN_DIRECTION:
                        TencentDirectionListener startDirectionListener = (TencentDirectionListener) msg.obj;
                        if (startDirectionListener != null) {
                            mLocationManager.requestDirectionUpdate(startDirectionListener);
                        }
                        break;
                    case MSG_STOP_ORIGIN_DIRECTION:
                        TencentDirectionListener directionListener = (TencentDirectionListener) msg.obj;
                        if (directionListener != null) {
                            mLocationManager.removeDirectionUpdate(directionListener);
                        }
                        break;
                    case MSG_AUDIO_DATA:
                        int length = msg.arg1;
                        byte[] audioData = (byte[]) msg.obj;
                        mLocationManager.setAudioData(audioData, length);
                        break;

                    case MSG_LOCATIONMANAGER_USE_NET:
                        // arg1 is 1 when NPD may use the network and 0 in zero-network mode; any
                        // other value is treated as false.
                        if (msg.arg1 == 1) {
                            mLocationManager.setIfNpdUseNetwork(true);
                        } else {
                            mLocationManager.setIfNpdUseNetwork(false);
                        }
                        break;

                    case MSG_LOCATION_HTTP_REQUEST_MONITER:
                        // Exceptions thrown by the user's HTTP listener are swallowed here, so
                        // they are not even reported like other handler failures.
                        try {
                            if (locationHttpRequestListener != null) {
                                LocationHttpRequestListener.HttpRequestModel httpRequestModel = (LocationHttpRequestListener.HttpRequestModel) msg.obj;
                                locationHttpRequestListener.onHttpRequestStatusDataChanged(httpRequestModel);
                            }
                        } catch (Throwable tr) {

                        }
                        break;
                }
            }

            private void updateRouteMatchAppStatus(String key, String statusValue) {
                // Only the "RunningState" key matters: "foreground" maps to app status 0 and
                // "background" to 1. Any other key or value leaves the matcher alone.
                if ("RunningState".equals(key)) {
                    if ("foreground".equals(statusValue)) {
                        TencentRouteMatcher.getInstance().updateAppStatus(0);
                    } else if ("background".equals(statusValue)) {
                        TencentRouteMatcher.getInstance().updateAppStatus(1);
                    }
                }
            }
        };
        // mContext must already be set by getInstance or init. If it is null, initLocationManager
        // falls back to the global context held by TencentExtraKeys.
        initLocationManager(mContext, deviceID);
        initListeners();
    }

    /**
     * The destroy request is queued behind any messages already pending, so earlier stop requests
     * still run before the thread quits.
     */
    private void destroyLocationServiceThread() {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(MSG_DESTROY_LOCATION_THREAD);
            message.obj = mThread;
            mHandler.sendMessage(message);
        }
        // Cleared right away so that later calls skip sending, even though the thread still drains
        // its queue.
        mHandler = null;
        mThread = null;
    }

    private void destroyThread(HandlerThread thread) {
        if (thread != null) {
            try {
                // quitSafely lets messages that are already due finish before the looper stops.
                // Failures are reported instead of thrown.
                thread.quitSafely();
            } catch (Exception e) {
                NaviConverter.getCrashReporter().report(e, true, "CATCHCRASH");
            }
        }
    }

    public static void enableReplayMode(boolean enabled) {
        // Held under sLock so the switch does not interleave with other extra-key or route-matcher
        // calls.
        synchronized (sLock) {
            try {
                TencentExtraKeys.enableReplayMode(enabled);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates the singleton. The context is checked and stored only on first creation;
     * later calls return the existing instance and ignore the argument.
     */
    public static synchronized TencentLocationAdapter getInstance(Context context)
            throws IllegalArgumentException {
        if (sInstance == null) {
            if (context == null) {
                throw new IllegalArgumentException("context should not be null");
            }
            mContext = context;
            sInstance = new TencentLocationAdapter(null);
        }
        return sInstance;
    }

    /**
     * Same as the one-argument version, except deviceID is passed to the manager. It takes effect
     * only if this call creates the instance and the manager was not built earlier.
     */
    public static synchronized TencentLocationAdapter getInstance(Context context,
                                                                  Pair<String, String> deviceID) throws IllegalArgumentException {
        if (sInstance == null) {
            if (context == null) {
                throw new IllegalArgumentException("context should not be null");
            }
            mContext = context;
            sInstance = new TencentLocationAdapter(deviceID);
        }
        return sInstance;
    }

    /**
     * Only records the context for later use by the constructor, the geofence methods and
     * isGpsExist. It creates neither the adapter nor the manager.
     */
    public static synchronized void init(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null,context must be not");
        }
        mContext = context;
    }

    private void initListeners() {
        // Replaces the static listener. The manager receives it only through later
        // MSG_START_LOCATION messages, while MSG_STOP_LOCATION removes whichever listener is
        // current.
        mLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                TencentGeoLocation cur = new TencentGeoLocation(location, error, reason,
                        System.currentTimeMillis());
                // The cache check runs before commonLocation is overwritten, so it compares the
                // new fix with the one just before it.
                addCachedLocation(commonLocation, cur);
                commonLocation = cur;
                TencentRouteMatcher.getInstance().setTencentGeoLocation(commonLocation);
                try {
                    GeoLocationObservable observable = mGeoLocationObservable;
                    if (observable != null) {
                        observable.dispatch(commonLocation);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    NaviConverter.getCrashReporter().report(e, true, "CATCHCRASH");
                }
            }

            // Example: the queue holds 70 fixes and a new one arrives. offer returns false, poll
            // drops the oldest, and the retry succeeds, so the newest 70 remain.
            private void addCachedLocation(TencentGeoLocation previous, TencentGeoLocation current) {
                if (previous != null
                        && previous.getLocation().getLatitude() == current.getLocation().getLatitude()
                        && previous.getLocation().getLongitude() == current.getLocation().getLongitude()) {
                    return;
                }
                // Only status 0 fixes are cached. Fixes carrying an error code are still published
                // to observers by onLocationChanged.
                if (current != null) {
                    if (current.getStatus() == 0) {
                        boolean ret;
                        ret = mLinkedQueue.offer(current);
                        while (!ret) {
                            mLinkedQueue.poll();
                            ret = mLinkedQueue.offer(current);
                        }
                    }
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                // The latest permission or status result is kept in privilegeResult, then sent to
                // the permission observers.
                privilegeResult = new TencentLocationPermission(name, status, desc,
                        System.currentTimeMillis());
                try {
                    // Copying the field to a local means that if destroyAdapter nulls it
                    // concurrently, this call either dispatches or skips without dereferencing
                    // null.
                    ReportState observable = mPermissionObservable;
                    if (observable != null) {
                        observable.dispatch(privilegeResult);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    NaviConverter.getCrashReporter().report(e, true, "CATCHCRASH");
                }
            }

            @Override
            public void onNmeaMsgChanged(String nmea) {
                try {
                    GeoLocationObservable observable = mGeoLocationObservable;
                    if (observable != null) {
                        observable.dispatch(nmea);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    NaviConverter.getCrashReporter().report(e, true, "CATCHCRASH");
                }
            }

            @Override
            public void onGnssInfoChanged(Object object) {
                // The raw GNSS object is wrapped before dispatch. Location observers therefore
                // receive three kinds of payload: TencentGeoLocation, NMEA String and
                // TencentGnssInfo.
                TencentGnssInfo gnssInfo = new TencentGnssInfo();
                gnssInfo.setGnssInfo(object);
                try {
                    GeoLocationObservable observable = mGeoLocationObservable;
                    if (observable != null) {
                        observable.dispatch(gnssInfo);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    NaviConverter.getCrashReporter().report(e, true, "CATCHCRASH");
                }
            }
        };
    }

    /**
     * Runs once per process under sLock. Later calls return without building a new manager.
     */
    private static void initLocationManager(Context context, Pair<String, String> deviceID) {
        synchronized (sLock) {
            if (!isLocManagerInit) {
                Context localContext = TencentExtraKeys.getScontext();//全局的Context
                if (context == null && localContext == null) {
                    throw new NullPointerException(
                            "context is null, must invoke methods TencentLocationAdapter.getInstance or "
                                    + "TencentLocationAdatper.init or TencentExtraKeys.setContext at first");
                }
                // A non-null argument wins over the stored global context. The chosen context is
                // then stored in both holders before the manager is built.
                Context usedContext = (context != null) ? context : localContext;
                TencentExtraKeys.setContext(usedContext);
                AppContextHolder.setContext(usedContext);
                mLocationManager = TencentLocationManager.getInstance(usedContext, deviceID);
                isLocManagerInit = true;
            }
        }

    }

    public static boolean isGpsExist() {
        return TencentLocationUtils.isSupportGps(mContext);
    }

    /**
     * Second step of the provider encoding. -1 becomes 0 and 0 becomes 3; 10, 11 and 12 pass
     * through unchanged.
     */
    private int mapSourceForRoute(int source) {
        switch (source) {
            case -1:
                source = 0;
                break;
            case 0:
                source = 3;
                break;
            default:
                break;
        }
        return source;
    }

    /**
     * Writes a device identifier into the "LocationSDK" preferences. A null context or pair
     * returns silently, an unknown type throws, and an empty value returns before anything is
     * written.
     */
    public static void setDeviceId(Context context, Pair<String, String> deviceID) {
        if (context == null || deviceID == null) {
            return;
        }
        String type = deviceID.first;
        String value = deviceID.second;
        if (!(TYPE_QIMEI.equals(type) || TYPE_OAID.equals(type) || TYPE_OPENID.equals(type))) {
            throw new IllegalArgumentException("setDeviceID, type is illegal!");
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("LocationSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A qImei value with ';' is split. For "abc;xyz", location_qimei_16 becomes "abc" and
        // location_qimei_36 becomes "xyz".
        if (type.equals(TYPE_QIMEI) && value.contains(";")) {
            String[] values = value.split(";");
            // Splitting "abc;" gives just ["abc"], since trailing empty strings are dropped, so
            // nothing is stored for that input.
            if (values != null && values.length > 1) {
                String qimei16 = values[0];
                editor.putString("location_qimei_16", qimei16);
                editor.putString("location_qimei_36", values[1]);
                TencentLocationManager.setShoutuQimei(qimei16);
            }
        } else if (type.equals(TYPE_QIMEI)) {
            editor.putString("location_qimei_16", value);
            editor.putString("location_qimei_36", value);
            TencentLocationManager.setShoutuQimei(value);
        } else if (type.equals(TYPE_OPENID)) {
            editor.putString("location_openid", value);
        } else {
            editor.putString("location_oaid", value);
        }
        // apply writes asynchronously. The context is then handed to TencentExtraKeys even if no
        // key was written.
        editor.apply();
        TencentExtraKeys.setContext(context);
    }

    /**
     * Stored statically and read on the location thread each time an HTTP status message arrives.
     * Passing null turns the callbacks off.
     */
    public static void setHttpRequestListener(LocationHttpRequestListener listener) {
        locationHttpRequestListener = listener;
    }

    public static void setMockGpsEnable(boolean enable) {
        synchronized (sLock) {
            try {
                // The flag is inverted: enabling mock GPS turns the mock-location filter off, and
                // disabling it turns the filter on.
                TencentExtraKeys.enableMockLocationFilter(!enable);
            } catch (Throwable t) {
                t.printStackTrace();
                NaviConverter.getCrashReporter().report(t, true, "CATCHCRASH");
            }
        }
    }

    /**
     * Maps a provider string to a code: "network" 10, "network_dr" 11, "gps_dr" 12, "low_conf" -1,
     * anything else including null gives 0. getCachedLocationStream then runs the result through
     * mapSourceForRoute.
     */
    private int transFusionProvider2Num(String provider) {
        int num = 0;
        if ("network".equals(provider)) {
            num = 10;
        } else if ("network_dr".equals(provider)) {
            num = 11;
        } else if ("gps_dr".equals(provider)) {
            num = 12;
        } else if ("low_conf".equals(provider)) {
            num = -1;
        }
        return num;
    }


    public static boolean wgs84ToGcj02(double[] wgs84, double[] gcj02) {
        synchronized (sLock) {
            // Both arrays must hold exactly two values; otherwise the method returns false without
            // converting. Converter failures also return false.
            if (wgs84 == null || gcj02 == null || wgs84.length != 2 || gcj02.length != 2) {
                return false;
            }
            try {
                return TencentExtraKeys.wgs84ToGcj02(wgs84, gcj02);
            } catch (Throwable t) {
                t.printStackTrace();
                NaviConverter.getCrashReporter().report(t, true, "CATCHCRASH");
                return false;
            }
        }
    }

    /**
     * for tools api to write config file once
     */

    public static boolean writeConfigFile(
            String dir, double lat, double lng, double alt, LocationPreference pref) {
        // Fails unless dir already exists as a directory and has no drconfig.dat yet. Only then
        // does the native writer get called.
        File fd = new File(dir);
        if (!fd.isDirectory()) {
            Log.w("POS", "directory invalid:" + dir);
            return false;
        }
        if (!fd.exists() && !fd.mkdir()) {
            Log.w("POS", "Config already exists:" + dir);
            return false;
        }

        fd = new File(dir + "/drconfig.dat");
        if (fd.exists()) {
            Log.w("POS", "Config already exists:" + dir);
            return false;
        }
        return RmJni.writeConfigFile(
                dir,
                lat,
                lng,
                alt,
                pref);
    }

    /**
     * 添加方向观察者
     *
     * @param observer 方向回调
     */
    public boolean addDirectionObserver(TencentLocationDirectionObserver observer) {
        // After destroyAdapter nulls the observable, adding or deleting observers returns false
        // instead of throwing.
        if (mDirectionObservable == null) {
            return false;
        }
        mDirectionObservable.addObserver(observer);
        return true;
    }

    /**
     * add geo fence
     * 增加围栏
     */
    public void addFence(TencentGeofence geofence, PendingIntent pendingIntent) {
        // All geofence calls need the static context set by getInstance or init, and throw
        // NullPointerException without it.
        if (mContext == null) {
            throw new NullPointerException("context not init");
        }
        if (geofence == null || pendingIntent == null) {
            throw new NullPointerException("geofence or intent is null");
        }
        TencentGeofenceManager.getInstance(mContext).addFence(geofence, pendingIntent);
    }

    /**
     * With no looper given, the location thread's looper is used while that thread is alive.
     * Otherwise null is passed on to the route matcher.
     */
    public void addHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener, Looper looper) {
        if (looper == null) {
            if (mThread != null && mThread.isAlive()) {
                looper = mThread.getLooper();
            }
        }
        TencentRouteMatcher.getInstance().addHighFreqLocInfoListener(highFreqLocInfoListener, looper);
    }

    /**
     * 添加定位地点观察者
     *
     * @param observer 定位地点回调
     */
    public boolean addLocationObserver(TencentGeoLocationObserver observer) {
        if (mGeoLocationObservable == null) {
            return false;
        }
        mGeoLocationObservable.addObserver(observer);
        return true;
    }

    /**
     * 添加定位权限观察者
     *
     * @param observer 定位权限回调
     */
    public boolean addLocationPermissionObserver(
            TencentLocationPermissionObserver observer) {
        if (mPermissionObservable == null) {
            return false;
        }
        mPermissionObservable.addObserver(observer);
        return true;
    }

    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver, Looper looper) {
        if (looper == null) {
            if (mThread != null && mThread.isAlive()) {
                looper = mThread.getLooper();
            }
        }
        TencentRouteMatcher.getInstance().addMapMatchFeedbackObserver(mapMatchFeedbackObserver, looper);
    }

    /**
     * Unlike the high-frequency and feedback variants, a null looper here makes sure a location
     * thread exists and is started, so the listener always gets a looper.
     */
    public void addMatchResultListener(PosMatchResultListener listener, Looper looper) {
        synchronized (sLock) {
            if (looper == null) {
                if (mThread == null) {
                    mThread = new HandlerThread("LocationService");
                    mThread.start();
                } else if (!mThread.isAlive()) {
                    mThread.start();
                }
                looper = mThread.getLooper();
            }
            TencentRouteMatcher.getInstance().addMatchResultListener(listener, looper);
            NaviConverter.getInstance(mContext).log(TAG, "addMatchResultListener");
        }
    }

    /**
     * Returns true whenever the listener is non-null, even if no handler exists and the request is
     * dropped.
     */
    public boolean addNaviDirectionListener(TencentNaviDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_REQUEST_NAVI_DIRECTION;
            message.obj = listener;
            mHandler.sendMessage(message);
        }
        return true;
    }

    /**
     * 删除方向观察者
     *
     * @param observer 方向回调
     */
    public boolean deleteDirectionObserver(TencentLocationDirectionObserver observer) {
        if (mDirectionObservable == null) {
            return false;
        }
        mDirectionObservable.deleteObserver(observer);
        return true;
    }

    /**
     * 删除定位地点观察者
     *
     * @param observer 定位地点回调
     */
    public boolean deleteLocationObserver(TencentGeoLocationObserver observer) {
        if (mGeoLocationObservable == null) {
            return false;
        }
        mGeoLocationObservable.deleteObserver(observer);
        return true;
    }

    /**
     * 删除定位权限观察者
     *
     * @param observer 定位权限回调
     */
    public boolean deleteLocationPermissionObserver(
            TencentLocationPermissionObserver observer) {
        if (mPermissionObservable == null) {
            return false;
        }
        mPermissionObservable.deleteObserver(observer);
        return true;
    }

    /**
     * Destroys only the geofence manager. The location threads and the adapter singleton are
     * untouched; destroyAdapter handles those.
     */
    public void destroy() {
        if (mContext == null) {
            throw new NullPointerException("context not init");
        }
        TencentGeofenceManager.getInstance(mContext).destroy();
    }

    /**
     * Tears down this instance. The static manager and listener stay in place, and
     * isLocManagerInit stays true.
     */
    public void destroyAdapter() {
        NaviConverter.getInstance(mContext).log(TAG, "destroyAdapter");
        NaviConverter.getInstance(mContext).flush();

        // Observers are removed before the observables are nulled. Callbacks still in flight then
        // find either an empty observable or null.
        if (mGeoLocationObservable != null) {
            mGeoLocationObservable.deleteObservers();
        }
        if (mPermissionObservable != null) {
            mPermissionObservable.deleteObservers();
        }

        if (mDirectionObservable != null) {
            mDirectionObservable.deleteObservers();
        }

        mGeoLocationObservable = null;
        mPermissionObservable = null;
        mDirectionObservable = null;
        // Indoor stop is queued before the common stop, and both go ahead of the destroy message
        // on the same queue, so they still run on the location thread.
        stopIndoorLocation();
        stopCommonLocation();
        destroyLocationServiceThread();
        destroyThread(mDirectionThread);
        mDirectionThread = null;
        mDirectionHandler = null;
        // Clears the singleton under the class monitor, the same lock the static synchronized
        // getInstance methods use.
        synchronized (TencentLocationAdapter.class) {
            sInstance = null;
        }

        commonLocation = null;
    }

    /**
     * Flushes the log before the matcher is destroyed, so the destroy entry is written out.
     */
    public void destroyRouteMatch() {
        synchronized (sLock) {
            NaviConverter.getInstance(mContext).log(TAG, "destroyRouteMatch");
            NaviConverter.getInstance(mContext).flush();
            TencentRouteMatcher.getInstance().destroy();
        }
    }

    //退出指导区域
    public void exitGuideArea() {
        synchronized (sLock) {
            // Sends an empty ExitGuideArea through the same setter that setGuideArea uses.
            ExitGuideArea exitGuideArea = new ExitGuideArea();
            TencentRouteMatcher.getInstance().setGuideArea(exitGuideArea);
        }
    }

    @Deprecated
    public List<TencentGeoLocation> getCachedLocation() {
        // Copies the queue into a new list, oldest first. Callers get a snapshot that later fixes
        // do not change.
        return new ArrayList<>(mLinkedQueue);
    }

    /**
     * Returns "" before the manager exists. It prefers the route matcher's stream and builds its
     * own only when the matcher returns null.
     */
    public String getCachedLocationStream() {
        synchronized (sLock) {
            if (!isLocManagerInit) {
                return "";
            }
            String streamStr = TencentRouteMatcher.getInstance().getCachedLocationStream();
            if (streamStr == null) {
                LocationCacheBatch batch = new LocationCacheBatch();
                List<TencentGeoLocation> arrayList = getCachedLocation();
                ArrayList<LocationCacheItem> items = new ArrayList<LocationCacheItem>();
                for (TencentGeoLocation g : arrayList) {
                    TencentLocation location = g.getLocation();
                    LocationCacheItem item = new LocationCacheItem();
                    // Each cached fix is turned into integers. The delta fields are truncated, and
                    // accuracy is multiplied by 1000, so 12.5 becomes 12500.
                    item.setDeltaAngle((int) (location.getDeltaAngle()));
                    item.setDeltaSpeed((int) (location.getDeltaSpeed()));
                    item.setAccuracy((int) (location.getAccuracy() * 1000));
                    // Values at or below 1e-6 are stored as -1, so 0 and negatives never appear.
                    // For example, 90.7 truncates to 90.
                    item.setBearing((int) (location.getBearing() <= 1e-6 ? -1.0F : location.getBearing()));
                    item.setDirection((int) (location.getDirection() <= 1e-6 ? -1.0F : location.getDirection()));
                    item.setGpsQuality(Math.max(location.getGpsQuality(), 0));
                    // Time is divided by 1000 and speed multiplied by 3.6 then truncated: 10.0
                    // becomes 36.
                    item.setTime(location.getTime() / 1000);
                    item.setSpeed((int) (location.getSpeed() * 3.6));
                    item.setInOutStatus(location.getInOutStatus());
                    // Coordinates are scaled by 1e6 and truncated: a latitude of 39.9087 becomes
                    // 39908700.
                    item.setLatitude((int) (location.getLatitude() * 1e6));
                    item.setLongitude((int) (location.getLongitude() * 1e6));
                    // Without a motion value, type and confidence are both 0. Otherwise confidence
                    // is scaled by 100, so 0.85 becomes 85.
                    item.setMotionType(location.getMotion() != null ? location.getMotion().getSubType() : 0);
                    item.setMotionConfidence(location.getMotion() != null ? (int) (location.getMotion().getSubConfidence() * 100.0) : 0);
                    // Example: "network_dr" gives 11 and stays 11, "low_conf" gives -1 then 0, and
                    // an unknown provider gives 0 then 3.
                    item.setSourceProvider(mapSourceForRoute(transFusionProvider2Num(location.getSourceProvider())));
                    // The flag comes from the current shared request, so every item in one batch
                    // gets the same value.
                    item.setBackgroundMode(locationRequest.ismBackgroundMode() ? 1 : 0);//TencentLog变量是后台为1
                    items.add(item);
                }
                batch.items = items;
                // The batch is serialized with JceOutputStream and the bytes are Base64-encoded
                // with DEFAULT flags, which insert line breaks.
                JceOutputStream jceOutputStream = new JceOutputStream();
                batch.writeTo(jceOutputStream);
                streamStr = Base64.encodeToString(jceOutputStream.toByteArray(), Base64.DEFAULT);
                return streamStr;
            }
            return streamStr;
        }
    }

    /**
     * Returns whatever the callback or setLocationSignal wrote last, or null before the first fix
     * and after destroyAdapter.
     */
    public TencentGeoLocation getLasTencentLocation() {
        return commonLocation;
    }

    public MatchLocation getLastMatchLocation() {
        synchronized (sLock) {
            return TencentRouteMatcher.getInstance().getLastMatchLocation();
        }
    }

    public long getNPDHandler() {
        synchronized (sLock) {
            return TencentRouteMatcher.getInstance().getNPDHandler();
        }
    }

    public String getNpdServerUrl() {
        return NpdDownloadMgr.getInstance().getNpdServerUrl();
    }

    public List<TencentGeofence> getValidFences() {
        if (mContext == null) {
            throw new NullPointerException("context not init");
        }
        return TencentGeofenceManager.getInstance(mContext).getValidFences();
    }

    /**
     * Under sLock, sets the NPD config, initializes the matcher and applies the stored logging
     * settings. The returned handle array must hold at least two entries.
     */
    public TencentFusionLocHandler initRouteMatch(Context context, LocationConfig locationConfig)
            throws IllegalArgumentException {
        synchronized (sLock) {
            if (RouteLog.enabled) {
                RouteLog.log(TAG, "initRouteMatch");
            }
            NpdDownloadMgr.getInstance().setLocationConfig(locationConfig);
            long[] handlers = TencentRouteMatcher.getInstance().init(context, locationConfig);
            // These static values come from the most recent setLoggingConfig. A matcher started
            // later still gets the earlier logging choice.
            TencentRouteMatcher.getInstance().setDebuggable(mLogTrigger, mLogLevel);
            TencentRouteMatcher.getInstance().setLogSwitch(mLogTrigger, mLogLevel, mLogDestination);
            NaviConverter.getInstance(mContext).log(TAG, "initRouteMatch");
            // Three handles fill the three-argument constructor; exactly two fall back to the
            // two-argument form.
            if (handlers.length > 2) {
                return new TencentFusionLocHandler(handlers[0], handlers[1], handlers[2]);
            } else {
                return new TencentFusionLocHandler(handlers[0], handlers[1]);
            }
        }
    }

    /**
     * Returns true when Build.MODEL appears anywhere in the "set_allow_phoneModel" flag string. It
     * is a substring test, not a match against whole entries.
     */
    public boolean isCurrentDeviceSupportRTK() {
        synchronized (sLock) {
            String model = Build.MODEL;
            String allowedDeviceModel = FeatureFlags.getInstance().getString("set_allow_phoneModel");
            System.out.println(model + allowedDeviceModel);
            if (allowedDeviceModel.indexOf(model) != -1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * remove all geo fences
     * 移除所有围栏
     */
    public void removeAllFences() {
        if (mContext == null) {
            throw new NullPointerException("context not init");
        }
        TencentGeofenceManager.getInstance(mContext).removeAllFences();
    }

    /**
     * remove geo fence by fenceId
     * 根据 id 移除围栏
     */
    public void removeFence(String fenceId) {
        if (mContext == null) {
            throw new NullPointerException("context not init");
        }
        TencentGeofenceManager.getInstance(mContext).removeFence(fenceId);
    }

    public void removeFence(TencentGeofence originalFence) {
        if (mContext == null) {
            throw new NullPointerException("context not init");
        }
        TencentGeofenceManager.getInstance(mContext).removeFence(originalFence);
    }

    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener) {
        TencentRouteMatcher.getInstance().removeHighFreqLocInfoListener(highFreqLocInfoListener);
    }

    /**
     * 退出低功耗模式，恢复进入低功耗模式前的定位模式
     *
     * @return Whether succeed
     */
    public boolean removeLowPowerMode() {
        // Turns direction listening back on, then asks the manager to restore its Wi-Fi scan
        // interval. Returns that result, or false if the manager is missing or the call throws.
        synchronized (sLock) {
            // 开启航向传感器
            startListenerDirection();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_LOW_POWER);
            }

            try {
                TencentLocationManager tencentLocationManager = mLocationManager;
                if (tencentLocationManager == null) {
                    return false;
                }
                return tencentLocationManager.recoverWifiScanInterval();
            } catch (Throwable t) {
                t.printStackTrace();
                NaviConverter.getCrashReporter().report(t, true, "CATCHCRASH");
                return false;
            }

        }
    }

    /**
     * 删除路线匹配反馈观察者
     */
    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver) {
        TencentRouteMatcher.getInstance().removeMapMatchFeedbackObserver(mapMatchFeedbackObserver);
    }

    //删除路径匹配结果监听
    public void removeMatchResultListener(PosMatchResultListener posMatchResultListener) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().removeMatchResultListener(posMatchResultListener);
            NaviConverter.getInstance(mContext).log(TAG, "removeMatchResultListener");
        }
    }

    /**
     * Mirrors addNaviDirectionListener: true for any non-null listener, even when no handler is
     * available to queue the removal.
     */
    public boolean removeNaviDirectionListener(TencentNaviDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_REMOVE_NAVI_DIRECTION;
            message.obj = listener;
            mHandler.sendMessage(message);
        }
        return true;
    }

    /**
     * Goes to the manager directly on the caller's thread. Unlike the sensor and vision setters,
     * it does not take sLock.
     */
    public void setADSignal(ADFusionSignal signal) {
        if (mLocationManager == null) {
            return;
        }
        mLocationManager.setADSignal(signal);
    }

    /**
     * 送入声波数据
     */
    public void setAudioData(byte[] bytes, int bytesLength) {
        // Queued only when there is a handler, a non-null array and a non-zero length. The array
        // is passed by reference, so the caller must not reuse it before the location thread reads
        // it.
        if (mHandler != null && bytes != null && bytesLength != 0) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_AUDIO_DATA;
            message.obj = bytes;
            message.arg1 = bytesLength;
            mHandler.sendMessage(message);
        }
    }

    //设置渠道ID
    public void setChannelID(String channelID) {
        // Accepts 1 to 32 ASCII letters, digits or underscores. For example, "app_01" passes,
        // while "app-01" or a 33-character id throws IllegalArgumentException.
        String pattern = "[a-zA-Z0-9_]{1,32}";
        boolean result = Pattern.compile(pattern).matcher(channelID).matches();
        if (!result) {
            throw new IllegalArgumentException("illegal channelID");
        }
        ConfigReader.putValue(ConfigReader.getDefaultPrefs(), "pangu_channel_id", (Object) channelID);
    }

    /**
     * Shortcut for setLoggingConfig that always sets log destination 1.
     */
    public void setDebuggable(boolean trigger, int logRange, int logLevel, String logPath, LocationLogCallback logCallback) {
        LoggingConfig config = new LoggingConfig();
        config.trigger = trigger;
        config.logRange = logRange;
        config.logLevel = logLevel;
        config.logPath = logPath;
        config.logCallback = logCallback;
        config.logDestination = 1;

        setLoggingConfig(config);
    }

    //设置GSV信号
    public void setGsvSignal(GsvSignal gsvSignal) {
        // A missing manager makes this a no-op. The lock keeps the call from interleaving with
        // other signal setters.
        synchronized (sLock) {
            if (mLocationManager == null) {
                return;
            }
            mLocationManager.setGSVSignal(gsvSignal);
        }
    }

    //设置指导区域
    public void setGuideArea(GuideArea area) {
        synchronized (sLock) {
            // A null area is ignored. exitGuideArea is the way to clear one.
            if (area != null) {
                TencentRouteMatcher.getInstance().setGuideArea(area);
            }
        }
    }

    //设置HD匹配信息
    public void setHDMatchInfoSignal(HDMatchInfoSignal hdMatchInfoSignal) {
        synchronized (sLock) {
            if (mLocationManager == null) {
                return;
            }
            mLocationManager.setHDMatchInfoSignal(hdMatchInfoSignal);
        }
    }

    //设置定位信号
    public void setLocationSignal(LocationSignal locationSignal) {
        synchronized (sLock) {
            // commonLocation and the route matcher are updated even when the manager does not
            // exist yet. This path skips the cache queue and does not notify observers.
            if (mLocationManager != null) {
                mLocationManager.setLocationSignal(locationSignal);
            }
            //用该信号更新最近位置，并同步给路线匹配
            commonLocation = new TencentGeoLocation(locationSignal);
            TencentRouteMatcher.getInstance().setTencentGeoLocation(commonLocation);
        }
    }

    public void setLoggingConfig(LoggingConfig loggingConfig) {
        // The native allow-log option is set outside the lock, before the switch, so it follows
        // the trigger for every log range.
        LocSdkJni.setLocationOption("set_allow_log", "" + BooleanUtil.toFlag(loggingConfig.trigger));
        synchronized (sLock) {
            // LOG_RANG_LOCATION configures only the manager, LOG_RANG_ROUTE_MATCH only the
            // matcher, and LOG_RANG_ALL configures both.
            switch (loggingConfig.logRange) {
                case LOG_RANG_ALL:
                    TencentLocationManager.getInstance().setDebuggable(loggingConfig.trigger, loggingConfig.logLevel, loggingConfig.logPath, loggingConfig.logCallback);
                    TencentRouteMatcher.getInstance().setDebuggable(loggingConfig.trigger, loggingConfig.logLevel);
                    TencentRouteMatcher.getInstance().setLogSwitch(loggingConfig.trigger, loggingConfig.logLevel, loggingConfig.logDestination);
                    break;
                case LOG_RANG_LOCATION:
                    TencentLocationManager.getInstance().setDebuggable(loggingConfig.trigger, loggingConfig.logLevel, loggingConfig.logPath, loggingConfig.logCallback);
                    break;
                case LOG_RANG_ROUTE_MATCH:
                    TencentRouteMatcher.getInstance().setDebuggable(loggingConfig.trigger, loggingConfig.logLevel);
                    TencentRouteMatcher.getInstance().setLogSwitch(loggingConfig.trigger, loggingConfig.logLevel, loggingConfig.logDestination);
                    break;
                // Any unrecognized range behaves like LOG_RANG_ALL.
                default:
                    TencentLocationManager.getInstance().setDebuggable(loggingConfig.trigger, loggingConfig.logLevel, loggingConfig.logPath, loggingConfig.logCallback);
                    TencentRouteMatcher.getInstance().setDebuggable(loggingConfig.trigger, loggingConfig.logLevel);
                    TencentRouteMatcher.getInstance().setLogSwitch(loggingConfig.trigger, loggingConfig.logLevel, loggingConfig.logDestination);
                    break;
            }
            // Stored for initRouteMatch whatever range was chosen, even when the matcher was not
            // configured now.
            mLogTrigger = loggingConfig.trigger;
            mLogLevel = loggingConfig.logLevel;
            mLogDestination = loggingConfig.logDestination;
        }
    }

    /**
     * 已废弃，不再生效
     *
     * @return always true
     */
    @Deprecated
    public boolean setMicroFlowMode(boolean enabled) {
        return true;
    }

    //设置当前Navi类型
    public void setNaviType(int dataType) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setNaviType(dataType);
        }
    }

    /**
     * 设置QqNum
     */
    public void setQqNum(String qq) {
        // Changes the shared request object, so it affects later start calls that use the default
        // request.
        locationRequest.setQQ(qq);
    }

    //设置RTK数据
    public void setRTKSignal(RTKSignal rTKSignal) {
        if (mLocationManager == null) {
            return;
        }
        mLocationManager.setRtkSignal(rTKSignal);
    }

    /**
     * Passed straight to the matcher under sLock.
     */
    public void setRouteMode(int routeMode) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setRouteMode(routeMode);
        }
    }

    //设置传感器数据
    public void setSensorSignal(SensorSignal sensorSignal) {
        synchronized (sLock) {
            if (mLocationManager == null) {
                return;
            }
            mLocationManager.setSensorSignal(sensorSignal);
        }
    }

    /**
     * 设置状态键值，在定位线程中交给定位管理器和路线匹配处理
     */
    public void setStatusData(String key, String value) {
        // A null key or value is dropped. Otherwise both go to the location thread in a Bundle and
        // run after any earlier queued requests.
        if (key == null || value == null) {
            return;
        }

        if (mHandler != null) {
            Bundle bd = new Bundle();
            bd.putString("statusKey", key);
            bd.putString("statusValue", value);
            Message msg = Message.obtain();
            msg.what = MSG_SET_STATUS_DATA;
            msg.setData(bd);
            mHandler.sendMessage(msg);
        }
    }

    //设置用户手机号
    public void setUserPhoneNumber(String phoneNumber) {
        // Runs on the location thread, in order with other queued requests. The number is not
        // checked here.
        if (mHandler != null) {
            Message message = Message.obtain();
            message.what = MSG_SET_PHONE_NUM;
            message.obj = phoneNumber;
            mHandler.sendMessage(message);
        }
    }

    //设置视觉信号
    public void setVisionSignal(VisionSignal visionSignal) {
        synchronized (sLock) {
            if (mLocationManager == null) {
                return;
            }
            mLocationManager.setVisionSignal(visionSignal);
        }
    }

    /**
     * 设置零流量模式，开启后 NPD 不再使用网络
     */
    public void setZeroNetwork(boolean isZeroNetwork) {
        synchronized (sLock) {
            // The route matcher is updated at once on this thread; the manager is updated later
            // through a queued message.
            this.isZeroNetwork = isZeroNetwork;
            TencentRouteMatcher.getInstance().setIfNpdUseNetwork(!isZeroNetwork);
            if (mHandler != null) {
                Message message = Message.obtain();
                message.what = MSG_LOCATIONMANAGER_USE_NET;
                // Zero-network mode sends arg1 0, which the handler turns into "do not use
                // network"; otherwise it sends 1.
                if (isZeroNetwork) {
                    message.arg1 = 0;
                } else {
                    message.arg1 = 1;
                }
                mHandler.sendMessage(message);
            }
        }
    }

    @Deprecated
    public int startCommonLocation() {
        // Delegates with a null request, so the current shared request is reused.
        return startCommonLocation(null);
    }

    /**
     * 开始普通定位
     */
    @Deprecated
    public int startCommonLocation(TencentLocationRequest request) {
        NaviConverter.getInstance(mContext).log(TAG, "startCommonLocation request");
        // When already running, the call returns 0 and the passed request is ignored. It always
        // returns 0.
        if (commonLocationIsRunning) {
            return 0;
        }
        if (request != null) {
            locationRequest = request;
        }

        // Creates and starts a thread if none exists, but requests go only through mHandler, which
        // is not rebuilt here.
        if (mThread == null) {
            mThread = new HandlerThread("LocationService");
            mThread.start();
        }
        // Level 3 is forced on whichever request is used, changing the caller's object if one was
        // passed.
        locationRequest.setRequestLevel(3);

        Message message = Message.obtain();
        message.what = MSG_START_LOCATION;
        message.obj = locationRequest;
        message.arg1 = PLATFORM_PHONE;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
        // Marked running even when no handler existed to send the start message.
        commonLocationIsRunning = true;
        CryptoHub.getInstance(AppContextHolder.getContext()).setPlatform(message.arg1);
        return 0;
    }

    /**
     * 开始定位，request带上Platform参数
     */
    public void startCommonLocation(
            TencentLocationRequest tencentLocationRequest, int platform) {
        NaviConverter.getInstance(mContext)
                .log(TAG, "startCommonLocation request, platform");
        // Same flow as the deprecated version, except arg1 carries the caller's platform, which is
        // also given to CryptoHub.
        if (!commonLocationIsRunning) {
            if (tencentLocationRequest != null) {
                locationRequest = tencentLocationRequest;
            }
            if (mThread == null) {
                mThread = new HandlerThread("LocationService");
                mThread.start();
            }
            locationRequest.setRequestLevel(3);

            Message message = Message.obtain();
            message.what = MSG_START_LOCATION;
            message.obj = locationRequest;
            message.arg1 = platform;
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
            commonLocationIsRunning = true;
            CryptoHub.getInstance(AppContextHolder.getContext())
                    .setPlatform(message.arg1);
        }
    }

    /**
     * 开始室内定位
     */
    public void startIndoorLocation() {
        // The flag is set even when common location is off and no message is sent. Starting common
        // location later does not start indoor mode, and stopping common location clears the flag.
        if (!indoorLocationIsRunning) {
            if (commonLocationIsRunning) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_START_INDOOR_LOCATION);
                }
            }
            indoorLocationIsRunning = true;
        }
    }

    //启动方向监听
    public void startListenerDirection() {
        // Each call makes a new provider. The queued stop message acts on whichever provider is
        // current when it runs.
        mDirectionProvider = new TencentDirectionProvider();
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_START_DIRECTION_PROVIDER);
        }
    }

    //进入低功耗模式
    public boolean startLowPowerMode() {
        // Turns direction listening off, then asks the manager to lower its Wi-Fi scan interval.
        // Returns false if the manager is missing or throws.
        synchronized (sLock) {
            //关闭航向传感器
            stopListenerDirection();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_START_LOW_POWER);
            }

            try {
                TencentLocationManager tencentLocationManager = mLocationManager;
                if (tencentLocationManager == null) {
                    return false;
                }
                return tencentLocationManager.lowerWifiScanInterval();
            } catch (Throwable t) {
                t.printStackTrace();
                NaviConverter.getCrashReporter().report(t, true, "CATCHCRASH");
                return false;
            }
        }
    }

    /**
     * Registers the caller's own direction listener on the location thread. Returns true for any
     * non-null listener even when the handler is gone.
     */
    public boolean startOriginDirection(TencentDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_START_ORIGIN_DIRECTION;
            message.obj = listener;
            mHandler.sendMessage(message);
        }
        return true;
    }

    /**
     * Does nothing unless running. The stop also clears the indoor flag, since removing updates
     * ends both modes here.
     */
    public void stopCommonLocation() {
        if (commonLocationIsRunning) {
            NaviConverter.getInstance(mContext).log(TAG, "stopCommonLocation");
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_LOCATION);
            }
            commonLocationIsRunning = false;
            indoorLocationIsRunning = false;
        }
    }

    /**
     * Sends the indoor stop only when the flag is set, then clears it.
     */
    public void stopIndoorLocation() {
        if (indoorLocationIsRunning) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_INDOOR_LOCATION);
            }
            indoorLocationIsRunning = false;
        }
    }

    //停止方向监听
    public void stopListenerDirection() {
        // Queues removal of the current provider; the handler skips it if no provider was ever
        // created.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_STOP_DIRECTION_PROVIDER);
        }
    }

    /**
     * Counterpart of startOriginDirection; it must be given the same listener object for the
     * manager to remove it.
     */
    public boolean stopOriginDirection(TencentDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_STOP_ORIGIN_DIRECTION;
            message.obj = listener;
            mHandler.sendMessage(message);
        }
        return true;
    }
}
