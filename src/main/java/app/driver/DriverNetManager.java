/*
 * Connects a driver's route manager to the network. Incoming push and websocket messages become
 * result codes or handler messages for the manager. Outgoing work covers track, vehicle position,
 * order info, user info, route and history trace requests, and most outcomes are reported through
 * sendResult or sendData under codes 3000 to 3006; uploadOrderInfo only logs, and
 * requestHistoryPoints returns its result. State is shared through naviManager, the orderState
 * captured in the constructor, and inherited fields such as orderId, order, context and isTest.
 * User info, order info and vehicle position requests run on ThreadPool. Route, shared-passenger,
 * history and track requests block the caller, and track uploads update NaviConfig flags to
 * throttle sends and record what the server has acknowledged.
 */
package app.driver;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.col._3nslsc.oc_2;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.CarInfo;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.request.selectroute.query.c_2;
import com.amap.sctx.request.userinfo.query.d_2;
import com.amap.sctx.trace.SCTXTrace;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.amap.sctx.trace.SCTXTraceResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.userinfo.UserInfoRequest;
import config.SdkConfig;
import exchange.ExchangeBuilder;
import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.map.options.DriverRouteManager;
import model.ErrorMessages;
import push.net.ApiRequest;
import push.net.BasePushManager;
import app.route3.NaviConfig;
import orderupload.OrderUploadTask;
import route.RouteQueryParams;
import route.RouteQueryRequest;
import talnerio.TalneRioUploadHandler;
import userinfo.UserInfoQueryTask;
import app.map.util.AuthConfig;
import app.map.util.ThreadPool;
import vehicle.VehicleUploadTask;
import waypoint.WayPointManager;

/**
 * Every upload or query method reports its outcome through the inherited sendResult, sendData or
 * sendExchange, or only logs it. Each method catches its own failures, so no exception reaches the
 * caller except the c_2 declared by sendVehicleRequest.
 */
public final class DriverNetManager extends BasePushManager {
    /**
     * Many methods test this for null before use. setUserIdList, uploadTrack and
     * requestHistoryPoints call it directly, and queryUserInfo calls it before its own null test.
     */
    public DriverRouteManager naviManager;
    /**
     * Captured once in the constructor. uploadTrack instead fetches getOrderState() from the
     * manager on each call, while logging, order-info building and createRequestInfo read this
     * field.
     */
    public final NaviConfig orderState;

    /**
     * Wraps the raw code, message and data in a track-upload response and reports it under 3002,
     * the same code the HTTP path of uploadDriverPosition uses, so listeners receive both
     * transports' results under one code.
     */
    @Override
    public final void onWebsocketMessage(int code, String message, String data) {
        com.amap.sctx.request.track.upload.d_2 trackUploadResponse = new com.amap.sctx.request.track.upload.d_2();
        trackUploadResponse.d = code;
        trackUploadResponse.e = message;
        trackUploadResponse.f = data;
        sendResult(3002, trackUploadResponse, false, 0L);
    }

