/*
 * Collects location fixes for a driver role, a passenger role or both, and reports them either as
 * custom socket messages or as rows cached in a local database. The update methods store the
 * latest fix and car state in fields, and one shared one-second timer samples those fields into
 * pending lists and flushes them at configurable tick multiples. When the socket flag is off,
 * points go to the data source instead, and cached driver points are later pushed through
 * TrackReportRepository on timer ticks, on network change or on request. The login methods should
 * run before the start methods, because sampling and sending read the uuid and vin set there.
 */
package com.briletia.trackreport;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.NetworkStateListener;
import com.melberen.common.utils.OverlayMarker;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.MessageType;
import com.briletia.trackreport.common.DeviceType;
import com.briletia.trackreport.common.GsonUtils;
import com.briletia.trackreport.database.CommonTrackReportEntity;
import com.briletia.trackreport.database.LatLng;
import com.briletia.trackreport.database.NaviInfo;
import com.briletia.trackreport.database.NewTrackReportEntity;
import com.briletia.trackreport.database.TrackReportDataSource;
import com.briletia.trackreport.database.TrackReportDatabaseInjection;
import com.briletia.trackreport.database.TrackReportDriverInfoEntity;
import com.briletia.trackreport.database.TrackReportPassengerInfoEntity;
import com.briletia.trackreport.network.TrackReportRepository;
import com.briletia.trackreport.common.TrackReportHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 轨迹上报代理类
 */
public class T3TrackReport implements NetworkStateListener {

    /**
     * Location type codes; updateOriginalLocation computes 0 for the GPS provider and 1 for any
     * other provider.
     */
    public static final int LOC_TYPE_GPS = 0;
    public static final int LOC_TYPE_NETWORK = 1;
    public static final int LOC_TYPE_NAVI = 2;
    public static final String TAG = "T3TrackReport";
    /**
     * Message subtype tags passed to sendCustomMessage, so the driver and passenger flows are
     * routed separately.
     */
    private static final String PASSENGER_TRACE = "PASSENGER_TRACE";//乘客端打点上报
    private static final String DRIVER_LOCATION_UPLOAD = "DRIVER_LOCATION_UPLOAD";//司机端打点上报
    private ProgressCallback mCallback;
    /**
     * Copied into every outgoing driver point by sendDriverMessage; it stays -1 until
     * updateTrafficStatus is called.
     */
    public int mTrafficStatus = -1;
    /**
     * When false, unsent driver points are dropped instead of stored, and the cache upload path
     * reports failure at once.
     */
    private boolean enableCacheFeature = true;
    private DeviceType mDeviceType = DeviceType.PHONE;
    /**
     * Chooses the output for every flush: true sends over the socket, false writes to the local
     * database.
     */
    private boolean mSocketConnect = false;//长连接是否开启
    private String mTrackReportUrl;
    private TrackReportHost mHost = TrackReportHost.PRODUCT;//服务环境
    private float mCarSpeed = 0f;//车速
    private float mDirection = 0f;//方向角
    private LatLng mLatLng;//定位数据
    private LatLng mOriginLatLng;//原始定位
    private NaviInfo mNaviInfo;//导航信息
    /**
     * Holds the first point of the last driver batch written to the database, so an identical
     * batch is not written twice.
     */
    private TrackReportDriverInfoEntity mTrackReportDriverInfoEntity = new TrackReportDriverInfoEntity();
    private List<TrackReportDriverInfoEntity> mDriverTrackReportInfoList = new ArrayList<>();
    private List<TrackReportPassengerInfoEntity> mPassengerTrackReportInfoList = new ArrayList<>();
    /**
     * The single timer that both roles share; it is non-null and not disposed while either role is
     * running.
     */
    private Disposable mDisposable;//轮询定时器
    private boolean isStartPassengerTrackReport = false;//是否开始乘客轨迹上传
    private boolean isStartDriverTrackReport = false;//是否开始司机轨迹上传
    /**
     * Tick counts: a point is sampled or flushed when the timer count is divisible by the value,
     * so 3 means ticks 0, 3, 6 and so on.
     */
    private int mPassengerSamplingInterval = 3;//乘客采样间隔 最小为3s
    private int mPassengerUploadInterval = 3;//乘客长连接上报间隔 最小为3s
    private int mDriverSamplingInterval = 3;//司机采样点间隔
    private int mDriverUploadInterval = 3;//司机长连接上报间隔
    /**
     * Tick count between automatic cache uploads; setters ignore values below 30.
     */
    private int mCachedPointsUploadInterval = 90;//缓存点上传间隔 最小30s
    private String mOrderId;//从updateOrderInfo传入
    private TrackReportDataSource mDataSource;
    private Disposable mLoadDriverHistoryDisposable;
    private Disposable mLoadPassengerHistoryDisposable;
    private Disposable passengerSendMsgDisposable;
    /**
     * Empty after logout; startPassenger refuses to start while it is empty.
     */
    private String mUuid;//司机的司机id,也是乘客的uuid
    private String mVin;
    private String mCity;
    private String mVersion;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile T3TrackReport mT3TrackReport;

