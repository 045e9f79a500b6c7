/*
 * Runs the passenger side of a ride-tracking link. It turns push messages, websocket replies,
 * route-search callbacks and network requests into numbered results posted through the inherited
 * sendResult and sendEmpty. Each request method hands its work to the shared ThreadPool and
 * returns at once. Query-type requests post their result from a finally block, so listeners get a
 * reply under their code even when the request fails. updateTrackRoute does nothing until
 * initRouteTracker has created the route tracker.
 */
package passenger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.sctx.request.track.query.c_2;
import com.amap.sctx.request.track.query.d_2;
import com.amap.sctx.trace.SCTXTraceResult;

import java.util.List;

import app.route3.NaviConfig;
import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.route.RouteSearchHelper;
import app.map.util.AuthConfig;
import app.map.util.ThreadPool;
import app.position.PositionUploadRequest;
import app.route2.RouteIdUploadHandler;
import app.route2.RouteOrderInfo;
import app.trackquery.TrackQueryRequest;
import app.waypoints.WayPointsUploadRequest;

import push.net.ApiRequest;
import push.net.BasePushManager;

import route.RouteCalcParams;
import route.RouteCalcRequest;

/**
 * Its methods all log through SctxLogger with a ForbidResult tag that carries the order id and
 * this class and method name. The isTest flag from the base class is passed through to the logger.
 */
public final class PassengerNetManager extends BasePushManager {
    /**
     * Stays null until initRouteTracker runs; updateTrackRoute checks for null before using it.
     */
    public RouteSearchHelper routeTracker;

    /**
     * Forwards RouteSearchHelper route results to the manager's listeners, under code 2001 for
     * walking and 2005 for driving.
     */
    public final class GarveNixCallback implements RouteSearchHelper.RouteCallback {
        public GarveNixCallback() {
        }

        /**
         * Posts walking results under 2001 without a null check, so a null result reaches
         * listeners as-is.
         */
        @Override
        public final void onWalkRoute(WalkRouteResult walkRouteResult) {
            sendResult(2001, walkRouteResult, false, 0L);
        }

        @Override
        public final void onDriveRoute(DriveRouteResult driveRouteResult) {
            // Unlike walking results, a null driving result is dropped and nothing is posted.
            if (driveRouteResult != null) {
                sendResult(2005, driveRouteResult, false, 0L);
            }
        }

        /**
         * Delegates to the no-argument constructor; the byte is ignored.
         */
        public GarveNixCallback(byte unused) {
            this();
        }
    }

    public PassengerNetManager(Context context) {
        super(context);
        // Fixes isTest to false for every logger call this manager makes.
        this.isTest = false;
    }

    /**
     * Codes 0 and 10000 both count as success and are ignored; any other code is only logged as a
     * failed websocket position upload, and nothing is posted to listeners.
     */
    @Override
    public final void onWebsocketMessage(int errorCode, String message, String detail) {
        // For example, errorCode 10000 falls through silently, while errorCode 3 writes an error
        // log entry.
        if (errorCode != 0 && errorCode != 10000) {
            SctxLogger.error(this.isTest, "通过websocket上传位置失败，错误码：" + errorCode, ForbidResult.create(new ForbidRequestParams(this.orderId, 0), new ForbidErrorInfo(false, "PassengerNetManager", "onReceiveAPushMessage")), null);
        }
    }

