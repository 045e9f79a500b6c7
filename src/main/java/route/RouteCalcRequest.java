/*
 * Defines the route-calculation call on top of ApiRequest: its path, a query map built from
 * RouteCalcParams, and how the JSON reply becomes a g_2. getParams writes coordinates as
 * "longitude,latitude" text, copies ids that are not empty, always adds the four int options, and
 * turns vehicle info and via points into JSON strings. parseRouteCalcResponse copies the error
 * code, message and detail onto the result and parses the data object only when the code is 10000.
 */
package route;

import android.content.Context;
import android.text.TextUtils;

import app.map.util.AuthConfig;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.sctx.CarInfo;
import com.amap.sctx.request.selectroute.query.g_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import push.net.ApiRequest;

/**
 * 路线计算接口类
 */
public final class RouteCalcRequest extends ApiRequest {

    public RouteCalcRequest(Context context, RouteCalcParams params) {
        super(context, params);
        // mHttpMethod is false here, the opposite of RouteQueryRequest; signing is off for both.
        this.isNeedSign = false;
        this.mHttpMethod = false;
    }

    @Override
    public final String getPath() {
        return "v1/route/calc";
    }

    @Override
    public final Map<String, String> getParams() {
        // Initial capacity 8, but up to 12 entries can be added (key, start, startID, orderID,
        // end, endID, the four options, vehicle, viaInfo), and the HashMap grows as needed.
        Map<String, String> map = new HashMap<>(8);
        map.put("key", oc_2.k(context));
        // One StringBuilder serves both coordinates, so it is emptied after the start point;
        // otherwise the "end" value would begin with the start text.
        StringBuilder sb = new StringBuilder();
        if (((RouteCalcParams) params).getStart() != null) {
            // Longitude comes first: a start at latitude 30.0, longitude 120.0 becomes
            // "120.0,30.0".
            sb.append(((RouteCalcParams) params).getStart().longitude).append(",").append(((RouteCalcParams) params).getStart().latitude);
            map.put("start", sb.toString());
            sb.delete(0, sb.length());
        }
        // TextUtils.isEmpty treats null and "" alike, so an unset or blank id is left out.
        if (!TextUtils.isEmpty(((RouteCalcParams) params).getStartId())) {
            map.put("startID", ((RouteCalcParams) params).getStartId());
        }
        if (!TextUtils.isEmpty(((RouteCalcParams) params).getOrderId())) {
            map.put("orderID", ((RouteCalcParams) params).getOrderId());
        }
        if (((RouteCalcParams) params).getEnd() != null) {
            sb.append(((RouteCalcParams) params).getEnd().longitude).append(",").append(((RouteCalcParams) params).getEnd().latitude);
            map.put("end", sb.toString());
            sb.delete(0, sb.length());
        }
        if (!TextUtils.isEmpty(((RouteCalcParams) params).getEndId())) {
            map.put("endID", ((RouteCalcParams) params).getEndId());
        }
        // Sent even at their defaults, as decimal strings.
        map.put("ferry", String.valueOf(((RouteCalcParams) params).getFerry()));
        map.put("routeUserType", String.valueOf(((RouteCalcParams) params).getRouteUserType()));
        map.put("disableEndDispatch", String.valueOf(((RouteCalcParams) params).getDisableEndDispatch()));
        map.put("bizScene", String.valueOf(((RouteCalcParams) params).getBizScene()));
        // Any exception while building either JSON value is caught and dropped, and the map
        // returns with the entries added so far; a failure inside the via points leaves "vehicle"
        // in place but no "viaInfo".
        try {
            CarInfo carInfo = ((RouteCalcParams) params).getCarInfo();
            if (null != carInfo) {
                JSONObject carInfoJson = new JSONObject();
                // 车牌号
                carInfoJson.put("plate", carInfo.b());
                // 车辆类型
                carInfoJson.put("type", 0);
                // type starts at 0 and is overwritten: -1 when carInfo.g() is 1, otherwise 2 when
                // carInfo.c() is 1; g() takes precedence if both are 1.
                if (carInfo.g() == 1) {
                    carInfoJson.put("type", -1);
                } else if (carInfo.c() == 1) {
                    carInfoJson.put("type", 2);
                }
                map.put("vehicle", carInfoJson.toString());
            }
            List<com.amap.sctx.core.waypoint.b> viaPoints = ((RouteCalcParams) params).getViaPoints();
            if (viaPoints != null) {
                JSONArray viaPointsJSO = new JSONArray();
                // Each via point becomes one object in list order, with its point turned to text
                // by AuthConfig.latLngToString.
                for (com.amap.sctx.core.waypoint.b addressPoint : viaPoints) {
                    JSONObject addressJSO = new JSONObject();
                    addressJSO.put("type", addressPoint.a());
                    addressJSO.put("name", addressPoint.d());
                    addressJSO.put("poiId", addressPoint.h());
                    addressJSO.put("typeCode", addressPoint.j());
                    addressJSO.put("point", AuthConfig.latLngToString(addressPoint.l()));
                    viaPointsJSO.put(addressJSO);
                }
                map.put("viaInfo", viaPointsJSO.toString());
            }
        } catch (Throwable throwable) {
        }
        return map;
    }

    /**
     * Static and reads nothing from params, unlike the query parser. A reply without errcode keeps
     * -1 and empty message and detail; a body that is not valid JSON makes the JSONObject
     * constructor throw to the caller.
     */
    public static g_2 parseRouteCalcResponse(String json) throws Throwable {
        g_2 selectRouteCalc = new g_2();
        JSONObject jsonObject = new JSONObject(json);
        String message = "";
        String detail = "";
        int errcode = -1;
        if (jsonObject.has("errcode")) {
            errcode = jsonObject.optInt("errcode");
            message = jsonObject.optString("errmsg");
            if (jsonObject.has("errdetail")) {
                detail = jsonObject.optString("errdetail");
            }
        }
        selectRouteCalc.d = errcode;
        selectRouteCalc.e = message;
        selectRouteCalc.f = detail;
        if (errcode == 10000) {
            // optJSONObject returns null when data is missing or not an object, so in those cases
            // g stays unset and only the error fields are filled.
            String dataStr = jsonObject.optString("data");
            if (AuthConfig.isEmptyString(dataStr) == false) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    selectRouteCalc.g = AuthConfig.parseSelectRouteQuery(dataObject);
                }
            }
        }
        return selectRouteCalc;
    }

    @Override
    public final Object parseResponse(String s) throws Throwable {
        return parseRouteCalcResponse(s);
    }
}