    /**
     * Passed as the number argument to the repository upload when the timer or a network change
     * triggers a cache upload.
     */
    public static final int DEF_CACHE_LIMIT = 20;//每次补传缓存点

    /**
     * Gets the data source from the application context, builds the version tag sent in every
     * envelope, and hands this listener to OverlayMarker.register.
     */
    public T3TrackReport() {
        mDataSource = TrackReportDatabaseInjection.provideAddressDataSource(ApplicationKt.getContext());
        mVersion = "D_a_" + AppExtKt.getVersionName();
        OverlayMarker.register(this);
    }

    /**
     * Splits source into consecutive chunks of n items, with a shorter chunk at the end for any
     * remainder; n must be positive.
     */
    private <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        if (source == null || source.size() <= 0) {
            return result;
        }
        // Example: 250 items with n = 100 gives a remainder of 50 and a quotient of 2, so the
        // chunks are [0,100), [100,200) and [200,250).
        int remaider = source.size() % n;  //(先计算出余数)
        int number = source.size() / n;  //然后是商
        // 以n个一份,分给number个子list
        for (int i = 0; i < number; i++) {
            // subList returns views backed by source, so source must not change structurally while
            // the chunks are in use.
            List<T> value = source.subList(i * n, (i + 1) * n);
            result.add(value);
        }
        // The tail chunk is added only when the size is not an exact multiple of n, so no empty
        // chunk is produced.
        if (remaider > 0) {
            List<T> value = source.subList(source.size() - remaider, source.size());
            result.add(value);
        }
        return result;
    }

    /**
     * Lazily creates one shared instance with double-checked locking; the constructor is still
     * public.
     */
    public static T3TrackReport getInstance() {
        if (mT3TrackReport == null) {
            synchronized (T3TrackReport.class) {
                if (mT3TrackReport == null) {
                    mT3TrackReport = new T3TrackReport();
                }
            }
        }
        return mT3TrackReport;
    }

    /**
     * 加载历史补传点并上传
     */
    private void loadDriverHistoryTrackAndSend(int number) {
        // Without a cache, an upload URL or a data source there is nothing to upload, so the
        // pending callback gets false and -1 and is then cleared.
        if (!enableCacheFeature || mTrackReportUrl == null || mDataSource == null) {
            if (mCallback != null) {
                mCallback.onTrackReportResult(false, -1);
            }
            mCallback = null;

            return;
        }
        //上传正在执行 不再继续执行
        if (mLoadDriverHistoryDisposable != null && !mLoadDriverHistoryDisposable.isDisposed()) {
            // An upload is already in flight, so the callback gets true and -1 rather than
            // starting a second one.
            LogExtKt.log(TAG, "正在上传中...........");
            if (mCallback != null) {
                mCallback.onTrackReportResult(true, -1);
            }
            mCallback = null;
            return;
        }
        // Loads every cached driver row for the current vin on the io scheduler and passes the
        // list and limit to the repository upload. The result code is handled on the main thread.
        mLoadDriverHistoryDisposable = mDataSource.loadTrackReportDriverInfos(mVin).flatMap(
                list -> {
                    LogExtKt.log(TAG, "司机查询记录数 before " + (list == null ? "-1" : list.size()));
                    return TrackReportRepository.uploadLocalTrackList(mTrackReportUrl, list, number);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultCode -> {
            //上报成功才能删除
            if (resultCode > 0 && !TextUtils.isEmpty(mVin)) {
                // A positive result code counts as success, and only then are the cached rows for
                // this vin deleted. Any other code keeps them for a later retry.
                mDataSource.deleteTrackReportDriverInfos(mVin);
            }
            if (mCallback != null) {
                mCallback.onTrackReportResult(resultCode > 0, resultCode);
            }
            // The callback is used once and then dropped, so each letCachedTrackReport call gets
            // exactly one result.
            mCallback = null;
            mLoadDriverHistoryDisposable = null;
            LogExtKt.log(TAG, "执行完成...........");
        }, throwable -> {
            LogExtKt.logException(TAG, throwable);
            if (mCallback != null) {
                mCallback.onTrackReportResult(false, -1);
            }
            mCallback = null;
            mLoadDriverHistoryDisposable = null;
        });
    }

    /**
     * 加载历史补传点并上传
     */
    private void loadHistoryMessageAndSend() {
        // Historic passenger points go out only over the socket, so the load is skipped while the
        // socket is down or no uuid is set.
        if (mSocketConnect && !TextUtils.isEmpty(mUuid)) {
            loadPassengerHistoryMessageAndSend();
        }
    }

    /**
     * 加载历史补传点并上传
     */
    @SuppressLint("CheckResult")
    private void loadPassengerHistoryMessageAndSend() {
        // Cancels any earlier load so two history streams never run side by side.
        if (mLoadPassengerHistoryDisposable != null) {
            mLoadPassengerHistoryDisposable.dispose();
            mLoadPassengerHistoryDisposable = null;
        }
        if (mDataSource == null) return;
        LogExtKt.log(TAG, "乘客 查询记录");
        // Reads the cached passenger rows for the current uuid and splits them into chunks of at
        // most 100.
        mLoadPassengerHistoryDisposable = mDataSource.loadTrackReportPassengerInfos(mUuid).subscribe(list -> {
            LogExtKt.log(TAG, "乘客 查询记录数 before " + (list == null ? "-1" : list.size()));
            //每次发送最多100条
            List<List<TrackReportPassengerInfoEntity>> result = averageAssign(list, 100);
            LogExtKt.log(TAG, "乘客 查询记录数 after " + result.size());
            if (passengerSendMsgDisposable != null) passengerSendMsgDisposable.dispose();
            // Sends one chunk every 3 seconds, starting after 3 seconds. The tick value is the
            // chunk index, so 250 rows are sent at 3, 6 and 9 seconds and the timer stops itself
            // at 12 seconds.
            passengerSendMsgDisposable = Observable.interval(3, 3, TimeUnit.SECONDS).subscribe(aLong -> {
                if (aLong >= result.size()) {
                    passengerSendMsgDisposable.dispose();
                    return;
                }
                LogExtKt.log(TAG, "乘客 开始上报 ... ");
                // Converts the long tick to an int through its string form to index the chunk;
                // sendPassengerMessage with isHistory true deletes the chunk after sending.
                sendPassengerMessage(result.get(Integer.valueOf(aLong + "")), true);
            });
        });
    }

    /**
     * 发送司机消息
     */
    private void sendDriverMessage() {
        // Copies each pending driver sample into a wire entity. Samples with nothing pending are
        // skipped, so no empty message is sent.
        List<NewTrackReportEntity> newTrackReportEntities = new ArrayList<>();
        if (mDriverTrackReportInfoList.size() > 0) {
            //装载定位信息
            for (TrackReportDriverInfoEntity entity : mDriverTrackReportInfoList) {
                NewTrackReportEntity data = new NewTrackReportEntity();
                data.direction = entity.direction;
                data.latitude = entity.latitude;
                data.longitude = entity.longitude;
                data.speed = entity.speed;
                data.locatetime = entity.locatetime;
                data.localtime = entity.localtime;
                data.altitude = entity.altitude;
                data.coordsys = entity.coordsys;
                data.accuracy = entity.accuracy;
                data.locType = entity.locType;
                data.satellites = entity.satellites;
                data.originLoc = entity.originLoc;
                data.naviInfo = entity.naviInfo;
                // Traffic status and order id are taken at send time, not at sampling time, so
                // every point in a batch carries the current values.
                data.trafficStatus = mTrafficStatus;//路况
                data.orderId = mOrderId;
                newTrackReportEntities.add(data);
            }
            // Socket path: the point list is serialised to JSON as the payload of an envelope,
            // dataType 0, that also carries the device type, version, vin, city and user id.
            if (mSocketConnect) {
                CommonTrackReportEntity entity = new CommonTrackReportEntity();
                GsonUtils.Companion companion = GsonUtils.Companion;
                entity.payload = companion.toJson(newTrackReportEntities);
                entity.dataType = 0;//定位点
                entity.deviceType = DeviceType.getDeviceType(mDeviceType);
                entity.version = mVersion;
                // transId is the current millis followed by a six-digit random number. pow lies in
                // [1,10), so pow × 10^5 truncates to 100000–999999. For example, millis
                // 1234567890123 and pow 4.2 give 1234567890123420000.
                double pow = Math.random() * 9 + 1;
                entity.transId = Long.parseLong(System.currentTimeMillis() + "" + ((int) (pow * Math.pow(10, 5))));//transId
                entity.vin = mVin;
                entity.city = mCity;
                entity.userId = mUuid;

                T3SocketClient.INSTANCE.
                        sendCustomMessage(companion.toJson(entity), MessageType.CUSTOM, DRIVER_LOCATION_UPLOAD);
            } else {
                // With the socket down, points are stored for a later upload only if caching is
                // on; otherwise the batch is discarded by the clear below.
                if (enableCacheFeature) {
                    //与上次入库的首点相同时不重复存储
                    if (mTrackReportDriverInfoEntity.latitude != mDriverTrackReportInfoList.get(0).latitude ||
                            mTrackReportDriverInfoEntity.longitude != mDriverTrackReportInfoList.get(0).longitude) {
                        // Records this batch's first point so the next batch with the same first
                        // coordinates is skipped. The list itself is cleared below, but this
                        // object stays referenced.
                        mTrackReportDriverInfoEntity = mDriverTrackReportInfoList.get(0);
                        //长连接没有打开 则存储到数据库
                        LogExtKt.log(TAG, "司机补传数据入库");
                        mDataSource.insertTrackReportDriverInfos(mDriverTrackReportInfoList);
                    }
                }
            }
            //清空上传完毕的记录
            mDriverTrackReportInfoList.clear();
        }
    }

    /**
     * 发送乘客消息
     *
     * @param list      待发送的定位点
     * @param isHistory 是否为历史补传点
     */
    private void sendPassengerMessage(List<TrackReportPassengerInfoEntity> list, boolean isHistory) {
        // Same mapping as the driver path, but without location type, satellites, origin,
        // navigation, traffic or order fields.
        List<NewTrackReportEntity> newTrackReportEntities = new ArrayList<>();
        if (list != null && list.size() > 0) {
            //装载定位信息
            for (TrackReportPassengerInfoEntity entity : list) {
                NewTrackReportEntity data = new NewTrackReportEntity();
                data.direction = entity.direction;
                data.latitude = entity.latitude;
                data.longitude = entity.longitude;
                data.speed = entity.speed;
                data.locatetime = entity.locatetime;
                data.localtime = entity.localtime;
                data.altitude = entity.altitude;
                data.accuracy = entity.accuracy;
                data.coordsys = entity.coordsys;
                newTrackReportEntities.add(data);
            }
            if (mSocketConnect) {
                CommonTrackReportEntity entity = new CommonTrackReportEntity();
                GsonUtils.Companion companion = GsonUtils.Companion;
                entity.payload = companion.toJson(newTrackReportEntities);
                // dataType 1 marks replayed cache chunks and 0 marks live points.
                entity.dataType = isHistory ? 1 : 0;//补传
                entity.deviceType = DeviceType.getDeviceType(mDeviceType);
                entity.version = mVersion;
                double pow = Math.random() * 9 + 1;
                entity.transId = Long.parseLong(System.currentTimeMillis() + "" + ((int) (pow * Math.pow(10, 5))));//transId
                entity.userId = mUuid;
                T3SocketClient.INSTANCE.
                        sendCustomMessage(companion.toJson(entity), MessageType.CUSTOM, PASSENGER_TRACE);
                // Replayed rows are deleted as soon as they are handed to the socket client; live
                // points are removed by clearing the in-memory list, which is the list passed in
                // by the timer.
                if (isHistory) {
                    //历史点发送后删除
                    mDataSource.deleteTrackReportPassengerInfos(list);
                } else
                    mPassengerTrackReportInfoList.clear();
            } else {
                // Live points are persisted for a later replay when offline. History chunks are
                // left in the database, so they can be retried on the next load.
                if (!isHistory) {
                    mDataSource.insertTrackReportPassengerInfos(list);
                    //清空已入库的记录
                    mPassengerTrackReportInfoList.clear();
                }
            }
        }
    }

    /**
     * 开始司机轨迹上传
     */
    private void startDriverInternal() {
        isStartDriverTrackReport = true;
        startTrackReportTimer();
    }

    /**
     * 开始乘客轨迹上传
     */
    private void startPassengerInternal() {
        isStartPassengerTrackReport = true;
        startTrackReportTimer();
    }

    /**
     * Starts the shared timer only if none is active, so starting the second role reuses the same
     * timer and tick count.
     */
    private void startTrackReportTimer() {
        //定时器正在运行 不再继续执行
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        LogExtKt.log(TAG, "开始执行...........");
        // interval emits 0 after the first second and then counts up once a second. Work runs on
        // the io scheduler, not the main thread.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    //乘客上报
                    if (isStartPassengerTrackReport && mLatLng != null) {
                        // Sampling copies the latest fix but leaves mLatLng in place, so the
                        // passenger list grows every interval even without a new fix.
                        if (aLong % mPassengerSamplingInterval == 0) {
                            TrackReportPassengerInfoEntity entity = new TrackReportPassengerInfoEntity();
                            entity.latitude = mLatLng.latitude;
                            entity.longitude = mLatLng.longitude;
                            entity.accuracy = mLatLng.accuracy;
                            entity.altitude = (float) mLatLng.altitude;
                            entity.locatetime = mLatLng.locatetime;
                            entity.localtime = System.currentTimeMillis();
                            entity.coordsys = mLatLng.source;
                            entity.uuid = mUuid;
                            double pow = Math.random() * 9 + 1;
                            entity.transId = Long.parseLong(System.currentTimeMillis() + "" + ((int) (pow * Math.pow(10, 5))));//transId

                            mPassengerTrackReportInfoList.add(entity);
                        }
                        // The flush runs even when the list is empty; sendPassengerMessage then
                        // does nothing.
                        if (aLong % mPassengerUploadInterval == 0) {
                            sendPassengerMessage(mPassengerTrackReportInfoList, false);
                        }
                    }
                    //司机上报
                    if (isStartDriverTrackReport) {
                        // A missing vin returns from the whole tick; the passenger work above has
                        // already run for this tick.
                        if (TextUtils.isEmpty(mVin)) {
                            LogExtKt.log(TAG, "vin码为空，需要更新");
                            return;
                        }
                        //按缓存点上传间隔，直接上报接口补传缓存数据
                        if (enableCacheFeature && aLong % mCachedPointsUploadInterval == 0) {
                            //补传缓存点
                            LogExtKt.log(TAG, "长时间未成功上报位置，自动补传");
                            // Runs on tick 0 and then every mCachedPointsUploadInterval ticks;
                            // with the default 90, that is at 0, 90 and 180 seconds.
                            loadDriverHistoryTrackAndSend(DEF_CACHE_LIMIT);
                        }
                        //司机上报
                        if (mLatLng != null) {
                            // Driver sampling and flushing both require a fresh fix. Because the
                            // fix is consumed below, ticks without a new updateCoordinate call
                            // neither sample nor flush.
                            if (aLong % mDriverSamplingInterval == 0) {
                                TrackReportDriverInfoEntity entity = new TrackReportDriverInfoEntity();
                                entity.latitude = mLatLng.latitude;
                                entity.longitude = mLatLng.longitude;
                                entity.accuracy = mLatLng.accuracy;
                                entity.altitude = (float) mLatLng.altitude;
                                entity.locType = mLatLng.locType;
                                entity.speed = mCarSpeed;
                                entity.direction = mDirection;
                                entity.satellites = mLatLng.satellites;
                                entity.locatetime = mLatLng.locatetime;
                                entity.localtime = System.currentTimeMillis();
                                entity.coordsys = mLatLng.source;
                                entity.vin = mVin;
                                if (mOriginLatLng != null)
                                    entity.originLoc = mOriginLatLng;
                                if (mNaviInfo != null)
                                    entity.naviInfo = mNaviInfo;
                                double pow = Math.random() * 9 + 1;
                                entity.transId = Long.parseLong(System.currentTimeMillis() + "" + ((int) (pow * Math.pow(10, 5))));//transId

                                mDriverTrackReportInfoList.add(entity);
                                mLatLng = null;//采集完毕重置为空，等待外层设置新点
                            }
                            // Reached only in ticks that still had a fix at their start, so a
                            // pending batch can wait until the next fix arrives on an upload tick.
                            if (aLong % mDriverUploadInterval == 0) {
                                sendDriverMessage();
                            }
                        }
                    }
                }, throwable -> {
                    // An error ends the stream. Clearing the reference makes isTrackReportWorking
                    // false, so the next updateCoordinate restarts the timer.
                    LogExtKt.logException(TAG, throwable);
                    mDisposable = null;
                });
    }

    /**
     * 清除坐标
     */
    public void clearCoordinate() {
        mLatLng = null;
    }

    /**
     * 开启缓存特性
     *
     * @param enable 是否开启
     */
    public void enableCache(boolean enable) {
        this.enableCacheFeature = enable;
    }

    /**
     * 获取上报地址
     *
     * @return 接口地址
     */
    @Nullable
    public String getTrackReportUrl() {
        return mTrackReportUrl;
    }

    /**
     * 配置服务环境
     */
    public void setHost(TrackReportHost host) {
        mHost = host;
    }

    /**
     * 当前服务环境的接口地址
     */
    public String getBaseUrl() {
        return TrackReportHost.getHostUrl(mHost);
    }

    /**
     * 轨迹上报任务是否在运行中
     *
     * @return 是否正在运行
     */
    public boolean isTrackReportWorking() {
        // True only while the shared timer exists and has not been disposed.
        return mDisposable != null && mDisposable.isDisposed() == false;
    }

    /**
     * 补传缓存轨迹
     *
     * @param callback 结果回调
     */
    public void letCachedTrackReport(int number, ProgressCallback callback) {
        // Stores the callback that the load consumes and clears on every outcome; a load already
        // in flight answers this new callback with true and -1.
        mCallback = callback;
        loadDriverHistoryTrackAndSend(number);
    }

    /**
     * @param uuid       司机id(也是乘客的uuid)
     * @param city
     * @param vin
     * @param deviceType 终端类型
     */
    public void login(String uuid, String city, String vin, DeviceType deviceType) {
        // Setting the vin here satisfies the driver check at the timer's tick; the other login
        // overload leaves it empty.
        mUuid = uuid;
        mVin = vin;
        mCity = city;
        mDeviceType = deviceType;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Clears identity with empty strings and stops both roles and the timer; pending in-memory
        // lists and history streams are not touched.
        this.mVin = "";
        this.mUuid = "";
        isStartDriverTrackReport = false;
        isStartPassengerTrackReport = false;
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void netChanged(int networkSignal) {
        // Only signal value 3 triggers an upload of the cached driver points; every other value is
        // ignored.
        if (networkSignal == 3) {
            LogExtKt.log(TAG, "net available.");
            loadDriverHistoryTrackAndSend(DEF_CACHE_LIMIT);
        }
    }

    public void setSocketConnect(boolean socketConnect) {
        this.mSocketConnect = socketConnect;
    }

    /**
     * 设置上报URL
     *
     * @param url                 上传地址
     * @param cacheUploadInterval 缓存点上传间隔 最小为30s
     */
    public void setUploadTrackUrl(String url, int cacheUploadInterval) {
        mTrackReportUrl = url;
        // An interval under 30 is ignored and the previous value, 90 by default, is kept.
        if (cacheUploadInterval >= 30) mCachedPointsUploadInterval = cacheUploadInterval;
    }

    /**
     * 开始司机上报
     *
     * @param driverSamplingInterval 司机采样点间隔
     * @param driverUploadInterval   司机长连接上报间隔
     */
    public void startDriver(int driverSamplingInterval, int driverUploadInterval) {
        if (driverSamplingInterval > 0) {
            mDriverSamplingInterval = driverSamplingInterval;
        }
        if (driverUploadInterval > 0) {
            mDriverUploadInterval = driverUploadInterval;
        }
        // Starting still goes ahead without a vin, but every tick then skips the driver work until
        // updateVin supplies one.
        if (TextUtils.isEmpty(mVin)) {
            LogExtKt.log(TAG, "vin码为空，请先执行登录接口传参是否正确");
        }

        startDriverInternal();
    }

    /**
     * 开始乘客上报
     */
    public void startPassenger() {
        // Unlike startDriver, a missing uuid prevents the start entirely.
        if (TextUtils.isEmpty(mUuid)) {
            LogExtKt.log(TAG, "uuid码为空，请先执行登录接口传参是否正确");
            return;
        }
        startPassengerInternal();
    }

    /**
     * 停止轨迹上报
     */
    public void stopAll() {
        isStartDriverTrackReport = false;
        isStartPassengerTrackReport = false;
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 停止司机端上报
     */
    public void stopDriver() {
        isStartDriverTrackReport = false;
        // The shared timer is disposed only if the passenger role is also off; otherwise it keeps
        // ticking for the passenger role.
        if (!isStartPassengerTrackReport && mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 停止乘客端上报
     */
    public void stopPassenger() {
        isStartPassengerTrackReport = false;
        // Mirror of stopDriver: the timer survives while the driver role is still flagged.
        if (!isStartDriverTrackReport && mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 更新车的当前速度与方向
     *
     * @param speed     速度 m/s
     * @param direction 方向 0-360
     */
    public void updateCarInfo(float speed, float direction) {
        mCarSpeed = speed;
        mDirection = direction;
    }

    /**
     * 更新经纬度
     *
     * @param latitude     纬度
     * @param longitude    经度
     * @param altitude     高度
     * @param accuracy     精度
     * @param locatetime   定位时间戳
     * @param locType      定位类型  0：代表GPS。1：代表网络。 2：代表导航
     * @param source       坐标来源
     * @param satellites   星数
     */
    public void
    updateCoordinate(double latitude, double longitude, double altitude, float accuracy, long locatetime,
                     int locType, int source, int satellites) {
        // Replaces the fix the timer will sample next; the driver branch consumes it, and the
        // passenger branch reuses it.
        mLatLng = new LatLng(latitude, longitude, altitude, accuracy, locatetime, locType, satellites, source);
        // Restarts a timer that died from an error or was disposed while a role is still flagged.
        // The driver check comes first, but either call restarts the one shared timer.
        if (isStartDriverTrackReport && !isTrackReportWorking()) {
            //上报定时器不再运行，主动拉起
            LogExtKt.log(TAG, "上报定时器不再运行，主动拉起");
            startDriverInternal();
        } else if (isStartPassengerTrackReport && !isTrackReportWorking()) {
            startPassengerInternal();
        }
    }

    /**
     * 字段 增加naviInfo naviInfo对象：导航信息（非必填）
     */
    public void updateNaviInfo(NaviInfo naviInfo) {
        this.mNaviInfo = naviInfo;
    }

    /**
     * 更新订单id
     */
    public void updateOrderInfo(String orderId) {
        mOrderId = orderId;
    }

    /**
     * 更新原始定位
     */
    public void updateOriginalLocation(Location location) {
        if (location != null) {
            // Any provider other than GPS, including a null provider, is recorded as network type
            // 1.
            int locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 0 : 1;
            // Reads the satellite count from the location extras, using 0 when there are no
            // extras.
            int satellites = location.getExtras() == null ? 0 : location.getExtras().
                    getInt("satellites");

            mOriginLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude(),
                    location.getAltitude(),
                    location.getAccuracy(),
                    location.getTime(),
                    locType,
                    satellites,//星数
                    1);//坐标来源固定为1
        } else mOriginLatLng = null;
    }

    /**
     * 更新轨迹上传时间间隔
     *
     * @param driverSamplingInterval 司机采样点间隔
     * @param driverUploadInterval   司机长连接上报间隔
     * @param cacheUploadInterval    缓存点上传间隔 最小为30s
     */
    public void updateSamplingInterval(int driverSamplingInterval, int driverUploadInterval, int cacheUploadInterval) {
        // The same validation as the start and URL setters: non-positive sampling and upload
        // values and cache intervals under 30 are ignored.
        if (driverSamplingInterval > 0) {
            mDriverSamplingInterval = driverSamplingInterval;
        }
        if (driverUploadInterval > 0) {
            mDriverUploadInterval = driverUploadInterval;
        }
        if (cacheUploadInterval >= 30) {
            mCachedPointsUploadInterval = cacheUploadInterval;
        }
    }

    /**
     * 更新路况
     */
    public void updateTrafficStatus(int trafficStatus) {
        this.mTrafficStatus = trafficStatus;
    }

    /**
     * 更新vin码
     *
     * @param vin 车辆vin码
     */
    public void updateVin(String vin) {
        LogExtKt.log(TAG, "更新vin码:" + vin);
        this.mVin = vin;
    }

    /**
     * 开始乘客上报
     *
     * @param passengerSamplingInterval 乘客采样间隔 大于3s才生效
     * @param passengerUploadInterval   乘客长连接上报间隔 大于3s才生效
     */
    public void startPassenger(int passengerSamplingInterval, int passengerUploadInterval) {
        // Only values strictly above 3 replace the current ones, so passing 3 or less keeps the
        // earlier setting.
        if (passengerSamplingInterval > 3) {
            mPassengerSamplingInterval = passengerSamplingInterval;
        }
        if (passengerUploadInterval > 3) {
            mPassengerUploadInterval = passengerUploadInterval;
        }
        if (TextUtils.isEmpty(mUuid)) {
            LogExtKt.log(TAG, "uuid码为空，请先执行登录接口传参是否正确");
            return;
        }

        startPassengerInternal();
    }

    /**
     * @param uuid       司机id(也是乘客的uuid)
     * @param city
     * @param deviceType 终端类型
     */
    public void login(String uuid, String city, DeviceType deviceType) {
        mUuid = uuid;
        // The passenger-only login clears the vin, so if driver reporting is started later, its
        // ticks are skipped until updateVin is called.
        mVin = "";
        mCity = city;
        mDeviceType = deviceType;
    }

    /**
     * Receives one result per cache upload attempt: success with the repository code, or a -1 code
     * when the upload did not start or failed with an error.
     */
    public interface ProgressCallback {
        void onTrackReportResult(boolean success, int resultCode);
    }


}