    @Override
    public final void onPushMessage(com.amap.sctx.request.push.b pushMessage) {
        // A null message is ignored without logging.
        if (pushMessage == null) {
            return;
        }
        // The type checks below are separate ifs rather than else-ifs. Because a type string can
        // equal only one literal, at most one branch runs per message.
        ForbidResult logTag = ForbidResult.create(new ForbidRequestParams(this.orderId, 0), new ForbidErrorInfo(false, "PassengerNetManager", "onReceiveAPushMessage"));
        String messageType = pushMessage.g();
        if ("0_1".equals(messageType)) {
            if (SctxLogger.debugEnabled) {
                SctxLogger.debug(this.isTest, "乘客端收到push消息，司机位置更新", logTag);
            }
            // The payload is cast to d_2 only for type 0_1. Each other type casts its own payload
            // type.
            d_2 talneRioResult = (d_2) pushMessage.i();
            if (talneRioResult != null) {
                c_2 trackResult = new c_2();
                trackResult.d = 0;
                trackResult.j = talneRioResult;
                trackResult.i = 1;
                // This builds a response shaped like the one queryTalneRio posts under 2000, so
                // listeners handle pushed and queried driver tracks the same way.
                sendResult(2000, trackResult, true, 100);
            }
            // Posted for every 0_1 message, even when the payload is null and nothing was posted
            // under 2000.
            sendEmpty(1002, 100);
        }
        // dt_selectpath and 0_5 both post their payload under 1003, so listeners cannot tell them
        // apart by code.
        if ("dt_selectpath".equals(messageType)) {
            SctxLogger.info(this.isTest, "乘客端收到push消息，司机端切换路线结果", logTag);
            sendResult(1003, (com.amap.sctx.request.push.route.a_2) pushMessage.i(), true, 0);
        }
        if ("0_5".equals(messageType)) {
            SctxLogger.info(this.isTest, "乘客端行中自主选路收到push消息，司机端切换路线结果", logTag);
            sendResult(1003, (com.amap.sctx.request.push.route.a_2) pushMessage.i(), true, 0);
        }
        if ("0_2".equals(messageType)) {
            SctxLogger.info(this.isTest, "乘客端收到push消息，通知进行路线更新", logTag);
            sendResult(1004, null, true, 100);
        }
        // The payload is dereferenced while building the log text, so this branch assumes a
        // dt_alert message always carries a payload.
        if ("dt_alert".equals(messageType)) {
            com.amap.sctx.request.push.alert.a_2 alertInfo = (com.amap.sctx.request.push.alert.a_2) pushMessage.i();
            SctxLogger.info(this.isTest, "乘客端收到pushAlert消息，errorCode:" + alertInfo.a() + ", detail: " + alertInfo.d(), logTag);
            sendResult(1005, alertInfo, true, 100);
        }
        // Forwards the payload under 1106, cast to g_2.
        if ("dt_applog".equals(messageType)) {
            SctxLogger.info(this.isTest, "乘客端行中自主选路收到push消息，司机端切换路线结果", logTag);
            sendResult(1106, (com.amap.sctx.log.g_2) pushMessage.i(), true, 0);
        }
    }

    /**
     * Must run before updateTrackRoute, which otherwise does nothing. Calling it again replaces
     * the tracker and its callback.
     */
    public final void initRouteTracker(Context context) {
        RouteSearchHelper routeSearchHelper = new RouteSearchHelper(context);
        this.routeTracker = routeSearchHelper;
        // Route results from this tracker return asynchronously through GarveNixCallback as codes
        // 2001 and 2005.
        routeSearchHelper.setCallback(new GarveNixCallback((byte) 0));
    }

    /**
     * Silently does nothing when initRouteTracker has not run yet.
     */
    public final void updateTrackRoute(LatLng start, LatLng end, boolean flag) {
        RouteSearchHelper routeSearchHelper = this.routeTracker;
        if (routeSearchHelper != null) {
            routeSearchHelper.calculateRoute(start, end, flag);
        }
    }

