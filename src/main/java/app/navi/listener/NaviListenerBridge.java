/*
 * Receives navigation engine callbacks, writes a log record for many of them through SctxLogger
 * and passes a subset on to a NaviEventListener. The constructor registers the bridge with the
 * engine, and destroy removes it again, so each bridge should be paired with one destroy call.
 * Callbacks that carry data first turn that data into a JSON string inside a try block; if that
 * fails the string stays null and the record carries no data. buildRecord wraps the event name and
 * optional JSON with the request key and source from naviConfig. onNaviInfoUpdate logs at most
 * once per configured interval, tracked in lastNaviInfoTime, while still forwarding every call.
 */
package app.navi.listener;

import android.text.TextUtils;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviDriveComfort;
import com.amap.api.navi.model.AMapNaviDriveEvent;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.EventData;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.route3.OrderInfo;

import app.route3.NaviConfig;

/**
 * 导航监听桥接器
 * 实现AMapNaviDriveListener与MyNaviListener，记录导航回调日志，并将部分回调转发到NaviEventListener
 */
public final class NaviListenerBridge implements AMapNaviDriveListener, MyNaviListener {

    /**
     * May be null; every forwarding call checks it first, so with no listener the bridge only
     * logs.
     */
    public NaviEventListener listener;
    /**
     * Kept so destroy can unregister the same engine this constructor registered with; null means
     * no registration took place.
     */
    public AMapNavi naviEngine;
    /**
     * Empty until setRouteTag is given an order, and reset to empty rather than null when the
     * order is null.
     */
    public String routeTag = "";

    /**
     * Supplies logInterval for onNaviInfoUpdate and the request key and source for buildRecord;
     * when null, navigation info is never logged and records get null request params.
     */
    public NaviConfig naviConfig;

    /**
     * Registration happens here, so the engine can deliver callbacks as soon as this call returns.
     */
    public NaviListenerBridge(AMapNavi naviEngine, NaviEventListener listener, NaviConfig naviConfig) {
        this.listener = listener;
        this.naviEngine = naviEngine;
        if (naviEngine != null) {
            naviEngine.addAMapNaviListener(this);
        }
        this.naviConfig = naviConfig;
    }