    @Override
    public final void onPushMessage(com.amap.sctx.request.push.b pushMessage) {
        if (pushMessage == null) {
            return;
        }
        String type = pushMessage.g();
        ForbidResult requestInfo = createRequestInfo("onReceiveAPushMessage", null);
        int resultCode;
        if ("0_0".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到途经点push消息", requestInfo);
            resultCode = 1100;
        } else if ("dt_selectpath".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到选路push消息", requestInfo);
            resultCode = 1101;
        } else if ("0_3".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到push的UserInfo消息", requestInfo);
            resultCode = 1102;
        } else if ("0_4".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到push乘客通过服务端选路消息", requestInfo);
            resultCode = 1103;
        } else if ("0_5".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到push 乘客自主（行中算路选路而非依赖司机端的备选路）选路消息", requestInfo);
            resultCode = 1104;
        } else if ("0_6".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到push行前通过服务算路进行接驾路线选路", requestInfo);
            resultCode = 1105;
        } else if ("dt_applog".equals(type)) {
            SctxLogger.logInfo(this.isTest, "司机端，收到APPLOG消息", requestInfo);
            resultCode = 1106;
        } else {
            // Unknown types get -1 and are dropped without logging or any result.
            resultCode = -1;
        }
        if (resultCode != -1) {
            if (resultCode == 1100) {
                // Way-point pushes carry i() as the payload, not k(), and unlike 1101 and 1102
                // pass false as the third argument.
                sendResult(resultCode, pushMessage.i(), false, 100L);
                return;
            }
            if (resultCode == 1103) {
                // When naviManager is null, these route-selection pushes are discarded rather than
                // reported as results.
                if (this.naviManager != null) {
                    Message message = Message.obtain();
                    // 111 and 112 are also the requestType values that queryRouteBin tells apart.
                    message.what = 110;
                    message.obj = pushMessage.k();
                    this.naviManager.sendMessage(message, 0L, true);
                }
                return;
            }
            if (resultCode == 1104) {
                if (this.naviManager != null) {
                    Message message = Message.obtain();
                    message.what = 111;
                    message.obj = pushMessage.k();
                    this.naviManager.sendMessage(message, 0L, true);
                }
                return;
            }
            if (resultCode == 1105) {
                if (this.naviManager != null) {
                    Message message = Message.obtain();
                    message.what = 112;
                    message.obj = pushMessage.k();
                    this.naviManager.sendMessage(message, 0L, true);
                }
                return;
            }
            if (resultCode == 1106) {
                if (this.naviManager != null) {
                    try {
                        Message message = Message.obtain();
                        message.what = 20003;
                        // If i() is not that log type, the cast throws; the catch prints the trace
                        // and nothing is posted.
                        com.amap.sctx.log.g_2 appLog = (com.amap.sctx.log.g_2) pushMessage.i();
                        appLog.c(pushMessage.k());
                        message.obj = appLog;
                        // Uses postMessage with a delay of 0 instead of sendMessage, unlike the
                        // route cases above.
                        this.naviManager.postMessage(message, 0L);
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            }
            // Only codes 1101 and 1102 reach this line.
            sendResult(resultCode, pushMessage.i(), true, 100L);
        }
    }

    /**
     * Runs the vehicle upload on the calling thread and casts its result. A c_2 failure propagates
     * to the caller.
     */
    public final com.amap.sctx.request.vehicle.e_2 sendVehicleRequest(com.amap.sctx.request.vehicle.b vehicleRequest) throws com.amap.sctx.core.c_2 {
        return (com.amap.sctx.request.vehicle.e_2) new VehicleUploadTask(this.context, vehicleRequest).execute();
    }

    /**
     * Joins the manager's way-point ids with commas, with no trailing comma. For example,
     * ["a","b","c"] gives "a,b,c" and an empty list gives "". Both naviManager and the list must
     * be non-null; queryUserInfo checks that the list is non-empty before calling.
     */
    public final void setUserIdList(com.amap.sctx.request.userinfo.query.b userInfoQuery) {
        StringBuilder builder = new StringBuilder();
        List<String> wayPointIds = this.naviManager.getWayPointIds();
        int size = wayPointIds.size();
        for (int index = 0; index < size; index++) {
            if (index != 0) {
                builder.append(",");
            }
            builder.append(wayPointIds.get(index));
        }
        userInfoQuery.b(builder.toString());
    }

    /**
     * Queues the query on ThreadPool and reports 3000 once per run. On success it sends the
     * response. On a c_2 failure it sends a new response holding the error code and message. On
     * any other throwable it sends null.
     */
    public final void queryUserInfoAsync(final String methodName, final com.amap.sctx.request.userinfo.query.b userInfoQuery) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                d_2 userInfoResponse;
                try {
                    userInfoResponse = (d_2) new UserInfoQueryTask(context, userInfoQuery).execute();
                } catch (com.amap.sctx.core.c_2 e) {
                    // Starts as null so that, if building the response or logging throws, the
                    // finally block still reports, with null or a partly filled response.
                    d_2 failedResponse = null;
                    try {
                        failedResponse = new d_2();
                        failedResponse.d = e.b();
                        failedResponse.e = e.a();
                        SctxLogger.logWarn(isTest, "司机端，请求乘客位置失败，错误码：" + e.b(), createRequestInfo(methodName, null));
                    } finally {
                        // Placed in finally so the result is sent even when the warning log itself
                        // throws.
                        sendResult(3000, failedResponse, false, 0L);
                    }
                    return;
                } catch (Throwable th) {
                    try {
                        SctxLogger.logWarn(isTest, "司机端，请求乘客位置失败， 异常信息：" + th.getMessage(), createRequestInfo(methodName, null));
                    } finally {
                        sendResult(3000, null, false, 0L);
                    }
                    return;
                }
                sendResult(3000, userInfoResponse, false, 0L);
            }
        });
    }

    /**
     * Queries the server route for the order on the calling thread. The query carries SDK, encoder
     * and navi versions, plus the order status only when requestType is 112. Type 113 reports
     * under 3006 with no bundle. Other types report under 3001 with p_dataType "0_5" for 111,
     * "0_6" for 112, and no key otherwise. A null naviManager or navi returns silently.
     */
    public final void queryRouteBin(final String naviVersion, final int requestType) {
        try {
            if (this.naviManager == null) {
                return;
            }
            RouteQueryParams routeQueryParams = new RouteQueryParams();
            routeQueryParams.setOrderId(this.orderId);
            if (requestType == 112) {
                routeQueryParams.setOrderStatus(String.valueOf(this.naviManager.getOrderStateValue()));
            }
            AMapNavi navi = this.naviManager.getNavi();
            if (navi == null) {
                return;
            }
            routeQueryParams.setSdkVersion(navi.getRouteSdkVersion());
            routeQueryParams.setEncoderVersion(navi.getRouteVersion());
            routeQueryParams.setNaviVersion(naviVersion);
            routeQueryParams.setPushDataNaviVersion(navi.getPushDataNaviVersion());
            // Snapshot taken before the request. For example, a query started in state 2 whose
            // reply arrives after the state became 3 is discarded on every path.
            int orderStateValue = this.naviManager.getOrderStateValue();
            ForbidResult requestInfo = createRequestInfo("queryRouteBinByOrderId", null);
            c_2 selectRouteQuery;
            try {
                SctxLogger.logInfo(this.isTest, "根据订单号查询路线", requestInfo);
                // Blocking network call, so this method must not run on a thread that cannot wait.
                selectRouteQuery = (c_2) new RouteQueryRequest(this.context, routeQueryParams).execute();
            } catch (com.amap.sctx.core.c_2 e) {
                c_2 failedQuery = null;
                try {
                    // On a c_2 failure the result is a new query object holding the error code and
                    // message; other throwables report null instead.
                    failedQuery = new c_2();
                    failedQuery.d = e.b();
                    failedQuery.e = e.a();
                    SctxLogger.logWarn(this.isTest, "根据订单号查询路线失败，错误码：" + e.b(), requestInfo);
                } finally {
                    // Results are dropped when the order state changed during the request
                    if (orderStateValue == this.naviManager.getOrderStateValue()) {
                        if (113 == requestType) {
                            sendData(3006, failedQuery, false, 0L, null);
                        } else {
                            Bundle bundle = new Bundle();
                            if (requestType == 111) {
                                bundle.putString("p_dataType", "0_5");
                            } else if (requestType == 112) {
                                bundle.putString("p_dataType", "0_6");
                            }
                            sendData(3001, failedQuery, false, 0L, bundle);
                        }
                    }
                }
                return;
            } catch (Throwable th) {
                try {
                    SctxLogger.logWarn(this.isTest, "根据订单号查询路线失败，异常信息：" + th.getMessage(), requestInfo);
                } finally {
                    if (orderStateValue == this.naviManager.getOrderStateValue()) {
                        if (113 == requestType) {
                            sendData(3006, null, false, 0L, null);
                        } else {
                            Bundle bundle = new Bundle();
                            if (requestType == 111) {
                                bundle.putString("p_dataType", "0_5");
                            } else if (requestType == 112) {
                                bundle.putString("p_dataType", "0_6");
                            }
                            sendData(3001, null, false, 0L, bundle);
                        }
                    }
                }
                return;
            }
            // Same rule on the success path: a changed state drops the result without logging.
            if (orderStateValue != this.naviManager.getOrderStateValue()) {
                return;
            }
            if (113 == requestType) {
                sendData(3006, selectRouteQuery, false, 0L, null);
                return;
            }
            Bundle bundle = new Bundle();
            if (requestType == 111) {
                bundle.putString("p_dataType", "0_5");
            } else if (requestType == 112) {
                bundle.putString("p_dataType", "0_6");
            }
            // Reached for any requestType other than 113, including 111 and 112.
            sendData(3001, selectRouteQuery, false, 0L, bundle);
        } catch (Throwable th) {
            // Catches anything thrown outside the inner blocks, including failures inside
            // sendData, so the caller never sees an exception.
            he_2.r(th, "DriverNetManager", "queryRouteBinByOrderId");
        }
    }

    /**
     * Fetches the shared passenger info for the current order on the calling thread and reports
     * 3005 once. It sends the response on success, a new response with the error code and message
     * on a c_2 failure, and null on other throwables. Nothing is sent when naviManager is null.
     */
    public final void querySharedPassengerId() {
        try {
            if (this.naviManager == null) {
                return;
            }
            ForbidResult requestInfo = createRequestInfo("queryAosUserInfoSync", null);
            com.amap.sctx.request.aosUserInfo.a_2 aosUserInfoResponse;
            try {
                SctxLogger.logInfo(this.isTest, "查询共享乘客adiu", requestInfo);
                // Uses only orderId. Unlike the route query, it takes no order-state snapshot, so
                // results arrive whatever the state has become.
                aosUserInfoResponse = (com.amap.sctx.request.aosUserInfo.a_2) new UserInfoRequest(this.context, this.orderId).execute();
            } catch (com.amap.sctx.core.c_2 e) {
                com.amap.sctx.request.aosUserInfo.a_2 failedResponse = null;
                try {
                    failedResponse = new com.amap.sctx.request.aosUserInfo.a_2();
                    failedResponse.d = e.b();
                    failedResponse.e = e.a();
                    SctxLogger.logWarn(this.isTest, "查询共享乘客adiu失败，错误码：" + e.b(), requestInfo);
                } finally {
                    sendResult(3005, failedResponse, false, 0L);
                }
                return;
            } catch (Throwable th) {
                try {
                    SctxLogger.logWarn(this.isTest, "查询共享乘客adiu出现异常，异常信息：" + th.getMessage(), requestInfo);
                } finally {
                    sendResult(3005, null, false, 0L);
                }
                return;
            }
            sendResult(3005, aosUserInfoResponse, false, 0L);
        } catch (Throwable th) {
            he_2.r(th, "DriverNetManager", "queryRouteBinByOrderId");
        }
    }

    /**
     * For order type 1, a request is made only when way-point ids exist, and those ids are sent
     * comma-joined. For other types, a request is made whenever orderId is set and the order state
     * is at most 2, without ids. The request itself runs asynchronously through
     * queryUserInfoAsync.
     */
    public final void queryUserInfo() {
        try {
            // A null naviManager makes this call throw; the catch logs it and no request or result
            // follows.
            if (1 == this.naviManager.getOrderType()) {
                if (this.naviManager != null && !TextUtils.isEmpty(this.orderId) && this.naviManager.getWayPointIds() != null && this.naviManager.getWayPointIds().size() > 0) {
                    com.amap.sctx.request.userinfo.query.b userInfoQuery = new com.amap.sctx.request.userinfo.query.b(this.orderId);
                    setUserIdList(userInfoQuery);
                    queryUserInfoAsync("queryUserInfo", userInfoQuery);
                }
            } else if (this.naviManager != null && !TextUtils.isEmpty(this.orderId) && this.naviManager.getOrderStateValue() <= 2) {
                queryUserInfoAsync("queryUserInfo", new com.amap.sctx.request.userinfo.query.b(this.orderId));
            }
        } catch (Throwable th) {
            SctxLogger.logError(this.isTest, "queryUserInfo 异常！", createRequestInfo("queryUserInfo", null), th);
        }
    }

    /**
     * Builds and sends one track upload. Sending is skipped when the order state is 0, orderId is
     * empty, or routeInfo or its u() is null. A timed, non-forced upload without a pending relay
     * flag goes through uploadDriverPosition, which prefers the websocket. Every other upload goes
     * through the blocking uploadTalneRioSync, whose success updates routeUploaded and
     * relayOrderPending.
     */
    public final void uploadTrack(boolean isTimedUpload, boolean forceFullUpload) {
        try {
            int orderStateValue = this.naviManager.getOrderStateValue();
            com.amap.sctx.core.routeinfo.c_2 routeInfo = this.naviManager.getRouteInfo();
            // Fetched fresh from the manager here, while the catch block below uses the
            // constructor-captured orderState.
            NaviConfig naviConfig = this.naviManager.getOrderState();
            if (orderStateValue == 0) {
                SctxLogger.logInfo(this.isTest, "订单状态为 0， 不上传路线", createRequestInfo("uploadTrack", null));
                return;
            }
            boolean orderIdEmpty = AuthConfig.isEmptyString(this.orderId);
            boolean routeIsNull = routeInfo == null;
            // Short-circuits on routeIsNull so that u() is never called on a null routeInfo.
            boolean carPositionIsNull = routeIsNull || routeInfo.u() == null;
            if (orderIdEmpty || routeIsNull || carPositionIsNull) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("mOrderId isEmpty :" + orderIdEmpty).append(", routeIsNull :" + routeIsNull).append(", carPositionIsNull :" + carPositionIsNull);
                SctxLogger.logInfo(this.isTest, "有信息为空， 不上传路线", createRequestInfo("uploadTrack", stringBuffer.toString()));
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Uploads that are not timed are held back to at most one per second
            if (!isTimedUpload && currentTimeMillis - naviConfig.lastUploadTime < 1000) {
                this.naviManager.sendDelayedMessage(104, 1000 - (currentTimeMillis - naviConfig.lastUploadTime));
                return;
            }
            // Timed uploads include the route only until one has been acknowledged, while untimed
            // uploads always include it. Timed with routeUploaded true gives false, timed with it
            // false gives true, and untimed always gives true.
            boolean includeRoute = !naviConfig.routeUploaded || !isTimedUpload;
            com.amap.sctx.request.track.upload.c_2 trackUploadInfo = new com.amap.sctx.request.track.upload.c_2();
            trackUploadInfo.d = this.orderId;
            trackUploadInfo.w = orderStateValue;
            // Only order state 2 combined with pickupRouteLocked is false. Then fields B, e and x
            // stay unset even when includeRoute is true, but routeUploaded is still handled as if
            // the route were sent.
            boolean routeAllowed = orderStateValue != 2 || !naviConfig.pickupRouteLocked;
            List<com.amap.sctx.core.routeinfo.b> alternatePaths = routeInfo.g0();
            if (includeRoute && routeAllowed) {
                trackUploadInfo.B = String.valueOf(routeInfo.f0());
                trackUploadInfo.e = routeInfo.a();
                trackUploadInfo.x = alternatePaths;
            }
            // Traffic serialization can be forced by forceFullUpload even when the route itself is
            // left out, but only when p() is non-empty.
            if ((includeRoute || forceFullUpload) && routeInfo.p() != null && routeInfo.p().size() > 0) {
                trackUploadInfo.u = AuthConfig.serializeTraffic(routeInfo.p());
            }
            // Carpool orders take their own way-point list. Every other order type builds a d_2
            // from the way-point manager and may add start and end points.
            if (this.naviManager.getOrderType() == 1) {
                List<com.amap.sctx.core.waypoint.a_2> carpoolWayPoints = this.naviManager.getCarpoolWayPoints();
                if (carpoolWayPoints != null && carpoolWayPoints.size() > 0) {
                    trackUploadInfo.v = AuthConfig.serializeCarpoolWayPoints(carpoolWayPoints);
                    SctxLogger.logInfo(true, "拼接拼车单途经点信息：" + trackUploadInfo.v, createRequestInfo("uploadTrack", null));
                }
            } else {
                WayPointManager wayPointManager = this.naviManager.getWayPointManager();
                List<com.amap.sctx.core.waypoint.c_2> wayPoints = wayPointManager != null ? wayPointManager.getWayPoints() : null;
                com.amap.sctx.core.waypoint.d_2 wayPointData = new com.amap.sctx.core.waypoint.d_2();
                boolean hasWayPoints = wayPoints != null && wayPoints.size() > 0;
                if (hasWayPoints) {
                    wayPointData.c(wayPoints);
                }
                // Start and end points are attached only when uploadEndpoints is set and either
                // way points exist or the route is being sent.
                if (naviConfig.uploadEndpoints && (hasWayPoints || includeRoute)) {
                    wayPointData.g(this.naviManager.getStartWayPoint());
                    wayPointData.b(this.naviManager.getEndWayPoint());
                }
                // Field v is set only when wayPointData.i() returns true. Otherwise it stays empty
                // for non-carpool orders.
                if (wayPointData.i()) {
                    trackUploadInfo.v = AuthConfig.serializeWayPoints(wayPointData);
                }
            }
            trackUploadInfo.f = routeInfo.u();
            trackUploadInfo.g = routeInfo.K();
            // Re-reads the live order state rather than the snapshot taken at the top, so a state
            // change during building can add or omit the on-board data.
            if (this.naviManager.getOrderStateValue() == 3) {
                trackUploadInfo.h = this.naviManager.getOnBoardData();
            }
            trackUploadInfo.i = routeInfo.p0();
            trackUploadInfo.j = routeInfo.n0() ? 1 : 0;
            trackUploadInfo.n = routeInfo.m0();
            trackUploadInfo.y = AuthConfig.serializeRoutes(alternatePaths);
            trackUploadInfo.p = routeInfo.Y();
            trackUploadInfo.q = routeInfo.d0();
            trackUploadInfo.z = routeInfo.i0();
            trackUploadInfo.A = routeInfo.j0();
            // Explicitly cleared when traffic info is disabled, so travelInfo is never sent in
            // that mode.
            if (this.naviManager.isTrafficInfoEnabled()) {
                trackUploadInfo.E = naviConfig.travelInfo;
            } else {
                trackUploadInfo.E = null;
            }
            SCTXRelayOrderInfo relayOrderInfo = routeInfo.l0();
            boolean hasRelayOrder = relayOrderInfo != null;
            if (hasRelayOrder) {
                trackUploadInfo.C = relayOrderInfo;
                // D = 1 marks relay info that has not yet been acknowledged, and it forces the
                // blocking upload path below even for timed calls.
                if (naviConfig.relayOrderPending) {
                    trackUploadInfo.D = 1;
                }
            }
            com.amap.sctx.request.track.upload.a_2 trackUploadWrapper = new com.amap.sctx.request.track.upload.a_2(trackUploadInfo);
            // Cleared before sending, so a failed upload leaves it false and the next timed call
            // includes the route again.
            if (includeRoute) {
                naviConfig.routeUploaded = false;
            }
            // On this path lastUploadTime is not updated, so timed websocket uploads do not count
            // toward the one-per-second limit on untimed ones.
            if (isTimedUpload && !forceFullUpload && trackUploadInfo.D != 1) {
                uploadDriverPosition(trackUploadWrapper);
                return;
            }
            // Set before the send, whatever its outcome, so the limit counts attempts rather than
            // successes.
            naviConfig.lastUploadTime = currentTimeMillis;
            // True only when the server code is 0. On failure both flags keep their values, which
            // makes the route and relay info go out again on the next upload.
            if (uploadTalneRioSync(trackUploadWrapper)) {
                if (includeRoute) {
                    naviConfig.routeUploaded = true;
                }
                if (hasRelayOrder) {
                    naviConfig.relayOrderPending = false;
                }
            }
        } catch (Throwable th) {
            // The local naviConfig is out of scope in the catch, so the log uses the
            // constructor-captured state.
            NaviConfig naviConfig = this.orderState;
            SctxLogger.logError(this.isTest, "uploadTrack 异常！", ForbidResult.create(new ForbidRequestParams(naviConfig.orderId, naviConfig.orderStatus), new ForbidErrorInfo(false, "DriverNetManager", "uploadTrack")), th);
        }
    }

    /**
     * Sends one vehicle-position record. It requires a location, a non-empty order name, and car
     * info whose d() is non-empty; otherwise nothing is sent. The request runs on the calling
     * thread: c_2 failures are ignored and other throwables reach the caller, which postLocation
     * catches.
     */
    public final void uploadVehiclePosition(Location location) {
        CarInfo carInfo = this.order.getCarInfo();
        if (location != null && !TextUtils.isEmpty(this.order.getOrderName()) && carInfo != null && !TextUtils.isEmpty(carInfo.d())) {
            com.amap.sctx.request.vehicle.d_2 vehicleUploadInfo = new com.amap.sctx.request.vehicle.d_2();
            // The id from oc_2.k is replaced whenever SdkConfig.deviceId is non-empty.
            vehicleUploadInfo.g = oc_2.k(this.context);
            if (!TextUtils.isEmpty(SdkConfig.deviceId)) {
                vehicleUploadInfo.g = SdkConfig.deviceId;
            }
            // A fresh UUID is used for each upload, so two uploads never share this id.
            vehicleUploadInfo.d = UUID.randomUUID().toString();
            vehicleUploadInfo.f = System.currentTimeMillis();
            vehicleUploadInfo.e = "vehicles";
            List<com.amap.sctx.request.vehicle.a_2> vehicles = new ArrayList<>();
            com.amap.sctx.request.vehicle.a_2 vehicleInfo = new com.amap.sctx.request.vehicle.a_2();
            // Falls back to "010" when a() is empty.
            vehicleInfo.f = TextUtils.isEmpty(carInfo.a()) ? "010" : carInfo.a();
            vehicleInfo.d = carInfo.d();
            // Truncates toward zero to six decimals rather than rounding, so 39.9087659 becomes
            // 39.908765 and -0.0000019 becomes -0.000001. Degrees times 1e6 stay within int range
            // for any valid coordinate.
            vehicleInfo.e = new LatLng(((int) (location.getLatitude() * 1000000.0d)) / 1000000.0d, ((int) (location.getLongitude() * 1000000.0d)) / 1000000.0d);
            vehicleInfo.s = this.order.getOrderName();
            vehicleInfo.j = location.getAccuracy();
            vehicleInfo.n = location.getSpeed();
            vehicleInfo.o = location.getBearing();
            vehicleInfo.g = 1;
            vehicleInfo.h = location.getTime();
            vehicleInfo.q = carInfo.g();
            vehicles.add(vehicleInfo);
            vehicleUploadInfo.h = vehicles;
            com.amap.sctx.request.vehicle.b vehicleRequest = new com.amap.sctx.request.vehicle.b(vehicleUploadInfo);
            try {
                sendVehicleRequest(vehicleRequest);
            } catch (com.amap.sctx.core.c_2 ignored) {
            }
        }
    }

    /**
     * Prefers the websocket. When the websocket send succeeds, the method returns without
     * reporting a result. Otherwise it falls back to a blocking HTTP upload and reports 3002 once,
     * with the response, a new response holding code 1000 and the error message, or null on other
     * throwables.
     */
    public final void uploadDriverPosition(com.amap.sctx.request.track.upload.a_2 trackUploadWrapper) {
        ApiRequest uploadRequest = new TalneRioUploadHandler(this.context, trackUploadWrapper);
        // Prefer the long link; fall back to an HTTP request when it is not connected or sending fails
        if (isWebsocketConnected()) {
            if (SctxLogger.verbose) {
                SctxLogger.logDebug(this.isTest, "通过长链接上传司机位置", createRequestInfo("uploadDriverPosition", null));
            }
            // The flag must match the transport: true before building the websocket message and
            // reset to false before the HTTP execute below.
            uploadRequest.useWebsocket = true;
            if (sendWebsocketMessage(uploadRequest.toWebsocketMessage())) {
                return;
            }
            SctxLogger.logWarn(this.isTest, "通过长链接上传司机位置失败", createRequestInfo("uploadDriverPosition", null));
        }
        // Stays 1000 when the response is null or an exception occurs, so those cases always end
        // in the warning below.
        int errorCode = 1000;
        com.amap.sctx.request.track.upload.d_2 trackUploadResponse = null;
        try {
            uploadRequest.useWebsocket = false;
            trackUploadResponse = (com.amap.sctx.request.track.upload.d_2) uploadRequest.execute();
            if (trackUploadResponse != null) {
                errorCode = trackUploadResponse.d;
            }
        } catch (com.amap.sctx.core.c_2 e) {
            trackUploadResponse = new com.amap.sctx.request.track.upload.d_2();
            trackUploadResponse.d = 1000;
            trackUploadResponse.e = e.a();
            SctxLogger.logWarn(this.isTest, "上传司机位置，失败！错误码：" + e.b(), createRequestInfo("uploadDriverPosition", null));
        } catch (Throwable th) {
            he_2.r(th, "DriverNetManager", "uploadTalneRioSync");
        } finally {
            sendResult(3002, trackUploadResponse, false, 0L);
        }
        // After a c_2 failure this logs a second warning, reporting code 1000 rather than the
        // exception's own code.
        if (errorCode != 0) {
            SctxLogger.logWarn(true, "上传司机位置，失败！错误码：" + errorCode, createRequestInfo("uploadDriverPosition", null));
        }
    }

    /**
     * Uploads the wrapper on the calling thread and returns true only when the server returns code
     * 0. The reported code depends on the payload: non-empty e gives 3003 "track", otherwise
     * non-null u gives 3004 "traffic", otherwise 3002 with an empty description and no info log.
     * For example, a wrapper with an empty e and a set u reports 3004.
     */
    public final boolean uploadTalneRioSync(com.amap.sctx.request.track.upload.a_2 trackUploadWrapper) {
        ForbidErrorInfo forbidErrorInfo = new ForbidErrorInfo(false, "DriverNetManager", "uploadTalneRioSync");
        com.amap.sctx.request.track.upload.d_2 trackUploadResponse = null;
        int resultCode = 3002;
        int errorCode = 1000;
        String description = "";
        ForbidRequestParams forbidRequestParams = null;
        try {
            if (trackUploadWrapper.a() != null) {
                forbidRequestParams = new ForbidRequestParams(trackUploadWrapper.a().d, trackUploadWrapper.a().w);
            }
            if (trackUploadWrapper.a().e != null && trackUploadWrapper.a().e.size() > 0) {
                description = "上传轨迹数据";
                resultCode = 3003;
            } else if (trackUploadWrapper.a().u != null) {
                description = "上传路况数据";
                resultCode = 3004;
            }
            if (!TextUtils.isEmpty(description)) {
                SctxLogger.logInfo(this.isTest, description, ForbidResult.create(forbidRequestParams, forbidErrorInfo));
            }
            // A new handler is created here without setting useWebsocket, unlike in
            // uploadDriverPosition.
            trackUploadResponse = (com.amap.sctx.request.track.upload.d_2) new TalneRioUploadHandler(this.context, trackUploadWrapper).execute();
            if (trackUploadResponse != null) {
                errorCode = trackUploadResponse.d;
            }
        } catch (com.amap.sctx.core.c_2 e) {
            trackUploadResponse = new com.amap.sctx.request.track.upload.d_2();
            trackUploadResponse.d = 1000;
            trackUploadResponse.e = e.a();
            SctxLogger.logWarn(this.isTest, description + "失败！错误码：" + e.b(), ForbidResult.create(forbidRequestParams, forbidErrorInfo));
        } catch (Throwable th) {
            he_2.r(th, "DriverNetManager", "uploadTalneRioSync");
        } finally {
            // Sent in finally so exactly one result is reported per call, with the code chosen
            // above even when the upload failed.
            sendResult(resultCode, trackUploadResponse, false, 0L);
        }
        if (errorCode == 0) {
            return true;
        }
        SctxLogger.logWarn(this.isTest, description + "失败！错误码：" + errorCode, ForbidResult.create(forbidRequestParams, forbidErrorInfo));
        return false;
    }

    /**
     * Builds the context attached to log lines. The order id and status come from orderState when
     * it is non-null, and the detail is set only when non-empty.
     */
    public final ForbidResult createRequestInfo(String methodName, String detail) {
        NaviConfig naviConfig = this.orderState;
        ForbidRequestParams forbidRequestParams = naviConfig != null ? new ForbidRequestParams(naviConfig.orderId, naviConfig.orderStatus) : null;
        ForbidErrorInfo forbidErrorInfo = new ForbidErrorInfo(false, "DriverNetManager", methodName);
        if (!TextUtils.isEmpty(detail)) {
            forbidErrorInfo.setDetail(detail);
        }
        return ForbidResult.create(forbidRequestParams, forbidErrorInfo);
    }

    /**
     * Builds order info by infoType. Type 4 sends the relay order, using its a() as the id, type
     * 0, status 1, and a start Poi built from b(); it returns when no relay info exists. Types 0
     * to 3 use this order's id, type and status. Type 0 adds start, end and way points. Type 1
     * adds way points only. Type 2 adds location and travel data when the status is 3. Type 3 adds
     * start and end. Any other value sends only the base fields.
     */
    public final void buildAndSendOrderInfo(int infoType) {
        com.amap.sctx.request.orderinfo.c_2 orderUploadInfo = new com.amap.sctx.request.orderinfo.c_2();
        if (infoType == 4) {
            DriverRouteManager driverRouteManager = this.naviManager;
            if (driverRouteManager == null || driverRouteManager.getRouteInfo() == null || this.naviManager.getRouteInfo().l0() == null) {
                return;
            }
            SCTXRelayOrderInfo relayOrderInfo = this.naviManager.getRouteInfo().l0();
            orderUploadInfo.d = relayOrderInfo.a();
            orderUploadInfo.e = 0;
            orderUploadInfo.f = 1;
            orderUploadInfo.j = new Poi(null, relayOrderInfo.b(), null);
        } else {
            orderUploadInfo.d = this.orderId;
            NaviConfig naviConfig = this.orderState;
            orderUploadInfo.e = naviConfig.orderType;
            int orderStatus = naviConfig.orderStatus;
            orderUploadInfo.f = orderStatus;
            if (infoType != 0) {
                if (infoType != 1) {
                    if (infoType != 2) {
                        if (infoType == 3) {
                            orderUploadInfo.j = naviConfig.startPoi;
                            orderUploadInfo.n = naviConfig.endPoi;
                        }
                    } else if (orderStatus == 3) {
                        AMapNaviLocation naviLocation = this.naviManager.getLastNaviLocation();
                        if (naviLocation != null) {
                            orderUploadInfo.t = naviLocation.getBearing();
                            orderUploadInfo.u = naviLocation.getAccuracy();
                            // Divides by 3.6, the factor between km/h and m/s; for example, 36
                            // becomes 10.
                            orderUploadInfo.v = naviLocation.getSpeed() / 3.6f;
                            orderUploadInfo.w = naviLocation.getLocationType();
                        }
                        // Read from the constructor-captured orderState, not from the manager.
                        if (this.orderState.travelInfo != null) {
                            orderUploadInfo.x = new LatLng(this.orderState.travelInfo.r(), this.orderState.travelInfo.q());
                            orderUploadInfo.y = this.orderState.travelInfo.k();
                            orderUploadInfo.z = this.orderState.travelInfo.o();
                            orderUploadInfo.A = this.orderState.travelInfo.n();
                            orderUploadInfo.B = this.orderState.travelInfo.h();
                        }
                    }
                } else {
                    // The way-point manager is used directly here, with no null test, unlike in
                    // uploadTrack.
                    orderUploadInfo.o = this.naviManager.getWayPointManager().getWayPoints();
                }
            } else {
                orderUploadInfo.j = naviConfig.startPoi;
                orderUploadInfo.n = naviConfig.endPoi;
                orderUploadInfo.o = this.naviManager.getWayPointManager().getWayPoints();
            }
        }
        // These two fields are filled for every infoType, including the relay case.
        orderUploadInfo.g = this.orderState.extraData;
        orderUploadInfo.h = AuthConfig.getClientInfo();
        uploadOrderInfo(orderUploadInfo);
    }

    /**
     * Queues the upload on ThreadPool and only logs the outcome. No result code is sent, so
     * callers learn of neither success nor failure. The outer catch covers a failure to queue the
     * task.
     */
    public final void uploadOrderInfo(final com.amap.sctx.request.orderinfo.c_2 orderUploadInfo) {
        final ForbidRequestParams forbidRequestParams = new ForbidRequestParams(orderUploadInfo.d, orderUploadInfo.f);
        final ForbidErrorInfo forbidErrorInfo = new ForbidErrorInfo(false, "DriverNetManager", "uploadOrderInfo");
        try {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    try {
                        // The detail is set on the worker thread on the shared forbidErrorInfo, so
                        // the log context includes the full payload text.
                        forbidErrorInfo.setDetail(orderUploadInfo.toString());
                        SctxLogger.logInfo(isTest, "上传订单信息", ForbidResult.create(forbidRequestParams, forbidErrorInfo));
                        com.amap.sctx.request.orderinfo.a_2 orderUploadRequest = new com.amap.sctx.request.orderinfo.a_2(orderUploadInfo);
                        new OrderUploadTask(context, orderUploadRequest).execute();
                    } catch (com.amap.sctx.core.c_2 e) {
                        SctxLogger.logError(isTest, "上传订单信息, 失败！！", ForbidResult.create(forbidRequestParams, forbidErrorInfo), e);
                    } catch (Throwable th) {
                        SctxLogger.logError(isTest, "上传订单信息, 出现异常！！", ForbidResult.create(forbidRequestParams, forbidErrorInfo), th);
                    }
                }
            });
        } catch (Throwable th) {
            SctxLogger.logError(this.isTest, "uploadOrderInfo Exception!!!", ForbidResult.create(forbidRequestParams, forbidErrorInfo), th);
        }
    }

    /**
     * Notifies the manager first, then sends an exchange with a fresh UUID and 0 as the request-id
     * flag.
     */
    public final void reportError(int errorCode, int errorType) {
        String errorMessage = ErrorMessages.getMessage(errorCode);
        DriverRouteManager driverRouteManager = this.naviManager;
        if (driverRouteManager != null) {
            driverRouteManager.notifyError(errorCode, errorMessage);
        }
        sendExchange(ExchangeBuilder.build("", UUID.randomUUID().toString(), 0, errorCode, errorMessage, errorType));
    }

    /**
     * Same as reportEventWithData with a null dataType.
     */
    public final void reportEvent(int errorCode, String requestId, int errorType, boolean notify, boolean selectedByPassenger) {
        reportEventWithData(errorCode, requestId, errorType, notify, selectedByPassenger, null);
    }

    /**
     * A non-empty requestId is reused as the exchange id with flag 1. Otherwise a fresh UUID is
     * used with flag 0. The bundle always carries both keys, and dataType may be null.
     */
    public final void reportEventWithData(int errorCode, String requestId, int errorType, boolean notify, boolean selectedByPassenger, String dataType) {
        String errorMessage = ErrorMessages.getMessage(errorCode);
        DriverRouteManager driverRouteManager = this.naviManager;
        if (driverRouteManager != null) {
            driverRouteManager.notifyError(errorCode, errorMessage);
        }
        String exchangeId;
        int hasRequestId;
        if (TextUtils.isEmpty(requestId)) {
            exchangeId = UUID.randomUUID().toString();
            hasRequestId = 0;
        } else {
            exchangeId = requestId;
            hasRequestId = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("selectRouteOnBoardByPassengerSelf", selectedByPassenger);
        bundle.putString("dataType", dataType);
        sendExchange(ExchangeBuilder.buildWithData("", exchangeId, hasRequestId, errorCode, errorMessage, null, notify, errorType, bundle));
    }

    /**
     * Moves the vehicle upload off the caller's thread. A null order skips it, and every
     * throwable, both when queuing and while running, is only printed.
     */
    public final void postLocation(final Location location) {
        try {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    try {
                        if (order == null) {
                            return;
                        }
                        uploadVehiclePosition(location);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Runs synchronously and returns the driven history trace cut at the current route start. It
     * proceeds only in order state 3, when option i0() is set, order is non-null and both order
     * ids are non-empty. Every failure or missing piece gives null.
     */
    public final List<LatLng> requestHistoryPoints() {
        if (this.naviManager.getNavi() == null) {
            return null;
        }
        AMapNaviPath naviPath = this.naviManager.getNavi().getNaviPath();
        if (naviPath == null) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (this.naviManager.getOrderStateValue() == 3 && this.naviManager.getOptions().i0() && this.order != null) {
            try {
                if (TextUtils.isEmpty(this.orderId) || TextUtils.isEmpty(this.order.getOrderId())) {
                    return null;
                }
                // The time window runs from the manager's service start time to now.
                com.amap.sctx.request.trsearch.c_2 traceQueryResult = AuthConfig.queryTrace(this.context, this.orderId, this.naviManager.getOrderStateValue(), this.order.getOrderId(), this.naviManager.getServiceStartTime(), currentTimeMillis, true);
                if (traceQueryResult != null) {
                    SCTXTraceResult traceResult = traceQueryResult.i;
                    if (traceResult != null) {
                        List<SCTXTrace> traces = traceResult.e;
                        if (traces != null && traces.size() > 0) {
                            // Only the first trace in the result is used.
                            List<SCTXTraceLocation> traceLocations = traceResult.e.get(0).d();
                            if (traceLocations != null && traceLocations.size() > 0) {
                                List<LatLng> points = AuthConfig.toLatLngList(traceLocations);
                                // Needs at least two path coordinates; with fewer, get(1) throws,
                                // and the catch logs the error and returns null.
                                NaviLatLng firstNaviLatLng = (NaviLatLng) naviPath.getCoordList().get(0);
                                NaviLatLng secondNaviLatLng = (NaviLatLng) naviPath.getCoordList().get(1);
                                LatLng startLatLng = new LatLng(firstNaviLatLng.getLatitude(), firstNaviLatLng.getLongitude());
                                Pair<Integer, LatLng> shortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(points, startLatLng, AuthConfig.calculateBearing(startLatLng, new LatLng(secondNaviLatLng.getLatitude(), secondNaviLatLng.getLongitude())), 2.0d);
                                // Keep the history only up to the point closest to the current route start
                                return shortestDistancePoint != null
                                        ? points.subList(0, Math.min(((Integer) shortestDistancePoint.first).intValue() + 1, points.size() - 1)) : points;
                            }
                            SctxLogger.logWarn(true, "司机端, 查询历史轨迹，轨迹中没有位置点！！", createRequestInfo("requestHistoryPointsAsync", null));
                            return null;
                        }
                    }
                    // Reached when the trace result is null or has no traces. A null
                    // traceQueryResult returns null without this warning.
                    SctxLogger.logWarn(true, "司机端, 查询历史轨迹，没有轨迹数据！！", createRequestInfo("requestHistoryPointsAsync", null));
                }
            } catch (Throwable th) {
                SctxLogger.logError(true, "查询历史轨迹 异常！", createRequestInfo("requestHistoryPointsAsync", null), th);
            }
        }
        return null;
    }

    /**
     * Requires a non-null manager, since getOrderState() is called on it immediately. isTest is
     * forced to true here whatever the inherited default.
     */
    public DriverNetManager(DriverRouteManager driverRouteManager, Context context) {
        super(context);
        this.isTest = true;
        this.naviManager = driverRouteManager;
        this.orderState = driverRouteManager.getOrderState();
    }
}
