/*
 * Defines the route-query call: a fixed path, a parameter map from RouteQueryParams, and parsing
 * of the JSON reply into a c_2, whose data part is a d_2 built by AuthConfig.parseSelectRouteInfo.
 * Unlike the calc request, it sets mHttpMethod to true. Its parser is an instance method because
 * it reads naviVersion from the params.
 */
package route;

import android.content.Context;

import app.map.util.AuthConfig;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.sctx.request.selectroute.query.c_2;
import com.amap.sctx.request.selectroute.query.d_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import push.net.ApiRequest;

/**
 * 路线查询接口类
 */
public final class RouteQueryRequest extends ApiRequest {

    public RouteQueryRequest(Context context, RouteQueryParams params) {
        super(context, params);
        mHttpMethod = true;
        isNeedSign = false;
    }

    @Override
    public final String getPath() {
        return "v1/route/query/all";
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>(8);
        map.put("key", oc_2.k(context));
        // Only orderStatus is null-checked; orderID, sdkVersion, encoderVersion and
        // pushDataNaviVersion are put in as they are, so an unset one becomes a null value in the
        // map.
        map.put("orderID", ((RouteQueryParams) params).getOrderId());
        if (((RouteQueryParams) params).getOrderStatus() != null) {
            map.put("orderStatus", ((RouteQueryParams) params).getOrderStatus());
        }
        map.put("sdkVersion", ((RouteQueryParams) params).getSdkVersion());
        map.put("encoderVersion", ((RouteQueryParams) params).getEncoderVersion());
        map.put("pushDataNaviVersion", ((RouteQueryParams) params).getPushDataNaviVersion());
        return map;
    }

    public final c_2 parseRouteQueryResponse(String json) throws Throwable {
        c_2 selectRouteQuery = new c_2();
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
        selectRouteQuery.d = errcode;
        selectRouteQuery.e = message;
        selectRouteQuery.f = detail;
        // Data is parsed only for errcode 10000 with an object under "data"; otherwise g stays
        // unset and the error fields describe the reply.
        if (errcode == 10000) {
            String dataStr = jsonObject.optString("data");
            if (AuthConfig.isEmptyString(dataStr) == false) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    d_2 dataQuery = AuthConfig.parseSelectRouteInfo(dataObject);
                    // Set after parsing, so it replaces any value the parser left in o; it comes
                    // from the request params, not from the reply.
                    dataQuery.o = ((RouteQueryParams) params).getNaviVersion();
                    selectRouteQuery.g = dataQuery;
                }
            }
        }
        return selectRouteQuery;
    }

    @Override
    public final Object parseResponse(String s) throws Throwable {
        return parseRouteQueryResponse(s);
    }
}