    /**
     * Queries the driver track and may fill its g field with a trimmed history track, then posts
     * the response under 2000. The lock covers only the submission to the pool, not the query
     * itself.
     */
    public final synchronized void queryTalneRio(final com.amap.sctx.request.track.query.a_2 trackQueryParams) {
        // With no context, the method returns without posting anything, so listeners waiting on
        // 2000 get no reply.
        if (this.context == null) {
            return;
        }
        try {
            // Any failure to submit the task goes to he_2.r in the outer catch, and no result is
            // posted.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    ForbidResult logTag = ForbidResult.create(new ForbidRequestParams(trackQueryParams.a(), trackQueryParams.l()), new ForbidErrorInfo(false, "PassengerNetManager", "queryTalneRio "));
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("开始查询历史轨迹");
                    SctxLogger.info(false, stringBuffer.toString(), logTag);
                    c_2 response = null;
                    try {
                        try {
                            // Runs the request on the pool thread. If it throws before assigning,
                            // response stays null.
                            response = (c_2) new TrackQueryRequest(PassengerNetManager.this.context, trackQueryParams).request();
                            d_2 talneRioResult = response.j;
                            // History is merged only when the query asks for it through k(),
                            // orderInfo is set, d() equals 3 and the route list from b() has at
                            // least one point.
                            if (trackQueryParams.k() && talneRioResult != null && PassengerNetManager.this.orderInfo != null && talneRioResult.d() == 3 && talneRioResult.b() != null && talneRioResult.b().size() > 0) {
                                String viaPointsTime = talneRioResult.c();
                                // The history window ends at the time parsed from c(), or at the
                                // current time when c() is empty.
                                long currentTimeMillis = AuthConfig.isEmptyString(viaPointsTime) ? System.currentTimeMillis() : AuthConfig.parseTime(viaPointsTime);
                                long timestamp = trackQueryParams.j();
                                // The window start comes from j(). If j() is 0, it falls back to
                                // the parsed t field, and it stays 0 when t is empty too.
                                if (timestamp == 0) {
                                    String str = talneRioResult.t;
                                    if (!AuthConfig.isEmptyString(str)) {
                                        timestamp = AuthConfig.parseTime(str);
                                    }
                                }
                                // The order name and id come from the manager's orderInfo, while
                                // the second argument comes from the query parameters.
                                com.amap.sctx.request.trsearch.c_2 historyResult = AuthConfig.queryHistoryTrack(PassengerNetManager.this.context, PassengerNetManager.this.orderInfo.getOrderName(), trackQueryParams.l(), PassengerNetManager.this.orderInfo.getOrderId(), timestamp, currentTimeMillis, false);
                                if (historyResult != null) {
                                    SCTXTraceResult traceResult = historyResult.i;
                                    // An empty or missing history is only logged, and g keeps
                                    // whatever it already held.
                                    if (traceResult == null || traceResult.e == null || traceResult.e.size() <= 0) {
                                        SctxLogger.warn(PassengerNetManager.this.isTest, "查询到的历史轨迹为空！", logTag);
                                    } else {
                                        List tracePoints = traceResult.e.get(0).d();
                                        if (tracePoints == null || tracePoints.size() <= 0) {
                                            SctxLogger.warn(PassengerNetManager.this.isTest, "乘客端, 查询历史轨迹，轨迹中没有位置点！！", logTag);
                                        } else {
                                            if (SctxLogger.debugEnabled) {
                                                SctxLogger.debug(false, stringBuffer.append(", 查询历史轨迹结束，历史轨迹点个数：" + tracePoints.size()).toString(), logTag);
                                            }
                                            // Only the first trace in e is used; any further
                                            // traces are ignored.
                                            List<LatLng> latLngs = AuthConfig.toLatLngs(tracePoints);
                                            LatLng latLng = (LatLng) talneRioResult.b().get(0);
                                            // Cut the history track at the point nearest to the first route point
                                            Pair<Integer, LatLng> nearest = SpatialRelationUtil.calShortestDistancePoint(latLngs, latLng, AuthConfig.calcBearing(latLng, (LatLng) talneRioResult.b().get(1)), 2.0d);
                                            // With no nearest point found, the whole history is
                                            // kept.
                                            if (nearest != null) {
                                                // Worked case: with 10 history points and nearest
                                                // index 4, subList(0, min(5, 9)) keeps indices 0 to
                                                // 4. With nearest index 9, min(10, 9) gives 9 and
                                                // keeps indices 0 to 8.
                                                talneRioResult.g = latLngs.subList(0, Math.min(((Integer) nearest.first).intValue() + 1, latLngs.size() - 1));
                                            } else {
                                                talneRioResult.g = latLngs;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (com.amap.sctx.core.c_2 e) {
                            // A response already returned by the request is kept, so a failure
                            // while merging history still posts the original response. Only a
                            // failed request gets a new c_2 filled from the exception's b() and
                            // message.
                            if (response == null) {
                                response = new c_2();
                                response.d = e.b();
                                response.f = e.getMessage();
                            }
                            SctxLogger.warn(false, "查询路线数据失败！错误信息【" + e.a() + ":" + e.a() + "】", logTag);
                        } catch (Throwable e2) {
                            // Other errors are only logged. response may be null here, and that
                            // null is what gets posted.
                            SctxLogger.error(false, "查询路线数据发生异常", logTag, e2);
                        }
                    } finally {
                        // Runs on every path inside the task, so each submitted query posts
                        // exactly one 2000 result.
                        sendResult(2000, response, false, 0L);
                    }
                }
            });
        } catch (Throwable th) {
            he_2.r(th, "PassengerNetManager", "queryTalneRio ");
        }
    }

    /**
     * Sends one passenger position and posts no result; failures only go to the log.
     */
    public final synchronized void uploadPassengerPosition(final com.amap.sctx.request.userinfo.upload.b upload, final String str) {
        try {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    ForbidResult logTag = ForbidResult.create(new ForbidRequestParams(PassengerNetManager.this.orderId, 0), new ForbidErrorInfo(false, "PassengerNetManager", "uploadPassengerPosition"));
                    try {
                        ApiRequest positionRequest = new PositionUploadRequest(PassengerNetManager.this.context, upload);
                        // A non-empty str forces a plain request even when the websocket is up.
                        // Only an empty or null str lets the websocket be used.
                        if (!TextUtils.isEmpty(str)) {
                            positionRequest.viaWebsocket = false;
                            positionRequest.request();
                        } else if (PassengerNetManager.this.isWebsocketConnected()) {
                            positionRequest.viaWebsocket = true;
                            PassengerNetManager.this.sendWebsocketMessage(positionRequest.toMessage());
                        } else {
                            // This is the fallback when the websocket is down.
                            positionRequest.viaWebsocket = false;
                            positionRequest.request();
                        }
                    } catch (com.amap.sctx.core.c_2 e) {
                        SctxLogger.warn(PassengerNetManager.this.isTest, "上传乘客位置失败！！错误信息：" + e.b() + ", " + e.a(), logTag);
                    } catch (Throwable e2) {
                        SctxLogger.error(PassengerNetManager.this.isTest, "上传乘客位置异常！", logTag, e2);
                    }
                }
            });
        } catch (Throwable th) {
            he_2.r(th, "PassengerNetManager", "uploadPassengerPosition");
        }
    }

