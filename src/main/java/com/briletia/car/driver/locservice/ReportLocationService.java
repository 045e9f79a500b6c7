/*
 * Runs a foreground service that takes repeated location fixes, filters them and feeds them to the
 * T3TrackReport uploader, preferring the navigation point while a route is being navigated. Each
 * start command can change the fix, upload and cache intervals; a changed fix interval rebuilds
 * the location client options and the LocationCollector. Every callback goes first through
 * tryReportNaviLocation and falls back to reportLocation, and both stamp lastLocationTimeMs. A
 * main-looper handler watches that stamp each minute and restarts locating when callbacks stop.
 * Destruction stops the upload, the watchdog, the client and the collector before leaving the
 * foreground.
 */
package com.briletia.car.driver.locservice;

import app.common.ForegroundTracker;
import app.common.Logger2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import app.navigation.LocationTrack;
import app.navigation.MapMarker;
import app.location.LocationCollector;
import app.location.LocationInterceptor;
import app.location.NaviLocationFilter;
import app.location.TrackReportService;
import app.tracking.EventTracker;
import map.location.LocationSource2;
import observer.ServiceLocator;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.mapbiz.provider.NaviDataSource;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.config.AppConfig;
import com.briletia.trackreport.T3TrackReport;
import com.briletia.trackreport.database.NaviInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 上报位置的前台服务
 */
public class ReportLocationService extends LifecycleService {

    private final static String TAG = "ReportLocationService";

    /**
     * Intent extra keys read by onStartCommand; any that is missing falls back to the cruise
     * values in DriverAppStrategy, or to false for the two boolean keys.
     */
    public final static String KEY_LOC_INTERVAL = "KEY_LOC_INTERVAL";

    public final static String KEY_REPORT_INTERVAL = "KEY_REPORT_INTERVAL";

    public final static String KEY_CACHE_INTERVAL = "KEY_CACHE_INTERVAL";

    public final static String KEY_ONLY_RT_REPORT = "KEY_ONLY_RT_REPORT";

    public final static String KYE_FG_SERVICE = "KYE_FG_SERVICE";

    /**
     * Created lazily by the first startLoopLocation and kept for the service's life, so it stays
     * null until a start command carries a positive fix interval.
     */
    private LocationSource2 locationClient;

    /**
     * Rebuilt on every startLoopLocation; while it is null, undelivered original points are not
     * attached to uploads.
     */
    private LocationCollector locationCollector;

    private LocationSource2.LocationOptions locationOption;

    /**
     * 采集点上传时间间隔
     */
    private int locationIntervalSeconds;

    /**
     * 上传点上传间隔
     */
    private int reportIntervalSeconds;

    /**
     * 提前缓存的批次
     */
    private int cacheIntervalRounds;

    /**
     * Filters raw fixes in reportLocation and receives each uploaded navigation point through
     * resetLocation.
     */
    private LocationInterceptor locationDispatcher;

    private NaviLocationFilter naviLocationMatcher;
    private static final int NOTIFICATION_ID = 1001;
    private static final int CHECK_MSG_WHAT = 6021;
    /**
     * Watchdog period, and also the callback silence that counts as a stall.
     */
    private static final long CHECK_INTERVAL_MS = 60000;
    private final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Set when the service is constructed, so the first watchdog check measures from creation
     * until a callback arrives.
     */
    private long lastLocationTimeMs = System.currentTimeMillis();
    private Notification notification;
    /**
     * Error code of the latest callback, reported by the watchdog when callbacks arrive but keep
     * failing.
     */
    private int lastErrCode;
    /**
     * 前台服务是否已经启动
     */
    private boolean foregroundStarted;

