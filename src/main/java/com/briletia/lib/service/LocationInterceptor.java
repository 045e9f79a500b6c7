/*
 * Filters AMap location fixes for plausible movement and turns persistent location errors into an
 * automatic work-off request. isLocationValid accepts GPS fixes outright, patching a missing
 * bearing, and checks non-GPS fixes against the last accepted fix. It compares straight-line
 * distance with a speed-based reach and falls back to the netLocations buffer, which accepts a fix
 * only after enough mutually consistent ones arrive. handleLocationError maps the error code to a
 * reason for reportAbnormalOffline. That method starts a timer on the first error and calls
 * workOff once errors persist past two minutes, posting an OrderEvent with a user message on a 200
 * reply.
 */
package com.briletia.lib.service;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.AppUtil;
import com.briletia.lib.utils.TLogExtKt;

import org.greenrobot.eventbus.EventBus;

public class LocationInterceptor {
    private static final String TAG = "LocationInterceptor";

    /**
     * Reason passed for a disabled location permission; reason 1 means mock location and 3 means
     * the network-related codes.
     */
    private static final int PERMISSION_REASON = 2;
    //保存最近的网络定位结果。
    private FixedSizeQueue<AMapLocation> netLocations;
    /**
     * Last fix accepted by handleNewLocation; non-GPS fixes are measured against it, and while it
     * is null they are judged only by the buffer.
     */
    private AMapLocation lastLocation;
    /**
     * Bearing of the latest GPS fix that had a nonzero bearing or speed, reused for stationary GPS
     * fixes.
     */
    private float lastBearing;
    /**
     * referSpeedLimit is the minimum speed used in the reach estimate, in the same units as
     * getSpeed. unReportLBSCount sets the initial buffer capacity, and after any accepted fix the
     * capacity becomes twice this value.
     */
    private int referSpeedLimit, unReportLBSCount;
    /* 初次连续离线的时间 */
    private long offlineSince;

    /**
     * Example with count 3 before any fix is accepted: the first three non-GPS fixes are only
     * buffered. The fourth is accepted if it lies within reach of the third. An inconsistent fix
     * before the buffer fills clears it and restarts the count.
     */
    public LocationInterceptor(int referSpeedLimit, int count) {
        netLocations = new FixedSizeQueue<>(count);
        this.referSpeedLimit = referSpeedLimit;
        this.unReportLBSCount = count;
        offlineSince = 0;
    }


    /**
     * Farthest plausible travel between two fixes: elapsed whole seconds (at least 2) times the
     * highest of referSpeedLimit and both fix speeds. Example: 10 s apart, speeds 5 and 8,
     * referSpeedLimit 20 gives 20 * 10 = 200. A null fix yields Float.MAX_VALUE, so any distance
     * passes.
     */
    private float estimateDistance(AMapLocation location, AMapLocation lastLocation) {
        if (location == null || lastLocation == null) {
            return Float.MAX_VALUE;
        }
        float maxSpeed = (int) Math.max(2, (location.getTime() - lastLocation.getTime()) / 1000);
        return (Math.max(referSpeedLimit, Math.max(location.getSpeed(), lastLocation.getSpeed()))) * maxSpeed;
    }