    /**
     * Uploads waypoints and only logs the outcome; nothing is posted to listeners.
     */
    public final synchronized void uploadWayPoints(final com.amap.sctx.request.waypoints.upload.a_2 wayPointsParams) {
        try {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    ForbidResult logTag = ForbidResult.create(new ForbidRequestParams(wayPointsParams.a().d, 0), new ForbidErrorInfo(false, "PassengerNetManager", "uploadWayPoints"));
                    try {
                        // The result's d code is logged along with its text from
                        // NaviConfig.getMessage. A non-zero code is logged at info level, not
                        // treated as an exception.
                        com.amap.sctx.request.waypoints.upload.d_2 result = (com.amap.sctx.request.waypoints.upload.d_2) new WayPointsUploadRequest(PassengerNetManager.this.context, wayPointsParams).request();
                        SctxLogger.info(PassengerNetManager.this.isTest, "上传途经点结果==> errorCode:" + result.d + ", detail:" + NaviConfig.getMessage(result.d), logTag);
                    } catch (com.amap.sctx.core.c_2 e) {
                        SctxLogger.error(PassengerNetManager.this.isTest, "上传途经点失败，错误码：" + e.b(), logTag, e);
                    } catch (Throwable e2) {
                        SctxLogger.error(PassengerNetManager.this.isTest, "上传途经点发生异常：" + e2.getMessage(), logTag, e2);
                    }
                }
            });
        } catch (Throwable th) {
            he_2.r(th, "PassengerNetManager", "uploadWayPoints");
        }
    }

    /**
     * Calculates candidate routes for route selection and always posts the outcome under 2002.
     */
    public final void calcRouteForSelect(final RouteCalcParams routeCalcParams) {
        try {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    ForbidResult logTag = ForbidResult.create(new ForbidRequestParams(routeCalcParams.getOrderId(), 0), new ForbidErrorInfo(false, "PassengerNetManager", "calcRouteForSelect"));
                    com.amap.sctx.request.selectroute.query.g_2 routeCalcRequest = null;
                    try {
                        try {
                            SctxLogger.info(PassengerNetManager.this.isTest, "乘客端，查询路线，用于行前/行中选路", logTag);
                            routeCalcRequest = (com.amap.sctx.request.selectroute.query.g_2) new RouteCalcRequest(PassengerNetManager.this.context, routeCalcParams).request();
                        } catch (com.amap.sctx.core.c_2 e) {
                            // A failed request is turned into an empty g_2 carrying the
                            // exception's codes and the NaviConfig message for b(), so listeners
                            // still receive an object.
                            routeCalcRequest = new com.amap.sctx.request.selectroute.query.g_2();
                            routeCalcRequest.d = e.b();
                            routeCalcRequest.e = e.a();
                            routeCalcRequest.f = NaviConfig.getMessage(e.b());
                            SctxLogger.error(PassengerNetManager.this.isTest, "乘客端，行前/行中算路失败！", logTag, e);
                        } catch (Throwable e2) {
                            // For other errors routeCalcRequest stays null, and null is posted
                            // under 2002.
                            SctxLogger.error(PassengerNetManager.this.isTest, "乘客端，行前/行中算路出现异常！！", logTag, e2);
                        }
                    } finally {
                        // The finally block makes sure exactly one 2002 result is posted for each
                        // task that runs.
                        sendResult(2002, routeCalcRequest, false, 0L);
                    }
                }
            });
        } catch (Throwable th) {
            he_2.r(th, "PassengerNetManager", "calcRouteForSelect");
        }
    }

    /**
     * Uploads the chosen route id for an order and posts the outcome under 2003. The log tag also
     * carries the order status.
     */
    public final void uploadSelectedRouteId(final RouteOrderInfo orderInfo) {
        try {
            ThreadPool.getInstance().execute(new Runnable() {
                public com.amap.sctx.request.selectroute.upload.c_2 upload = null;

                @Override
                public final void run() {
                    ForbidResult logTag = ForbidResult.create(new ForbidRequestParams(orderInfo.getOrderId(), orderInfo.getOrderStatus()), new ForbidErrorInfo(false, "PassengerNetManager", "uploadSelectedRouteId"));
                    com.amap.sctx.request.selectroute.upload.c_2 selectRouteUpload = null;
                    try {
                        try {
                            SctxLogger.info(PassengerNetManager.this.isTest, "上传选中的路线ID", logTag);
                            // On success the handler's typed response is what gets posted.
                            selectRouteUpload = (com.amap.sctx.request.selectroute.upload.c_2) new RouteIdUploadHandler(PassengerNetManager.this.context, orderInfo).request();
                        } catch (com.amap.sctx.core.c_2 e) {
                            // As in calcRouteForSelect, a failed request becomes an empty result
                            // holding the exception's b() and a() values; any other Throwable
                            // leaves null.
                            selectRouteUpload = new com.amap.sctx.request.selectroute.upload.c_2();
                            selectRouteUpload.d = e.b();
                            selectRouteUpload.e = e.a();
                            SctxLogger.error(PassengerNetManager.this.isTest, "乘客端，上传选中的路线失败！！" + e.a(), logTag, e);
                        } catch (Throwable e2) {
                            SctxLogger.error(PassengerNetManager.this.isTest, "乘客端，上传选中的路线出现异常！" + e2.getMessage(), logTag, e2);
                        }
                    } finally {
                        // Posted on every path inside the task, including a null result after an
                        // unexpected exception.
                        sendResult(2003, selectRouteUpload, false, 0L);
                    }
                }
            });
        } catch (Throwable th) {
            he_2.r(th, "PassengerNetManager", "uploadSelectedRouteId");
        }
    }
}