    /**
     * Binding is not offered; clients talk to the service only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        LogExtKt.log(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogExtKt.log(TAG, "onCreate");
        // Both interceptor and matcher must exist before any callback, because the listener and
        // reportLocation use them.
        locationDispatcher = new LocationInterceptor(20, 30);
        naviLocationMatcher = new NaviLocationFilter();
        // The interval fields are still 0 here; real values reach the uploader later through
        // updateSamplingInterval in onStartCommand.
        startUpload();
        TrackReportService.INSTANCE.setNavigating(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogExtKt.log(TAG, "onDestroy");
        stopUpload();
        // Drops any pending watchdog check; otherwise handleMessage could run startLoopLocation
        // after destroy and create a fresh client.
        messageHandler.removeMessages(CHECK_MSG_WHAT);
        stopLocating();
        releaseCollector();
        if (locationClient != null) {
            locationClient.disableBackgroundLocation();
            locationClient.destroy();
            locationClient = null;
        }
        // Removes the notification that onStartCommand and enableBackgroundLocation posted.
        stopForeground(true);
        TrackReportService.INSTANCE.setNavigating(false);
    }

    /**
     * Can run many times; each call applies only the values that differ from the current ones.
     * Example: extras loc 5, report 10, cache 3 on a fresh service restart locating at 5000 ms,
     * call updateSamplingInterval(10, 10, 3) and enable the cache.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogExtKt.log(TAG, "onStartCommand");
        boolean isForeground = false;
        // A null intent, as delivered on a sticky restart, is treated like one without extras.
        // Missing extras fall back to the cruise config, as happens for the notification's own
        // intent, which carries none.
        if (intent == null) {
            intent = new Intent();
        }
        if (intent != null) {
            int locInterval = intent.getIntExtra(KEY_LOC_INTERVAL,
                    DriverAppStrategy.INSTANCE.getConfig().getCruiseCollCarLocationRoundSeconds());
            int reportInterval = intent.getIntExtra(KEY_REPORT_INTERVAL,
                    DriverAppStrategy.INSTANCE.getConfig().getCruiseUploadCarLocationRoundSeconds());
            int cacheInterval = intent.getIntExtra(KEY_CACHE_INTERVAL,
                    DriverAppStrategy.INSTANCE.getConfig().getCruiseCacheTrackUploadRound());
            boolean checkOnlyReport = intent.getBooleanExtra(KEY_ONLY_RT_REPORT, false);
            isForeground = intent.getBooleanExtra(KYE_FG_SERVICE, false);
            LogExtKt.log(TAG, String.format("更新定位频次:%d秒、上报频次:%d秒",
                    locInterval, reportInterval));
            // A zero or negative interval is ignored, so locating keeps its previous rate, or
            // never starts if no positive value has arrived yet.
            if (locInterval > 0 && locInterval != locationIntervalSeconds) {
                locationIntervalSeconds = locInterval;
                startLoopLocation();
            }
            // Reporting and caching are handled separately from the fix interval, so a change in
            // either value pushes all three upload settings again.
            if (reportInterval != reportIntervalSeconds ||
                    cacheInterval != cacheIntervalRounds) {
                reportIntervalSeconds = reportInterval;
                cacheIntervalRounds = cacheInterval;
                T3TrackReport.getInstance().updateSamplingInterval(
                        reportInterval, reportInterval, cacheInterval);
            }
            // The cache toggle and the interceptor check are applied on every command, even when
            // no interval changed.
            T3TrackReport.getInstance().enableCache(cacheInterval > 0);
            locationDispatcher.setCheckEnabled(!checkOnlyReport);
        }
        // Foreground is entered on the first command and again whenever the caller sets
        // KYE_FG_SERVICE; the notification object is reused, so the same notification is reposted.
        if (!foregroundStarted || isForeground) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        // Runs after the interval block, so a client created there in this same call also gets
        // background location; a client created by a later command does not.
        if (!foregroundStarted) {
            foregroundStarted = true;
            if (locationClient != null) {
                locationClient.enableBackgroundLocation(NOTIFICATION_ID, buildNotification());
            }
        }
        // Sticky restarts arrive with a null intent, which the branch above treats as one with
        // default extras.
        return START_STICKY;
    }

    /*------------------定位处理--------------*/

    private LocationSource2.LocationListener mLocationListener = new LocationSource2.LocationListener() {
        // Runs for every fix attempt, successful or not, so the watchdog measures silence of
        // callbacks rather than of good fixes.
        @Override
        public void onLocationResult(T3Location location, int errorCode, String errInfo) {

            lastLocationTimeMs = System.currentTimeMillis();
            lastErrCode = errorCode;

            if (locationDispatcher != null) {
                locationDispatcher.handleErrorLocation(location, errorCode);
            }

            // A navigation point that is uploaded, or still fresh, replaces the raw fix; otherwise
            // the raw fix goes through the normal filters.
            if (errorCode == 0 && location != null) {
                if (!tryReportNaviLocation(location)) {
                    reportLocation(location);
                }
            } else {
                LogExtKt.log(TAG, "location Error, ErrCode:" + errorCode +
                        ", errInfo:" + errInfo);
            }

        }
    };