    /**
     * Straight-line distance in meters via AMapUtils; identical coordinates or a null fix return 0
     * without calling it.
     */
    private float lineDistance(AMapLocation location, AMapLocation lastLocation) {
        if (location == null || lastLocation == null) {
            return 0;
        }
        if (location.getLatitude() == lastLocation.getLatitude() && location.getLongitude() == lastLocation.getLongitude()) {
            return 0;
        } else {
            return AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }

    /**
     * 离线判定
     */
    private void reportAbnormalOffline(int reason) {

        // The first error only records a start time. workOff is sent when a later error arrives
        // more than 120000 ms after that start, and the start is then reset to now, so persistent
        // errors cause at most one request per two minutes.
        if (offlineSince == 0) {
            offlineSince = System.currentTimeMillis();
            return;
        }

        if (System.currentTimeMillis() - offlineSince > 120000L) {
            offlineSince = System.currentTimeMillis();

            UserRepository userRepository = BaseApp.getInstance().getAppComponent().getUserRepository();
            // Only a reply code of 200 posts OrderEvent 2020 carrying a reason-specific message;
            // onError does nothing.
            userRepository.workOff(0, 0, "", "LocationInterceptor", new NetCallback<String>() {
                @Override
                public void onSuccess(String requestTaskTag, int code, @Nullable String data, String message) {
                    if (code == 200) {
                        SocketData socketData = new SocketData();
                        socketData.setReport("异常下线");
                        if (reason == 1) {
                            socketData.setContent("检测到您位置信息异常，为避免影响您接单，请关闭模拟定位应用后重新上线。");
                        } else if (reason == PERMISSION_REASON) {
                            socketData.setContent("检测到您位置信息异常，为避免影响您接单，请打开定位权限后重新上线。");
                        } else {
                            socketData.setContent("检测到您位置信息异常，为避免影响您接单，请检查设备是否插入sim卡、开启移动网络或开启了wifi模块后重新上线。");
                        }
                        EventBus.getDefault().post(new OrderEvent(2020, socketData));
                    }
                }

                @Override
                public void onError(String requestTaskTag, int code, @Nullable String msg) {

                }
            });

            // Logged as soon as the request is issued, not after its reply; only reason 1 gets the
            // mock-location wording, and any other reason logs the location-off text.
            TLogExtKt.log((reason == 1 ? "长时间使用模拟定位软件，自动下线 " : "长时间关闭定位，自动下线 ") + userRepository.getAccount());
        }
    }

    /**
     * 待计算位置是否在有效范围内
     *
     * @return true：有效，false：无效
     */
    private boolean handleNewLocation(AMapLocation location) {
        boolean isValid = true;
        // GPS fixes are always valid. A fix reporting zero bearing and zero speed is treated as
        // stationary and inherits the last bearing, so the heading does not jump to 0.
        if (location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS) {
            if (location.getBearing() == 0 && location.getSpeed() == 0) {
                location.setBearing(lastBearing);
            } else {
                lastBearing = location.getBearing();
            }
        } else if (lastLocation == null) {
            isValid = judgeNetLocationValid(location);
        } else {
            float dis_line = lineDistance(location, lastLocation);
            float dis_estimate = estimateDistance(location, lastLocation);
            TLogExtKt.logDebug(TAG, "handleNewLocation lineDis:" + dis_line + " , estimateDis:" + dis_estimate);

            // Example: a 300 m jump in 10 s with a floor of 20 exceeds the 200 m reach and fails.
            isValid = dis_line <= dis_estimate;
            // A failed jump from a GPS anchor is final; the buffer gets a chance to confirm the
            // new position only when the previous accepted fix was also non-GPS.
            if (!isValid && lastLocation.getLocationType() != AMapLocation.LOCATION_TYPE_GPS) {
                isValid = judgeNetLocationValid(location);
            }
        }
        // Any acceptance empties the buffer and sets its capacity to twice the constructor count,
        // so after the first acceptance twice as many consistent fixes are needed before the
        // buffer can re-anchor.
        if (isValid) {
            lastLocation = location;
            netLocations.clear();
            /* 更新区间长度 */
            netLocations.setCapacity(unReportLBSCount * 2);
        }
        return isValid;
    }


    /**
     * Returns true only when the buffer is already full and the fix lies within reach of the
     * newest buffered fix. A partly filled buffer is cleared on an inconsistent fix. The fix is
     * always offered afterwards, and on a full buffer offer drops the oldest entry.
     */
    private boolean judgeNetLocationValid(AMapLocation location) {
        boolean isValid = false;
        //校验网络定位地点信息
        if (netLocations.isFull()) {
            float dis_line = lineDistance(location, netLocations.getLast());
            float dis_estimate_net = estimateDistance(location, netLocations.getLast());
            TLogExtKt.logDebug(TAG, "judgeNetLocationValid1 lineDis:" + dis_line + " , estimateDis:" + dis_estimate_net);
            isValid = dis_line <= dis_estimate_net;
        } else if (!netLocations.isEmpty()) {
            float dis_line = lineDistance(location, netLocations.getLast());
            float dis_estimate_net = estimateDistance(location, netLocations.getLast());
            TLogExtKt.logDebug(TAG, "judgeNetLocationValid2 lineDis:" + dis_line + " , estimateDis:" + dis_estimate_net);
            if (dis_line > dis_estimate_net) {
                netLocations.clear();
            }
        }

        netLocations.offer(location);
        return isValid;
    }

    /**
     * 根据不同的错误码加以判定
     * 0，15 : 模拟定位应用，关闭模拟定位应用后重新上线
     * 12 : 定位权限被关闭 ，为避免影响您接单，请打开定位权限后重新上线
     * 4, 11, 13, 18, 19 : 检测到您网络定位异常，为避免影响您接单，请检查设备是否插入sim卡、开启移动网络或开启了wifi模块后重新上线，
     */
    public void handleLocationError(AMapLocation location) {
        // Codes 0 and 15 count as errors only when the fix or the device setting indicates mock
        // location. Otherwise they clear the timer, the only reset of offlineSince after
        // construction.
        switch (location.getErrorCode()) {
            case 0:
            case 15:
                if (location.isFromMockProvider() || AppUtil.isMockLocationEnabled(BaseApp.getInstance())) {
                    reportAbnormalOffline(1);
                    break;
                } else {
                    offlineSince = 0;
                }
                break;
            case 12:
                /* 定位权限被关闭 */
                reportAbnormalOffline(PERMISSION_REASON);
                break;
            // Codes outside 0, 12, 15 and the isOfflineErrorCode set neither report nor reset, so
            // the timer keeps its current start.
            default:
                if (isOfflineErrorCode(location.getErrorCode())) {
                    /* 其余错误归纳到离线客户端 */
                    reportAbnormalOffline(3);
                }
                break;
        }
    }

    /**
     * 判断定位是否有效
     */
    public boolean isLocationValid(AMapLocation location) {
        // Changes state on every call: lastLocation, lastBearing, the buffer and even the fix's
        // own bearing, so each fix should be passed once, in arrival order.
        return handleNewLocation(location);
    }

    private boolean isOfflineErrorCode(int errorCode) {
        return errorCode == 4
                || errorCode == 11
                || errorCode == 13
                || errorCode == 18
                || errorCode == 19;
    }
}
