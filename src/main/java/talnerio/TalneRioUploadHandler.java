/*
 * Builds the driver location upload request. buildBody writes the request's fields into a JSON
 * string by hand. getEntityBytes encrypts that string once through AuthConfig and caches the
 * bytes. getParams supplies the key, cipher and optional base64 flag. parseResponse turns the
 * reply into a result holding an error code, message and detail. Because the body is cached on
 * first use, later changes to the request are not sent.
 */
package talnerio;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.core.routeinfo.b;
import com.amap.sctx.request.track.upload.a_2;
import com.amap.sctx.request.track.upload.d_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.util.AuthConfig;

import push.net.ApiRequest;

public final class TalneRioUploadHandler extends ApiRequest {

   /**
    * Encrypted body, filled on the first successful getEntityBytes call and guarded by this
    * object's lock, so concurrent callers share one encryption.
    */
   public byte[] cachedBody;

    public TalneRioUploadHandler(Context c, a_2 req) {
        super(c,req);
        // Sets the inherited post flag and enables debug logging; debugEnabled is also passed to
        // the error log in getEntityBytes.
        post = true;
        debugEnabled = true;
    }

    @Override
    public final String getApiPath() {
        return "v1/traffic/track/upload";
    }

    @Override
    public final String getMethodName() {
        return "reportDriverLocation";
    }

    @Override
    public final byte[] getEntityBytes() {
        synchronized (this) {
            if (cachedBody != null) {
                return cachedBody;
            }
            String json = buildBody();
            try {
                cachedBody = AuthConfig.encryptData(json.getBytes("utf-8"));
                return cachedBody;
            } catch (Throwable e) {
                SctxLogger.logError(debugEnabled,
                        "getEntityBytes 异常！！", ForbidResult.create(null, new ForbidErrorInfo(false, "TalneRioUploadHandler", "getEntityBytes")), e);
            }
            // Reached only if UTF-8 encoding or encryption threw: the body is re-encoded with the
            // platform default charset, encrypted again and returned without caching, so the next
            // call retries the full path.
            return AuthConfig.encryptData(json.getBytes());
        }
    }

