/*
 * Runs as a started, unbound foreground service that feeds location fixes from the AMap location
 * client into the track reporter. onCreate builds the interceptor, registers with EventBus, starts
 * location and driver reporting, then marks the service running in TrackReportManager, and
 * onDestroy undoes each of these steps. Each fix passes through handleLocation, which either
 * forwards it to AMapManager and T3TrackReport or clears both. onStartCommand and
 * ForegroundCallbackEvent switch the client's background-location mode, which uses the same cached
 * notification as startForeground.
 */
package com.briletia.lib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.event.ForegroundCallbackEvent;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.notch.utils.ScreenUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.trackreport.T3TrackReport;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackReportService extends Service {

    private static final String TAG = "TrackReportService";

    /**
     * Used both by startForeground and by enableBackgroundLocation, so both refer to one
     * notification.
     */
    private static final int NOTIFICATION_ID = 1001;

    // 位置相关
    private AMapLocationClient locationClient;

    public AMapLocationClientOption mLocationOption;

    /**
     * Used only by formatLocation to print the fix time in log lines.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    /**
     * Every SDK callback goes straight to handleLocation; startLocation attaches this listener to
     * the client.
     */
    public AMapLocationListener mLocationListener = location -> {
        handleLocation(location);
    };

    /**
     * Created in onCreate; handleLocation still checks it for null before use.
     */
    private LocationInterceptor locationInterceptor;

    /**
     * Taken from the app component in onCreate; setTrackReportLocation does nothing while it is
     * null.
     */
    private AMapManager amapManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TLogExtKt.debugLog(TAG, "onBind");
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TLogExtKt.debugLog(TAG, "onCreate");
        // Built before startLocation so that the first callbacks already pass through the
        // interceptor.
        locationInterceptor = new LocationInterceptor(20, 10);
        amapManager = BaseApp.getInstance().getAppComponent().getAMapManager();
        // Paired with unregister in onDestroy; without it foregroundCallbackEvent never receives
        // events.
        EventBus.getDefault().register(this);
        startLocation();
        startCarLocationReport();
        // The running flag is set only after location and driver reporting have been started.
        TrackReportManager.getInstance().setServiceRunning(true);
    }

    private Notification notification;

    /**
     * Builds the notification once and caches it, so startForeground and enableBackgroundLocation
     * both get the same instance. On API 26 and later the channel is created first, because a
     * notification posted to a channel that does not exist is not shown there.
     */
    private Notification getNotification() {
        if (notification == null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "notification_channel_id_01";
                String channelName = "听单守护通知";
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // This channel id literal has to match channelId above, since it is written out twice
            // instead of shared.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_id_01");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(ResUtils.getString(R.string.listen_order_notification_title));
            builder.setContentText(ResUtils.getString(R.string.listen_order_notification_content));
            builder.setWhen(System.currentTimeMillis());
            Intent intent1 = new Intent(this, TrackReportService.class);
            // The helper calls before and after getActivity take the same context, request code 1,
            // intent and flags as the real call.
            PushAutoTrackHelper.hookIntentGetActivity(this, 1, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 1, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            this.notification = notification;
        }
        return this.notification;
    }

    /**
     * Has no effect when startLocation failed to create the client. true hands the client
     * NOTIFICATION_ID and the cached notification; false calls disableBackgroundLocation(true).
     */
    private void toggleBackgroundLocation(boolean enable) {
        if (locationClient != null) {
            if (enable) {
                // 开启后台位置回调
                locationClient.enableBackgroundLocation(NOTIFICATION_ID, getNotification());
            } else {
                // 关闭后台位置回调
                locationClient.disableBackgroundLocation(true);
            }
        }
    }

    /**
     * 格式化定位点信息
     */
    private String formatLocation(AMapLocation aMapLocation) {
        // The catch covers every Throwable, so a failing getter yields the partial text built so
        // far instead of breaking handleLocation's logging.
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("[");
            //经度
            sb.append(aMapLocation.getLongitude());
            sb.append(",");
            //纬度
            sb.append(aMapLocation.getLatitude());
            sb.append("]");
            sb.append(",time=");
            //时间
            sb.append(timeFormat.format(aMapLocation.getTime()));
            sb.append(",accuracy=");
            //精确度
            sb.append(aMapLocation.getAccuracy());
            sb.append(",bearing=");
            //方向角
            sb.append(aMapLocation.getBearing());
            sb.append(",speed=");
            //速度
            sb.append(aMapLocation.getSpeed());
            sb.append(",trustLevel=");
            //可信度
            sb.append(aMapLocation.getTrustedLevel());
            sb.append(",locType=");
            //locType定位类型，亦即本次定位结果是通过哪种方式获得的
            sb.append(aMapLocation.getLocationType());
            sb.append(",isMock=");
            //是否来自模拟位置
            sb.append(aMapLocation.isMock());
            sb.append(",satellites=");
            //获取定位使用的卫星数
            sb.append(aMapLocation.getSatellites());

        } catch (Throwable e) {
            TLogExtKt.infoLog(TAG, "formatLocation, " + e);
        }
        return sb.toString();
    }

    /**
     * The interceptor sees every fix, errors included, before any filtering. An error-free fix
     * then meets three filters in order. Any rejection, and any error code, sends null to
     * AMapManager and clears the reporter's coordinate, so the last good point is never reported
     * again. For example, a fix at longitude 121.5 and latitude -31.2 passes the first two filters
     * and is dropped by the third.
     */
    private void handleLocation(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // 记录最新的位置点
            if (locationInterceptor != null) {
                locationInterceptor.handleLocationError(amapLocation);
            }
            // A non-zero error code takes the else branch, which clears the forwarded location and
            // the coordinate and logs the code and message.
            if (amapLocation.getErrorCode() == 0) {
                // 可信度低且为指定定位类型的结果，不做上报处理
                if (amapLocation.getTrustedLevel() > 2
                        && (amapLocation.getLocationType() == 6
                        || amapLocation.getLocationType() == 5
                        || amapLocation.getLocationType() == 9
                        || amapLocation.getLocationType() == 8)) {
                    TLogExtKt.infoLog(TAG, "丢弃点1: " + formatLocation(amapLocation));
                    // 传递位置点
                    setTrackReportLocation(null);

                    // 清除上次报点数据
                    T3TrackReport.getInstance().clearCoordinate();

                    return;
                }
                // 轨迹拦截检查
                if (locationInterceptor != null && !locationInterceptor.isLocationValid(amapLocation)) {
                    TLogExtKt.infoLog(TAG, "丢弃点2: " + formatLocation(amapLocation));
                    // 传递位置点
                    setTrackReportLocation(null);

                    // 清除上次报点数据
                    T3TrackReport.getInstance().clearCoordinate();

                    return;
                }
                // 经纬度有负数的定位点丢弃
                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();
                // Zero passes this check; only a strictly negative longitude or latitude drops the
                // point.
                if (longitude < 0 || latitude < 0) {
                    TLogExtKt.infoLog(TAG, "丢弃点3，定位点经纬度有负数: " + formatLocation(amapLocation));
                    // 传递位置点
                    setTrackReportLocation(null);

                    // 清除上次报点数据
                    T3TrackReport.getInstance().clearCoordinate();

                    return;
                }

                // From here on the fix is accepted. It goes to AMapManager first, then the
                // reporter gets the coordinate with 0 as the type flag for GPS fixes and 1 for all
                // others, followed by the satellite count.
                TLogExtKt.debugLog(TAG, "上报点: " + formatLocation(amapLocation));

                // 传递位置点
                setTrackReportLocation(amapLocation);

                // 上报点
                // Source 0: no coordinate source is named for these points.
                T3TrackReport.getInstance().updateCoordinate(
                        amapLocation.getLatitude(),
                        amapLocation.getLongitude(),
                        amapLocation.getAltitude(),
                        amapLocation.getAccuracy(),
                        amapLocation.getTime(),
                        amapLocation.getLocationType() == AMapLocation.LOCATION_TYPE_GPS ? 0 : 1,
                        0,
                        amapLocation.getSatellites()
                );
                // Speed and bearing are sent in their own call after the coordinate, and only for
                // accepted fixes.
                T3TrackReport.getInstance().updateCarInfo(
                        amapLocation.getSpeed(),
                        amapLocation.getBearing()
                );

            } else {
                // 传递位置点
                setTrackReportLocation(null);

                // 清除上次报点数据
                T3TrackReport.getInstance().clearCoordinate();

                // 记录错误码和错误信息
                TLogExtKt.infoLog(TAG, "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        TLogExtKt.debugLog(TAG, "onStartCommand");
        // Called on every start command with the same cached notification, so repeated starts keep
        // showing one notification.
        startForeground(NOTIFICATION_ID, getNotification());
        boolean isInForeground = ScreenUtil.isAppInForeground(this);
        // The current foreground state is passed straight through: true enables background
        // location, false disables it.
        toggleBackgroundLocation(isInForeground);
        // If the system kills the service, it is not recreated until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLogExtKt.debugLog(TAG, "onDestroy");
        // Teardown runs in this order: unregister events, clear the forwarded point, stop the
        // driver report, clear the coordinate, release the client, then drop the foreground state.
        EventBus.getDefault().unregister(this);
        // 清除传递的位置点
        setTrackReportLocation(null);
        // 关闭车辆位置上报
        stopCarLocationReport();
        // 清除上次报点数据
        T3TrackReport.getInstance().clearCoordinate();
        // The client is nulled after onDestroy, so any later toggleBackgroundLocation call becomes
        // a no-op.
        if (null != locationClient) {
            locationClient.disableBackgroundLocation(true);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        stopForeground(true);
        // The running flag is cleared only after everything else has been released.
        TrackReportManager.getInstance().setServiceRunning(false);
    }

    /**
     * Passes either an accepted fix or null; null tells AMapManager that no current point is
     * available.
     */
    private void setTrackReportLocation(AMapLocation location) {
        if (amapManager != null) {
            amapManager.setTrackReportLocation(location);
        }
    }

    /**
     * On failure locationClient stays null, no option is built, and toggleBackgroundLocation and
     * onDestroy skip the client.
     */
    public void startLocation() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            // The SDK throws when it cannot create a client, for example before its privacy
            // consent; the service then runs without location callbacks.
            TLogExtKt.infoLog(TAG, "create location client failed: " + e.getMessage());
            return;
        }

        //设置定位回调监听
        locationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        // A 3000 ms interval matches the 3 s sampling that startCarLocationReport gives the
        // reporter.
        mLocationOption.setInterval(3000);// 设置定位间隔
        mLocationOption.setGpsFirst(true);// 设置gps优先
        mLocationOption.setOnceLocation(false);// 设置非单次定位
        mLocationOption.setOnceLocationLatest(true);// 设置是否等待wifi刷新
        mLocationOption.setLocationCacheEnable(false);// 设置不使用缓存定位
        mLocationOption.setWifiScan(true);// 设置开启wifi扫描
        // This static setter applies to the SDK as a whole, not only to mLocationOption.
        AMapLocationClientOption.setOpenAlwaysScanWifi(true);// 设置是否一直开启wifi扫描
        // Mock fixes are still delivered; handleLocation does not filter them out, and
        // formatLocation only logs the isMock flag.
        mLocationOption.setMockEnable(true);// 设置允许模拟位置
        mLocationOption.setNeedAddress(false);// 定位不需要地址信息

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(mLocationOption);

        //启动定位
        locationClient.startLocation();
    }

    /**
     * Called once from onCreate, after startLocation.
     */
    private void startCarLocationReport() {
        TLogExtKt.debugLog(TAG, "开启车辆位置上报");
        // Reporting starts in onCreate right after location starts, and stopDriver in onDestroy
        // balances it.
        // Sampling and upload every 3 s; the cache limit of 100 has no counterpart in startDriver.
        T3TrackReport.getInstance().startDriver(
                3,
                3);
    }

    private void stopCarLocationReport() {
        TLogExtKt.debugLog(TAG, "关闭车辆位置上报");

        // Called from onDestroy before the coordinate is cleared and the client is released.
        T3TrackReport.getInstance().stopDriver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foregroundCallbackEvent(ForegroundCallbackEvent event) {
        // Type 1 disables background location and type 2 enables it; every other type is ignored.
        switch (event.type) {
            case 1:
                // 关闭后台位置回调
                toggleBackgroundLocation(false);
                break;
            case 2:
                // 开启后台位置回调
                toggleBackgroundLocation(true);
                break;
        }
    }
}