    /**
     * 定期检查定位回调是否正常
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        // Reschedules itself unconditionally, so once startLocating posts the first check it keeps
        // running every minute until onDestroy removes it.
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHECK_MSG_WHAT) {
                LogExtKt.log(TAG, "检查定位采集结果");
                // 延时下一次检查，所以要重新发送此消息
                messageHandler.removeMessages(CHECK_MSG_WHAT);
                // The handled message is recycled after dispatch, so a copy is queued instead;
                // removeMessages above also collapses extra pending checks such as the one
                // startLocating posts.
                messageHandler.sendMessageDelayed(Message.obtain(msg), CHECK_INTERVAL_MS);
                // Example: last callback at 10:00:00 and check at 10:01:05 give 65000 ms, which is
                // at least 60000, so locating is restarted and scene -1 is reported.
                long cost = System.currentTimeMillis() - lastLocationTimeMs;
                if (cost >= CHECK_INTERVAL_MS) {
                    startLoopLocation();
                    EventTracker.INSTANCE.event("B_TrackReportError", "scene", -1)
                            .put("ext0",
                                    ForegroundTracker.getInstance().isForeground() ? "1" : "0"
                            )
                            .report();
                } else if (lastErrCode != 0) {
                    // Callbacks are arriving but the last one failed, so only the event with that
                    // error code is sent, without a restart.
                    EventTracker.INSTANCE.event("B_TrackReportError", "scene", lastErrCode)
                            .put("ext0",
                                    ForegroundTracker.getInstance().isForeground() ? "1" : "0")
                            .report();
                }
            }
        }
    };

    /**
     * 过滤定位点，符合条件的上报
     */
    private void reportLocation(T3Location location) {
        // Updated before filtering, so T3LocationManager also sees points that are dropped below.
        T3LocationManager.INSTANCE.updateLocation(location);

        // Dropped when status is above 2 with any source type but 1, or when accuracy is 500 or
        // worse with source type 4.
        if (location.getStatus() > 2 && location.getSourceType() != 1) {
            LogExtKt.log(TAG, "丢弃点1: " + locationDetailString(location));
            return;
        }
        if (location.getAccuracy() >= 500 &&
                location.getSourceType() == 4) {
            LogExtKt.log(TAG, "丢弃点1: " + locationDetailString(location));
            return;
        }
        if (locationDispatcher != null &&
                !locationDispatcher.intercept(location)) {
            LogExtKt.log(TAG, "丢弃点2: " + locationDetailString(location));
            return;
        }
        LogExtKt.log(TAG, "上报定位点:" + locationDetailString(location));

        // A plain fix carries -1 here, whereas the navigation path passes the remaining distance.
        T3TrackReport.getInstance().updateTrafficStatus(-1);
        // Source type 1 is sent as 0 and every other type as 1; navigation points use 2.
        T3TrackReport.getInstance().updateCoordinate(
                location.getLatitude(),
                location.getLongitude(),
                location.getAltitude(),
                location.getAccuracy(),
                location.getTime(),
                location.getSourceType() == 1 ? 0 : 1,
                location.getMapType(),
                location.getCoordType()
        );

        // Speed is divided by 3.6, so a reading of 36 is sent as 10.
        T3TrackReport.getInstance().updateCarInfo(
                location.getSpeed() / 3.6f,
                location.getBearing()
        );

        if (locationCollector != null) {
            T3TrackReport.getInstance().updateOriginalLocation(locationCollector.getUndeliveredLocation());
        }
    }

    /**
     * (重新)开始循环定位和采集
     */
    private void startLoopLocation() {

        // On the first call the client is created and the listener attached; later calls stop the
        // running client so new options can be applied.
        if (locationClient == null) {
            locationClient = T3MapFactory.createLocationClient(getApplicationContext());
            locationClient.setLocationListener(mLocationListener);
        } else {
            stopLocating();
        }

        // The collector is recreated so that it always runs at the same interval as the client.
        releaseCollector();

        Logger2.debugTagged(TAG, "startLoopLocation, intervalTime = "
                + getLocationIntervalMillis());

        startLocating();

        startCollector();
    }

