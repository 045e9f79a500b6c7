/*
 * Builds the JSON request bodies the sync layer sends: shared device and account parameters, a
 * route upload with backup and relay routes, and a batched position upload. buildRouteParams and
 * buildPositionParams each stamp a fresh random request id and a request time in seconds shifted
 * by a caller-supplied clock offset, then add order-specific fields. Every route object is written
 * by putRouteInfo. Each position becomes one data entry assembled from buildTraceEntity,
 * buildLocation and, for driver positions that have a route id, buildRouteInfo. The builders keep
 * no state and read the key, account and device id from the SyncDelegateImpl passed in.
 */
package com.tencent.map.lssupport.internal;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.map.lssupport.bean.TLSBDriverPosition;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSBRouteExplain;
import com.tencent.map.lssupport.bean.TLSBRouteSegment;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.utils.ConvertUtil;
import com.tencent.map.lssupport.utils.Logger;

import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderJsonBuilder {
    /**
     * Fields are filled in two separate try blocks, so an exception in the first still lets the
     * device fields in the second be attempted. The returned object is never null, but it may lack
     * every field after the one that threw.
     */
    public static JSONObject buildCommonParams(SyncDelegateImpl delegate) {
        JSONObject params = new JSONObject();
        try {
            params.put("apikey", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            params.put("reqid", UUID.randomUUID().toString());
            // Request time is whole Unix seconds cast to int, with no clock offset applied here;
            // for example 12,345 ms becomes 12.
            params.put("reqtime", (int) (System.currentTimeMillis() / 1000));
            params.put("account_type", delegate.account.getType());
            params.put("account_id", delegate.accountId);
            params.put("sver", URLEncoder.encode("3.3.1", "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String defaultAccountId = SyncDelegateImpl.getDefaultAccountId();
        String defaultSecretKey = SyncDelegateImpl.getDefaultSecretKey();
        try {
            // The two default values are concatenated as they are, without the URL encoding
            // applied to the neighbouring fields.
            params.put("aver", defaultAccountId + defaultSecretKey);
            // Brand and model are joined with '#' before encoding, so the separator is sent as
            // %23.
            params.put("mb", URLEncoder.encode(Build.BRAND + "#" + Build.MODEL, "UTF-8"));
            params.put("osv", URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
            params.put("imei", URLEncoder.encode(delegate.getDeviceId(), "UTF-8"));
            params.put("device_type", 1);
            params.put("output", "json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Called only for driver positions with a non-empty route id. Remaining times are multiplied
     * by 60 before sending, so 5 becomes 300. A null way-point list omits sub_orders entirely,
     * while an empty list sends an empty array.
     */
    private static JSONObject buildRouteInfo(TLSBDriverPosition driverPos) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("routeid", driverPos.getRouteId());
        object.put("point_idx", driverPos.getPointIndex());
        object.put("distance", driverPos.getRemainingDistance());
        object.put("duration", driverPos.getRemainingTime() * 60);
        List<TLSBWayPoint> wayPoints = driverPos.getWayPoints();
        if (wayPoints != null) {
            JSONArray jsonArray = new JSONArray();
            for (TLSBWayPoint point : wayPoints) {
                JSONObject object2 = new JSONObject();
                object2.put("orderid", point.getPassengerOrderId());
                object2.put("point_type", point.getWayPointType());
                object2.put("distance", point.getRemainingDistance());
                object2.put("duration", point.getRemainingTime() * 60);
                object2.put("point_index", point.getPointIndex());
                object2.put("lat", point.getPosition().getLatitude());
                object2.put("lng", point.getPosition().getLongitude());
                jsonArray.put(object2);
            }
            object.put("sub_orders", jsonArray);
        }
        return object;
    }

    /**
     * 位置信息
     * @param position 位置信息
     */
    private static JSONObject buildLocation(TLSBPosition position, TLSBDriverPosition driverPos) throws JSONException {
        // Raw coordinates always come from the position; the bound (snapped) fields need a driver
        // position.
        JSONObject module = new JSONObject();
        module.put("lng", position.getLongitude());
        module.put("lat", position.getLatitude());
        module.put("loctime", position.getTime());
        if (driverPos != null) {
            module.put("bind_lng", driverPos.getAttachLng());
            module.put("bind_lat", driverPos.getAttachLat());
            module.put("bind_bearing", driverPos.getMatchedCourse());
        } else {
            // Plain positions get zeros, so every location object has the same set of keys.
            module.put("bind_lng", 0);
            module.put("bind_lat", 0);
            module.put("bind_bearing", 0);
        }
        module.put("radius", position.getAccuracy());
        float bearing = position.getBearing();
        // org.json rejects NaN numbers, so an unknown bearing is sent as -1 instead.
        module.put("bearing", Double.isNaN(bearing) ? -1 : bearing);
        module.put("speed", position.getVelocity());
        module.put("altitude", position.getAltitude());
        module.put("provider", position.getProvider());
        module.put("bind_type", position.getMockGPS());
        return module;
    }

    /**
     * 司乘关系
     * @param accountId 账号
     * @param accountType 类型
     * @param order 订单
     * @param position 位置信息
     */
    private static JSONObject buildTraceEntity(String accountId, int accountType, TLSBOrder order, TLSBPosition position) throws JSONException {
        // The order contributes only its id; order and driver status are taken from the position
        // itself, so each position carries the status it was recorded with.
        JSONObject module = new JSONObject();
        //订单号
        module.put("orderid", order.getOrderId());
        //当前订单状态
        module.put("order_status", position.getOrderStatus());
        //司机状态
        module.put("account_status", position.getDriverStatus());
        //账号id
        module.put("account_id", accountId);
        //账号类型
        module.put("account_type", accountType);
        String extraInfo = position.getExtraInfo();
        JSONObject accountAttr = new JSONObject();
        // Extra info is kept only if it is non-empty and at most 1024 bytes in the platform
        // default charset. A longer value, for example 1,500 bytes, is replaced by an empty string
        // rather than truncated.
        if(!TextUtils.isEmpty(extraInfo) && extraInfo.getBytes().length <= 1024){
            accountAttr.put("extraInfo",position.getExtraInfo());
        }else{
            accountAttr.put("extraInfo","");
        }
        if(!TextUtils.isEmpty(position.getCityCode())){
            accountAttr.put("city",position.getCityCode());
        }
        // account_attr is sent as a JSON string, not a nested object, for example
        // "{\"extraInfo\":\"\"}".
        module.put("account_attr", accountAttr.toString());

        return module;
    }

    /**
     * A single entry with a null order or a null or empty position set rejects the whole batch,
     * not just that entry.
     */
    private static boolean isUploadable(SyncDelegateImpl delegate, List<OrderPositions> orderPositionsList) {
        if (delegate == null || orderPositionsList == null || orderPositionsList.size()== 0) {
            return false;
        }
        for (OrderPositions op : orderPositionsList) {
            if (op.order == null || op.positions == null || op.positions.size() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any exception stops filling at that point and returns the partly built object, unlike
     * buildPositionParams, which returns null. The offset is added before dividing, so 10,000 ms
     * with an otd of 2,500 gives a reqtime of 12.
     */
    public static JSONObject buildRouteParams(SyncDelegateImpl delegate,
                                       RouteModel model, List<RouteModel> relayModels, long otd) {
        JSONObject params = new JSONObject();
        TLSBOrder order = model.order;
        TLSBRoute mainRoute = model.mainRoute;
        try {
            params.put("apikey", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            params.put("reqid", UUID.randomUUID().toString());
            //上报时间已系统时钟为准，统一计算
            params.put("reqtime", (int) ((System.currentTimeMillis() + otd) / 1000));
            params.put("orderid", order.getOrderId());
            //订单类型为1或2时固定上报状态3
            if (order.getOrderType() == 1
                    || order.getOrderType() == 2) {
                params.put("status", 3);
            } else {
                params.put("status", order.getOrderStatus());
            }
            //算路返回的请求id，非必填
            if(!TextUtils.isEmpty(mainRoute.getWebServiceRequestId())){
                params.put("request_id", mainRoute.getWebServiceRequestId());
            }
            params.put("account_type", delegate.account.getType());
            params.put("account_id", delegate.accountId);
            params.put("account_dev", URLEncoder.encode(delegate.getDeviceId(), "UTF-8"));

            // Only the main route is written in chain mode, so only it carries route_search_type.
            putRouteInfo(params, mainRoute, true);

            List<TLSBRoute> backRoutes = model.others;
            if (backRoutes != null) {
                JSONArray array = new JSONArray();
                for (TLSBRoute route : backRoutes) {
                    JSONObject routeObj = new JSONObject();
                    putRouteInfo(routeObj, route);
                    // Each backup route is tagged with the order's current status. back_routes is
                    // added only when at least one backup route exists.
                    routeObj.put("route_status", order.getOrderStatus());
                    array.put(routeObj);
                }
                if (array.length() > 0) {
                    params.put("back_routes", array);
                }
            }

            if (relayModels != null) {
                JSONArray array = new JSONArray();
                for (RouteModel m : relayModels) {
                    TLSBOrder o = m.order;
                    JSONObject routeObj = new JSONObject();
                    // An object is built for every relay model, but only those whose order is a
                    // relay order are added. Each carries route_status 2 and its own order id, and
                    // relay_routes is omitted if none qualify.
                    putRouteInfo(routeObj, m.mainRoute);
                    routeObj.put("route_status", 2);
                    //仅上传接驳订单的路线
                    if(o.isRelay()){
                        routeObj.put("orderid", o.getOrderId());
                        array.put(routeObj);
                    }
                }
                if (array.length() > 0) {
                    params.put("relay_routes", array);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Overload for backup and relay routes; they never carry route_search_type.
     */
    private static void putRouteInfo(JSONObject addTo, TLSBRoute route) throws JSONException {
        putRouteInfo(addTo, route, false);
    }

    /**
     * Writes into the given object in place. polyline, distance, duration, leftTrafficCount and
     * toll_fee are always written; route id, extra info, traffic, tags and the changed destination
     * are written only when present.
     */
    private static void putRouteInfo(JSONObject addTo, TLSBRoute route, boolean chainMode) throws JSONException {
        if (!TextUtils.isEmpty(route.getRouteId())) {
            addTo.put("routeid", route.getRouteId());
        }
        //路线附加信息
        if (!TextUtils.isEmpty(route.getExtraInfo())){
            addTo.put("extraInfo", route.getExtraInfo());
        }
        // Points are delta-encoded by RouteCodec, the same encoding later used for each
        // explanation's polyline.
        String points = RouteCodec.encodeLatLngDeltas(route.getPoints());
        addTo.put("polyline", points);
        addTo.put("distance", route.getRemainingDistance());
        addTo.put("duration", route.getRemainingTime() * 60);

        if (chainMode) {
            addTo.put("route_search_type", route.getRecalculateType());
        }

        String trafficData = RouteCodec.encodeTrafficItems(route.getTrafficItems());
        if(!TextUtils.isEmpty(trafficData)){
            addTo.put("traffic", trafficData);
        }

        String tags = route.getTags();
        if(!TextUtils.isEmpty(tags)){
            addTo.put("tag", tags);
        }
        addTo.put("leftTrafficCount", route.getRemainingTrafficCount());

        // The new drop-off coordinate is sent only when the destination is flagged as changed and
        // a position exists.
        if (route.isDestChanged() && route.getDestPosition() != null) {
            addTo.put("getoff_lnglat", ConvertUtil.toLngLatString(route.getDestPosition()));
        }
        addTo.put("toll_fee", route.getFee());

        List<TLSBRouteSegment> segments = route.getSegments();
        // segments and route_explain are omitted for null or empty lists, whereas sub_orders below
        // is omitted only when the list is null.
        if (segments != null && !segments.isEmpty()) {
            JSONArray segmentArray = new JSONArray();
            for (int i = 0; i < segments.size(); i++) {
                TLSBRouteSegment segment = segments.get(i);
                JSONObject segObj = new JSONObject();

                segObj.put("roadname", segment.getName());
                segObj.put("from", segment.getFrom());
                segObj.put("to", segment.getTo());
                segObj.put("length", segment.getLength());

                segmentArray.put(segObj);
            }
            addTo.put("segments", segmentArray);
        }

        List<TLSBRouteExplain> explains = route.getExplains();
        if (explains != null && !explains.isEmpty()) {
            JSONArray explainArray = new JSONArray();
            for (int i = 0; i < explains.size(); i++) {
                TLSBRouteExplain explain = explains.get(i);
                JSONObject expObj = new JSONObject();

                expObj.put("type", explain.getRouteExplainType());
                expObj.put("from", explain.getFrom());
                expObj.put("to", explain.getTo());
                expObj.put("content", explain.getContent());
                expObj.put("polyline", RouteCodec.encodeLatLngDeltas(explain.getPoints()));

                explainArray.put(expObj);
            }
            addTo.put("route_explain", explainArray);
        }

        List<TLSBWayPoint> wayPoints = route.getWayPoints();
        if (wayPoints != null) {
            JSONArray array = new JSONArray();
            for (TLSBWayPoint point : wayPoints) {
                JSONObject object = new JSONObject();
                object.put("orderid", point.getPassengerOrderId());
                object.put("point_type", point.getWayPointType());
                object.put("distance", point.getRemainingDistance());
                object.put("duration", point.getRemainingTime() * 60);
                object.put("point_index", point.getPointIndex());
                object.put("lat", point.getPosition().getLatitude());
                object.put("lng", point.getPosition().getLongitude());
                array.put(object);
            }
            addTo.put("sub_orders", array);
        }
    }

    /**
     * Returns null when the batch fails isUploadable or any exception occurs, so the caller never
     * gets a partial body. Every position of every order is flattened into datas, one entry each:
     * two orders with 3 and 1 positions give 4 entries. Positions come from a Set, so their order
     * follows that set's iteration order.
     */
    public static JSONObject buildPositionParams(SyncDelegateImpl delegate,
                                          List<OrderPositions> orderPositionList, long timeOffset) {
        if (! isUploadable(delegate, orderPositionList)) {
            return null;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("apikey", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            params.put("reqid", UUID.randomUUID().toString());
            //上报时间已系统时钟为准，统一计算
            params.put("reqtime", (int) ((System.currentTimeMillis() + timeOffset) / 1000));

            JSONArray dataArray = new JSONArray();
            for (int i = 0; i < orderPositionList.size(); i++) {
                OrderPositions op = orderPositionList.get(i);
                TLSBOrder order = op.order;

                for (TLSBPosition position : op.positions) {
                    JSONObject data = new JSONObject();
                    TLSBDriverPosition driverPos = null;
                    // Only driver positions carry binding and route data; other positions get
                    // zeroed binding fields and no route.
                    if (position instanceof TLSBDriverPosition) {
                        driverPos = (TLSBDriverPosition) position;
                    }

                    String accountId = delegate.accountId;
                    int accountType = delegate.account.getType();
                    data.put("trace_entity", buildTraceEntity(accountId, accountType, order, position));
                    data.put("location", buildLocation(position, driverPos));

                    if (driverPos != null) {
                        //需要满足的条件传routeid
                        if (!TextUtils.isEmpty(driverPos.getRouteId())) {
                            data.put("route", buildRouteInfo(driverPos));
                        }
                    }
                    dataArray.put(data);
                }
            }
            params.put("datas", dataArray);
            return params;
        } catch (Exception e) {
            // The error is logged against the account before null is returned.
            Logger.errLog(delegate.account, "updatePosParams Exception : e = " + e.getMessage());
            return null;
        }
    }
}