    @Override
    public final String buildBody() {
        String trafficstatus = "";
        // Null, empty and the literal text "null" all count as absent. For example, u = "null"
        // sends no trafficstatus key at all, while the same value in r still sends dataversion as
        // an empty string.
        if (((a_2) this.request).a().u != null && ((a_2) this.request).a().u.length() > 0 && !"null".equals(((a_2) this.request).a().u)) {
            trafficstatus = ((a_2) this.request).a().u;
        }

        String dataversion = "";
        if (((a_2) this.request).a().r != null && ((a_2) this.request).a().r.length() > 0 && !"null".equals(((a_2) this.request).a().r)) {
            dataversion = ((a_2) this.request).a().r;
        }

        List<LatLng> points = ((a_2) this.request).a().e;
        boolean isPointsOk = points != null && points.size() > 0;

        LatLng position = ((a_2) this.request).a().f;
        // An explicit position wins; otherwise the first route point is used, so with f null and e
        // = [P1, P2] the position sent is P1.
        if (position == null && isPointsOk) {
            position = ((a_2) this.request).a().e.get(0);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{\"id\":\"").append(((a_2) this.request).a().d).append("\"");
        if (!AuthConfig.isEmptyString(productId)) {
            sb.append(",\"cpProduct\":\"").append(productId).append("\"");
            SctxLogger.logDebug(true,"司机端上传路线、路况、位置信息使用传入的productId: " + productId, ForbidResult.create(null, new ForbidErrorInfo(false, "TalneRioUploadHandler", "generateApushMessageJson")));
        }
        // points, pathId and tollCost are sent together, and only when at least one point exists.
        if (isPointsOk) {
            sb.append(",\"points\":\"").append(AuthConfig.latLngsToString(points)).append("\"");
            sb.append(",\"pathId\":\"").append(((a_2) this.request).a().B).append("\"");
            sb.append(",\"tollCost\":\"").append(((a_2) this.request).a().z).append("\"");
        }
        sb.append(",\"trafficLightCount\":\"").append(((a_2) this.request).a().A).append("\"");

        sb.append(",\"light\":\"").append(((a_2) this.request).a().A).append("\"");

        List<b> routes = ((a_2) this.request).a().x;
        // navipaths is left out when the route list is null, but navipathsInst is always written.
        if (routes != null) {
            sb.append(",\"navipaths\":\"").append(AuthConfig.routesToNaviJson(routes)).append("\"");
        }
        sb.append(",\"navipathsInst\":\"").append(((a_2) this.request).a().y).append("\"");

        if (!TextUtils.isEmpty(trafficstatus)) {
            sb.append(",\"trafficstatus\":\"").append(trafficstatus).append("\"");
        }

        // orderstatus, lastLink, speed, matchRoute, pointIndex and direction are written as bare
        // JSON values, not quoted strings.
        sb.append(",\"orderstatus\":").append(((a_2) this.request).a().w);


        sb.append(",\"position\":\"").append(AuthConfig.latLngToString(position)).append("\"");

        if (((a_2) this.request).a().h != null) {
            sb.append(",\"lastLink\":").append(((a_2) this.request).a().h);
        }
        sb.append(",\"speed\":").append(AuthConfig.truncateToCent(((a_2) this.request).a().i));

        sb.append(",\"matchRoute\":").append(((a_2) this.request).a().j);

        sb.append(",\"pointIndex\":").append(((a_2) this.request).a().n);

        if(!TextUtils.isEmpty(((a_2) this.request).a().v)){
            sb.append(",\"userinfos\":\"").append(((a_2) this.request).a().v).append("\"");
        }

        sb.append(",\"direction\":").append(AuthConfig.truncateToMilli(((a_2) this.request).a().g));
        int mileage = ((a_2) this.request).a().o;
        // Negative means absent: mileage -1 drops the key, while 0 is still sent as 0.
        if (mileage >= 0) {
            sb.append(",\"mileage\":").append(mileage);
        }
        int distance = ((a_2) this.request).a().p;
        if (distance >= 0) {
            sb.append(",\"distance\":").append(distance);
        }
        int duration = ((a_2) this.request).a().q;
        if (duration >= 0) {
            sb.append(",\"duration\":").append(duration);
        }
        // Taken when the body is built, which with caching is the first getEntityBytes call.
        String timestamp = AuthConfig.formatNow();

        sb.append(",\"dataversion\":\"").append(dataversion).append("\"");
        sb.append(",\"timestamp\":\"").append(timestamp).append("\"");

        SCTXRelayOrderInfo info = ((a_2) this.request).a().C;
        // isFirst comes from the request's D field, not from the relay info.
        if (info != null) {
            sb.append(",\"relayData\":{");
            sb.append("\"relayOrderId\":\"").append(info.a()).append("\",");
            sb.append("\"isFirst\":\"").append(((a_2) this.request).a().D).append("\",");
            sb.append("\"relayPosition\":\"").append(AuthConfig.latLngToString(info.b())).append("\"");
            sb.append("}");
        }

        com.amap.sctx.location.a_2 originLoc = ((a_2) this.request).a().E;
        if (originLoc != null) {
            // Exceptions while reading the location are swallowed, so building the rest of the
            // body continues.
            try {
                sb.append(",\"originLocation\":{");
                sb.append("\"timestamp\":").append(String.valueOf(originLoc.a())).append(",");
                sb.append("\"coord\":\"").append(originLoc.q() + "," + originLoc.r()).append("\",");
                sb.append("\"direction\":").append(originLoc.k()).append(",");
                sb.append("\"speed\":").append(originLoc.n()).append(",");
                sb.append("\"altitude\":").append(originLoc.p()).append(",");
                sb.append("\"type\":").append(originLoc.h()).append(",");
                sb.append("\"accuracy\":").append(originLoc.o());
                sb.append("}");
            } catch(Throwable e) {

            }
        }

        sb.append("}");
        return sb.toString();
    }

    @Override
    public final Map<String, String> getParams() {
        // b64=1 is added only when the inherited base64 flag is set.
        Map<String, String> params = new HashMap<>(8);
        params.put("key", oc_2.k(this.key));
        params.put("cipher", ((a_2) this.request).a().t);
        if (base64) {
            params.put("b64", "1");
        }
        return params;
    }

    @Override
    public final Object parse(String responseData) throws Throwable {
        return parseResponse(responseData);
    }

    public static d_2 parseResponse(String paramString) throws Throwable {
        JSONObject json = new JSONObject(paramString);
        // Defaults when errcode is absent are code -1 with empty message and detail; optString
        // also turns a missing errmsg or errdetail into an empty string.
        int retCode = -1;
        String errmsg = "";
        String errdetl = "";
        if (json.has("errcode")) {
            retCode = json.optInt("errcode");
            errmsg = json.optString("errmsg");
            errdetl = json.optString("errdetail");
        }

        // For {"errcode":0,"errmsg":"OK"} the result has d = 0, e = "OK" and f = "".
        d_2 res = new d_2();
        res.d = retCode;
        res.e = errmsg;
        res.f = errdetl;
        return res;
    }
}
