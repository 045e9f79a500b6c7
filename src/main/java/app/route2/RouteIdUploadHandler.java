/*
 * Posts a route binding for an order to the v1/route/bind path as a form-encoded body, with a key
 * query parameter derived from the context. The overrides supply the path, headers, parameters and
 * body for the ApiRequest base, and parseBody turns the JSON reply into a result object. The body
 * is built from the RouteOrderInfo on first use and then cached, so later changes to that object
 * are not sent.
 */
package app.route2;

import android.content.Context;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.sctx.request.selectroute.upload.c_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.map.util.AuthConfig;
import push.net.ApiRequest;

public final class RouteIdUploadHandler extends ApiRequest {
    public byte[] entityBytes;

    public RouteIdUploadHandler(Context context, RouteOrderInfo data) {
        super(context, data);
        this.entityBytes = null;
        isPostRequest = true;
        isCacheEnabled = false;
    }

    public static c_2 parseResponse(String response) throws Throwable {
        c_2 bindRouteUpload = new c_2();
        JSONObject jSONObject = new JSONObject(response);
        // When the reply has no errcode, the code stays -1 and the message and detail stay empty;
        // errdetail is read only when errcode is present, so {"errcode":0,"errmsg":"OK"} gives 0,
        // "OK" and "".
        int i = -1;
        String detail = "";
        String errmsg = detail;
        if (jSONObject.has("errcode")) {
            i = jSONObject.optInt("errcode");
            errmsg = jSONObject.optString("errmsg");
            if (jSONObject.has("errdetail")) {
                detail = jSONObject.optString("errdetail");
            }

        }
        bindRouteUpload.d = i;
        bindRouteUpload.e = errmsg;
        bindRouteUpload.f = detail;
        return bindRouteUpload;
    }

    @Override
    public final String getUrlPath() {
        return "v1/route/bind";
    }

    @Override
    public final byte[] getEntityBytes() {
        // The lock makes concurrent callers share one built array, which later calls return
        // unchanged.
        synchronized (this) {
            byte[] entityBytes2 = this.entityBytes;
            if (entityBytes2 != null) {
                return entityBytes2;
            }
            // Order A1, route R9 and status 2 give orderID=A1&routeID=R9&orderStatus=2; values are
            // not URL-encoded, and cpProduct is added only when non-empty.
            StringBuilder sb = new StringBuilder();
            sb.append("orderID=");
            sb.append(((RouteOrderInfo) requestData).getOrderId());
            sb.append("&routeID=");
            sb.append(((RouteOrderInfo) requestData).getRouteId());
            sb.append("&orderStatus=");
            sb.append(String.valueOf(((RouteOrderInfo) this.requestData).getOrderStatus()));
            if (!AuthConfig.isEmptyString(cpProduct)) {
                sb.append("&cpProduct=");
                sb.append(cpProduct);
            }
            try {
                this.entityBytes = sb.toString().getBytes("utf-8");
            } catch (Throwable th) {
                String errorMessage = "getEntityBytes 异常！！";
                Object orderInfo = this.requestData;
                SctxLogger.logError(false, errorMessage, ForbidResult.create(orderInfo == null ? null : new ForbidRequestParams(((RouteOrderInfo) orderInfo).getOrderId(), ((RouteOrderInfo) this.requestData).getOrderStatus()), new ForbidErrorInfo(false, "RouteIDUploadHandler", "getEntityBytes")), th);
            }
            return this.entityBytes;
        }
    }

    @Override
    public final Map<String, String> getRequestHead() {
        Map<String, String> requestHead = super.getRequestHead();
        requestHead.put("Content-Type", "application/x-www-form-urlencoded");
        return requestHead;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap hashMap = new HashMap(8);
        hashMap.put("key", oc_2.k(context));
        return hashMap;
    }

    @Override
    public final Object parseBody(String str) throws Throwable {
        return parseResponse(str);
    }
}