    private void startUpload() {
        LogExtKt.log(TAG, "开启车主上传");
        // Sets the upload path and the default cruise cache round, then starts the driver upload
        // with the current interval fields.
        T3TrackReport.getInstance().setUploadTrackUrl("api/driver/v1/route/reportVehicleTrack",
                DriverAppStrategy.INSTANCE.getConfig().getCruiseCacheTrackUploadRound());
        T3TrackReport.getInstance().startDriver(locationIntervalSeconds, reportIntervalSeconds);
    }

    private void stopUpload() {
        LogExtKt.log(TAG, "关闭车主上传");
        T3TrackReport.getInstance().stopDriver();
        T3TrackReport.getInstance().clearCoordinate();
    }

    /**
     * 获取定位间隔,至少1秒
     *
     * @return millis
     */
    private long getLocationIntervalMillis() {
        // Example: 0 or a negative value becomes 1000 ms, and 5 becomes 5000 ms.
        return Math.max(1, locationIntervalSeconds) * 1000L;
    }

    /*--------------常规定位处理---------*/

    private void startLocating() {
        // Assumes locationClient is non-null; it is called only from startLoopLocation after the
        // client exists.
        locationOption = new LocationSource2.LocationOptions();
        locationOption.setAccuracyMode(1);
        locationOption.setOnceLocation(false);
        locationOption.setIntervalMs(getLocationIntervalMillis());
        locationOption.setNeedAddress(false);
        // Cached fixes are allowed only in the debug environment.
        locationOption.setCacheEnabled(AppConfig.isEnvDebug);
        locationClient.applyOptions(locationOption);
        locationClient.start();
        // This is the only place that starts the watchdog, so with detection disabled no check
        // runs at all.
        if (DriverAppStrategy.INSTANCE.getConfig().getEnableLocDetect()) {
            messageHandler.sendEmptyMessageDelayed(CHECK_MSG_WHAT, CHECK_INTERVAL_MS);
        }
    }