    /**
     * The destroy event is logged before unregistering; fields such as listener are left as they
     * are.
     */
    public void destroy(){
        SctxLogger.logInfo(true, "导航回调--销毁", buildRecord("destroy", null));
        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(this);
        }
    }

    /**
     * Takes the order name when an order is given, otherwise clears the tag to an empty string.
     */
    public void setRouteTag(OrderInfo orderInfo) {
        if(orderInfo != null){
            routeTag = orderInfo.getOrderName();
        }else{
            routeTag = "";
        }
    }

    /**
     * Wall-clock milliseconds of the last logged navigation info; starting at 0 means the first
     * callback is logged whenever naviConfig is present.
     */
    public long lastNaviInfoTime = 0;
    public long lastEventTime = 0;

    //这个暂时用不着
    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {


    }
    //这个暂时用不着
    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {


    }

    /**
     * Cross views, both real-scene and model, are logged at debug with only the event name and are
     * not forwarded.
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        SctxLogger.logDebug(true, "导航回调--显示路口放大图回调(实景图)", buildRecord("showCross", null));
    }

    @Override
    public void hideCross() {
        SctxLogger.logDebug(true, "导航回调--关闭路口放大图回调(实景图)", buildRecord("hideCross", null));
    }

    /**
     * The array overload of lane info is ignored, while the single-object overload below is
     * logged.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        //不用实现
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        SctxLogger.logDebug(true, "导航回调--显示道路信息", buildRecord("showLaneInfo", null));
    }

    @Override
    public void hideLaneInfo() {
        SctxLogger.logDebug(true, "导航回调--关闭道路信息", buildRecord("hideLaneInfo", null));
    }

    /**
     * Logs error code, calculation type and route ids, then forwards the result to the listener.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("errorCode", result.getErrorCode());
            jo.put("calcRouteType", result.getCalcRouteType());
            // The routeId key is left out when ids are null or empty; ids {12, 34} become
            // "routeId":[12,34].
            if (result.getRouteid() != null && result.getRouteid().length > 0) {
                // 构建路线ID的JSON数组
                JSONArray jsonName = new JSONArray();
                int[] routeIds = result.getRouteid();
                for (int routeId : routeIds) {
                    jsonName.put(routeId);
                }
                jo.put("routeId", jsonName);
            }
            // If any put or the conversion throws, params remains null and the record is built
            // without data.
            params = jo.toString();
        } catch (Throwable t) {
        }
        // Logging happens before forwarding, so the listener is called after the record is
        // written.
        SctxLogger.logDebug(true, "导航回调--路线规划成功，calcRouteType: " + result.getCalcRouteType(), buildRecord("onCalculateRouteSuccess", params));
        // 通知监听器
        if (listener != null) {
            listener.onRouteCalculated(result);
        }
    }

    @Override
    @Deprecated
    public void onCalculateRouteSuccess(int[] ints) {
        // 不使用此过时方法，忽略所有调用
    }

    /**
     * Failure adds errorDetail and errorDescription to the payload and is logged at error level
     * before forwarding.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("calcRouteType", result.getCalcRouteType());
            jo.put("errorCode", result.getErrorCode());
            jo.put("errorDetail", result.getErrorDetail());
            jo.put("errorDescription", result.getErrorDescription());

            params = jo.toString();
        } catch (Throwable t) {
        }
        // 路线规划失败使用error级别
        SctxLogger.logError(true, "导航回调--路线规划失败，calcRouteType: " + result.getCalcRouteType(), buildRecord("onCalculateRouteFailure", params), null);
        // 通知监听器
        if (listener != null) {
            listener.onRouteCalculateFailed(result);
        }
    }

    @Override
    @Deprecated
    public void onCalculateRouteFailure(int i) {
        // 不使用此过时方法，忽略所有调用
    }

    /**
     * Empty bodies: these engine events are neither logged nor forwarded, and the same holds for
     * the other empty overrides below.
     */
    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {

    }

    /**
     * Logged only, not forwarded; the latLng value is longitude first, then latitude, joined by a
     * comma.
     */
    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("notifyType", aMapNaviRouteNotifyData.getNotifyType());
            jo.put("isSuccess", aMapNaviRouteNotifyData.isSuccess());
            jo.put("latLng", aMapNaviRouteNotifyData.getLongitude() + "," + aMapNaviRouteNotifyData.getLatitude());
            jo.put("roadName", aMapNaviRouteNotifyData.getRoadName());
            jo.put("reason", aMapNaviRouteNotifyData.getReason());
            jo.put("subTitle", aMapNaviRouteNotifyData.getSubTitle());
            params = jo.toString();
        } catch (Throwable t) {
        }
        // 道路事件信息通知使用info级别
        SctxLogger.logInfo(true, "导航回调--道路事件信息通知， notifyType: " + aMapNaviRouteNotifyData.getNotifyType(), buildRecord("onNaviRouteNotify", params));
    }

    @Override
    public void hideModeCross() {
        SctxLogger.logDebug(true, "导航回调--关闭路口放大图回调(模型图)", buildRecord("hideModeCross", null));
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        SctxLogger.logDebug(true, "导航回调--显示路口放大图回调(模型图))", buildRecord("showModeCross", null));
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Throttles logging by logInterval: with an interval of 5000 and the last log at 10000, a call
     * at 13000 is skipped (3000 < 5000) and one at 15000 logs and sets the time to 15000. The
     * listener is notified on every call regardless.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        // 导航引导信息回调，日志按配置的间隔记录
        if (naviConfig != null && System.currentTimeMillis() - lastNaviInfoTime >= naviConfig.logInterval) {
            lastNaviInfoTime = System.currentTimeMillis();
            String params = null;
            try {
                JSONObject jo = new JSONObject();
                jo.put("naviType", naviinfo.getNaviType());
                jo.put("pathId", naviinfo.getPathId());
                jo.put("retainDistance", naviinfo.getPathRetainDistance());
                jo.put("retainTime", naviinfo.getPathRetainTime());

                params = jo.toString();
            } catch (Throwable t) {
            }
            SctxLogger.logDebug(true, "导航回调--导航引导信息回调", buildRecord("onNaviInfoUpdate", params));
        }
        // 通知监听器
        if (listener != null) {
            listener.onNaviInfoUpdated(naviinfo);
        }
    }

    /**
     * Initialization failure is logged at error level only; the listener has no matching method
     * and is not told.
     */
    @Override
    public void onInitNaviFailure() {
        // 初始化失败使用error级别
        SctxLogger.logError(true, "导航回调--导航初始化失败", buildRecord("onInitNaviFailure", null), null);
    }

    @Override
    public void onGetNavigationText(String s) {
        // 不需要处理
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        // 不使用此过时方法，忽略所有调用
    }

    @Override
    public void onEndEmulatorNavi() {
        // 模拟导航使用debug级别
        SctxLogger.logDebug(true, "导航回调--模拟导航停止", buildRecord("onEndEmulatorNavi", null));
        // 通知监听器
        if (listener != null) {
            listener.onEmulatorNaviEnd();
        }
    }

    @Override
    public void onArriveDestination() {
        // 到达目的地使用debug级别
        SctxLogger.logDebug(true, "导航回调--到达目的地", buildRecord("onArriveDestination", null));
        // 通知监听器
        if (listener != null) {
            listener.onArriveDestination();
        }
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
        // 到达途径点使用debug级别
        SctxLogger.logDebug(true, "导航回调--到达途径点， wayID:" + wayID, buildRecord("onArrivedWayPoint", null));
        // 通知监听器
        if (listener != null) {
            listener.onArrivedWayPoint(wayID);
        }
    }

    /**
     * GPS switched off is logged at info level and switched on at debug; neither case is
     * forwarded.
     */
    @Override
    public void onGpsOpenStatus(boolean open) {
        // GPS开关状态使用info或debug级别
        if (!open) {
            SctxLogger.logInfo(true, "导航回调--用户手机信息设置为关闭！", buildRecord("onGpsOpenStatus", null));
        } else {
            SctxLogger.logDebug(true, "导航回调--用户手机位置信息设置是否开启:" + open, buildRecord("onGpsOpenStatus", null));
        }
    }

    /**
     * Called often, so nothing is logged here; each location goes straight to the listener.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // 定位变化不记录日志
        // 通知监听器
        if (listener != null) {
            listener.onLocationUpdated(location);
        }
    }

    /**
     * Yaw recalculation is both logged and forwarded, unlike traffic-jam recalculation below.
     */
    @Override
    public void onReCalculateRouteForYaw() {
        // 偏航重算使用debug级别
        SctxLogger.logDebug(true, "导航回调--偏航重算通知", buildRecord("onReCalculateRouteForYaw", null));
        // 通知监听器
        if (listener != null) {
            listener.onReCalculateForYaw();
        }
    }

    /**
     * Logged only; the listener receives no notice for this kind of recalculation.
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        // 拥堵重算使用debug级别
        SctxLogger.logDebug(true, "导航回调--拥堵重算通知", buildRecord("onReCalculateRouteForTrafficJam", null));
    }

    /**
     * Parameters map in order to newPathId, oldPathId, reason and roadName; logged only, not
     * forwarded.
     */
    @Override
    public void onSuggestChangePath(long l, long l1, int i, String s) {
        // 推荐更新路线使用debug级别
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("newPathId", l);
            jo.put("oldPathId", l1);
            jo.put("reason", i);
            jo.put("roadName", s);
            params = jo.toString();
        } catch (Throwable t) {
        }
        SctxLogger.logDebug(true, "导航回调--推荐用户更新路线", buildRecord("onSuggestChangePath", params));
    }

    /**
     * Here the listener is notified before the log record is written, the reverse of most other
     * callbacks.
     */
    @Override
    public void onStartNavi(int type) {
        // 开始导航使用debug级别
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("naviType", type);
            params = jo.toString();
        } catch (Throwable t) {
        }
        // 通知监听器
        if (listener != null) {
            listener.onNaviStarted(type);
        }
        SctxLogger.logDebug(true, "导航回调--开始导航", buildRecord("onStartNavi", params));
    }

    /**
     * Logged, then forwarded so the listener can react to the end of navigation.
     */
    @Override
    public void onStopNavi() {
        // 停止导航使用debug级别
        SctxLogger.logDebug(true, "导航回调--停止导航", buildRecord("onStopNavi", null));
        // 通知监听器
        if (listener != null) {
            listener.onNaviStopped();
        }
    }

    @Override
    public void onPlayRing(int i) {
        // 语音播报通知 - 不记录日志
    }

    /**
     * A weak signal is logged at info level and a strong one at debug; both states are forwarded
     * as the same boolean.
     */
    @Override
    public void onGpsSignalWeak(boolean isWeak) {
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("isWeak", isWeak);
            params = jo.toString();
        } catch (Throwable t) {
        }
        // GPS信号状态变化
        if (isWeak) {
            SctxLogger.logInfo(true, "导航回调--GPS信号弱", buildRecord("onGpsSignalWeak", params));
        } else {
            SctxLogger.logDebug(true, "导航回调--GPS信号强", buildRecord("onGpsSignalWeak", params));
        }
        // 通知监听器
        if (listener != null) {
            listener.onGpsSignalChanged(isWeak);
        }
    }

    /**
     * Signal strength is logged with its value in both the message and the payload, and is not
     * forwarded.
     */
    @Override
    public void onUpdateGpsSignalStrength(int signalStrength) {
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("signalStrength", signalStrength);
            params = jo.toString();
        } catch (Throwable t) {
        }
        // GPS信号强度变化使用debug级别
        SctxLogger.logDebug(true, "导航回调--GPS定位信号强度变化回调, strength:" + signalStrength, buildRecord("onUpdateGpsSignalStrength", params));
    }

    /**
     * The array overload is forwarded without logging, while the single-object overload below is
     * dropped.
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] infos) {
        // 导航信息更新 - 不记录日志
        // 通知监听器
        if (listener != null) {
            listener.onInnerNaviInfosUpdated(infos);
        }
    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo info) {
        // 导航信息更新 - 不记录日志
    }

    /**
     * Initialization success is logged at debug and not forwarded.
     */
    @Override
    public void onInitNaviSuccess() {
        // 初始化成功使用debug级别
        SctxLogger.logDebug(true, "导航回调--导航初始化成功", buildRecord("onInitNaviSuccess", null));
    }

    /**
     * Only the fact of an update is logged and forwarded; no traffic data is passed along.
     */
    @Override
    public void onTrafficStatusUpdate() {
        // 路况光柱更新使用debug级别
        SctxLogger.logDebug(true, "导航回调--前方路况光柱信息有更新", buildRecord("onTrafficStatusUpdate", null));
        // 通知监听器
        if (listener != null) {
            listener.onTrafficStatusUpdated();
        }
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo info) {
        //用不着
    }

    @Override
    public void onUpdateDriveComfort(AMapNaviDriveComfort info) {
        //用不着
    }

    @Override
    public void onUpdateDriveEvent(AMapNaviDriveEvent aMapNaviDriveEvent) {
        //用不着
    }

    /**
     * Route switching is logged with the selected index but not forwarded to the listener.
     */
    @Override
    public void onSelectRouteId(int mainIndex) {
        // 多路线切换使用debug级别
        String params = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("mainIndex", mainIndex);
            params = jo.toString();
        } catch (Throwable t) {
        }
        SctxLogger.logDebug(true, "导航回调--多路线切换，mainIndex:" + mainIndex, buildRecord("onSelectRouteId", params));
    }

    /**
     * Main path changes are logged and forwarded with no path data attached.
     */
    @Override
    public void onUpdateNaviPath() {
        // 主路线更新使用debug级别
        SctxLogger.logDebug(true, "导航回调--主路线更新", buildRecord("onUpdateNaviPath", null));
        // 通知监听器
        if (listener != null) {
            listener.onNaviPathUpdated();
        }
    }

    /**
     * Non-empty paths are logged at debug with id, strategy, length and time for each; null or
     * empty input is logged at info with no data.
     */
    @Override
    public void updateBackupPath(NaviPath[] paths) {
        // 备选路线更新使用debug级别
        String params = null;
        if (paths != null && paths.length != 0) {
            try {
                JSONObject jo = new JSONObject();

                JSONArray array = new JSONArray();
                for (NaviPath path : paths) {
                    JSONObject o = new JSONObject();
                    o.put("pathId", path.getPathId());
                    o.put("strategy", path.getStrategy());
                    o.put("allLength",path.getAllLength());
                    o.put("allTime", path.getAllTime());
                    array.put(o);
                }
                jo.put("naviPaths", array);
                params = jo.toString();
            } catch (Throwable t) {
            }
            SctxLogger.logDebug(true, "导航回调--备选路线更新", buildRecord( "updateBackupPath", params));
        } else {
            SctxLogger.logInfo(true, "导航回调--备选路线更新, 没有备选路线信息", buildRecord( "updateBackupPath", null));
        }
        // 通知监听器
        if (listener != null) {
            // Forwarded even when paths is null or empty, so the listener receives the same value
            // unchanged.
            listener.onBackupPathsUpdated(paths);
        }
    }

    /**
     * The limit value is not put into the log record; it reaches only the listener.
     */
    @Override
    public void onUpdateNaviSpeedLimitSection(int i) {
        // 路段限速更新使用debug级别
        SctxLogger.logDebug(true, "导航回调--路段限速值", buildRecord("onUpdateNaviSpeedLimitSection", null));
        // 通知监听器
        if (listener != null) {
            listener.onSpeedLimitUpdated(i);
        }
    }

    /**
     * 构建导航数据记录
     *
     * @param eventName 事件名称
     * @param data      事件数据
     * @return ForbidResult 记录对象
     */
    public ForbidResult buildRecord(String eventName, String data) {
        // Request params stay null when naviConfig is null, and ForbidResult.create is called with
        // that null.
        ForbidRequestParams requestParams = null;
        if (naviConfig != null) {
            requestParams = new ForbidRequestParams(naviConfig.requestKey, naviConfig.requestSource);
        }
        EventData eventData = new EventData(eventName);
        // TextUtils.isEmpty is true for both null and an empty string, so neither is set as event
        // data.
        if (!TextUtils.isEmpty(data)) {
            eventData.setData(data);
        }
        return ForbidResult.create(requestParams, eventData);
    }
}