    /**
     * Labels are printed against getStatus, getSourceType, getMapType and getCoordType in turn;
     * any exception ends the string early without failing the caller.
     */
    private String locationDetailString(T3Location location) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("[").append(location.getLongitude()).append(",").append(location.getLatitude()).append("]");
            builder.append(",time=").append(timeFormat.format(location.getTime()));
            builder.append(",accuracy=").append(location.getAccuracy());
            builder.append(",bearing=").append(location.getBearing());
            builder.append(",speed=").append(location.getSpeed());
            builder.append(",trustLevel=").append(location.getStatus());
            builder.append(",locType=").append(location.getSourceType());
            builder.append(",source=").append(location.getMapType());
            builder.append(",satellites=").append(location.getCoordType());
        } catch (Throwable ignore) {
        }
        return builder.toString();
    }

    private String locationBriefString(T3Location location) {
        // A null point logs as an empty string.
        if (location == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("[").append(location.getLongitude()).append(",").append(location.getLatitude()).append("]");
            builder.append(",time=").append(timeFormat.format(location.getTime()));
            builder.append(",accuracy=").append(location.getAccuracy());
            builder.append(",bearing=").append(location.getBearing());
            builder.append(",speed=").append(location.getSpeed());
        } catch (Throwable ignore) {
        }
        return builder.toString();
    }

    /**
     * Returns true when the raw fix should not be reported: either a navigation point was
     * uploaded, or it was rejected but the navigation data is still within the timeout. Returns
     * false when there is no navi source, when it is not navigating, or when a rejected point is
     * stale.
     */
    private boolean tryReportNaviLocation(T3Location location) {
        NaviDataSource naviLocationDataSource =
                (NaviDataSource) ServiceLocator.INSTANCE.getDataSource("navi");
        if (naviLocationDataSource != null) {
            LocationTrack mapLocation = naviLocationDataSource.getLocation().getValue();
            // Navigation data is sent on each callback while navigating, even if the point is not
            // uploaded; leaving navigation clears it and resets the matcher.
            if (mapLocation != null && naviLocationDataSource.isNavigating()) {
                NaviInfo naviInfo = new NaviInfo();
                naviInfo.routeId = mapLocation.getLabel();
                naviInfo.pointIndex = mapLocation.getBearing();
                MapMarker marker = naviLocationDataSource.getNaviInfo().getValue();
                if (marker != null) {
                    naviInfo.destDistance = marker.getOffsetX();
                    naviInfo.destCostTime = marker.getOffsetY();
                    naviInfo.mapType = mapLocation.getLocation().getMapType();
                }
                T3TrackReport.getInstance().updateNaviInfo(naviInfo);
                // The upload combines the navigation position with the raw fix's time, map type
                // and coordinate type.
                if (naviLocationMatcher.shouldUpload(mapLocation.getLocation(), location)) {
                    LogExtKt.log(TAG, "上报导航点" + locationBriefString(mapLocation.getLocation()));
                    T3TrackReport.getInstance().updateCoordinate(
                            mapLocation.getLocation().getLatitude(),
                            mapLocation.getLocation().getLongitude(),
                            mapLocation.getLocation().getAltitude(),
                            mapLocation.getLocation().getAccuracy(),
                            location.getTime(),
                            2,
                            location.getMapType(),
                            location.getCoordType()

                    );
                    T3TrackReport.getInstance().updateCarInfo(
                            mapLocation.getLocation().getSpeed() / 3.6f,
                            mapLocation.getLocation().getBearing()
                    );
                    T3TrackReport.getInstance().updateTrafficStatus(mapLocation.getRemainingDistance());

                    if (locationCollector != null) {
                        T3TrackReport.getInstance().updateOriginalLocation(locationCollector.getUndeliveredLocation());
                    }
                    // T3LocationManager gets the raw fix, not the navigation point.
                    T3LocationManager.INSTANCE.updateLocation(location);
                    locationDispatcher.resetLocation(mapLocation.getLocation());
                    return true;
                } else if (System.currentTimeMillis() - naviLocationDataSource.getLastUpdateTime()
                        < DriverAppStrategy.INSTANCE.localConfig().getNaviLocReportTimeout() * 1000L) {
                    // Example: with a configured timeout of 5 s, navi data updated 3000 ms ago
                    // makes this branch drop the raw fix; 8000 ms ago returns false and the raw
                    // fix is reported.
                    LogExtKt.log(TAG, "丢弃导航点" + locationBriefString(mapLocation.getLocation()));
                    return true;
                }
            } else {
                // Not navigating, or no navigation point yet, so navigation data is cleared from
                // uploads.
                T3TrackReport.getInstance().updateNaviInfo(null);
                naviLocationMatcher.clear();
            }
        }
        return false;
    }

    private void startCollector() {
        // Each call creates a new collector; releaseCollector must run first so the old one is
        // stopped.
        locationCollector = new LocationCollector();
        locationCollector.start(getApplicationContext(), getLocationIntervalMillis());
    }

    private void stopLocating() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    private void releaseCollector() {
        if (locationCollector != null) {
            locationCollector.stop();
            // Nulled so that both report paths skip updateOriginalLocation until the collector is
            // started again.
            locationCollector = null;
        }
    }

    /**
     * 获取前台服务通知，首次调用时创建
     */
    private Notification buildNotification() {
        // Built once and cached, so later calls reuse the same object with its first timestamp.
        if (notification == null) {
            String CHANNEL_ID = "notification_channel_id_01";
            // 使用Builder构造出Notification对象
            NotificationManager nm =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O; earlier versions use the builder without one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "听单守护通知",
                        NotificationManager.IMPORTANCE_HIGH);
                if (nm != null) {
                    nm.createNotificationChannel(mChannel);
                }
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);// 必填，设置图标
            mBuilder.setSmallIcon(com.t3.car.driver.base.lib.R.mipmap.ic_launcher);

            Resources res = getResources();

            Bitmap bmp =
                    BitmapFactory.decodeResource(res, com.t3.car.driver.base.lib.R.mipmap.ic_launcher);

            mBuilder.setLargeIcon(bmp); // 不必填
            // 必填，设置标题
            mBuilder.setContentTitle(getString(com.t3.car.driver.base.lib.R.string.driver_app_name));
            // 必填，设置内容
            mBuilder.setContentText("正在运行中");
            // 设置时间(可选)
            mBuilder.setWhen(System.currentTimeMillis());
            // Tapping the notification restarts this service with no extras, so onStartCommand
            // applies the cruise defaults.
            Intent notifyIntent = new Intent(this, ReportLocationService.class);
            PushAutoTrackHelper.hookIntentGetService(this, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_UPDATE_CURRENT with request code 1 reuses a single pending intent across
            // builds; the tracking helper calls wrap its creation.
            final PendingIntent notifyPendingIntent = PendingIntent.getService(this, 1, notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetService(notifyPendingIntent, this, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(notifyPendingIntent);
            notification = mBuilder.build();
        }

        return notification;
    }
}
