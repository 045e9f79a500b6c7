/*
 * Builds the vehicle-track query sent to the path v1/traffic/track/vehicle/track and turns its
 * JSON reply into a tree of TrackResponse, TrackSummary, TrackSegment and TrackPoint objects. The
 * constructor passes the context and the e_2 request to ApiRequest. getParams reads the query
 * values from that request, and getRequestHead adds a JSON content type. parse delegates to the
 * static parseResponse, which fills data only when errcode is 10000 and then reports the code as
 * 0.
 */
package renvano;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.sctx.request.vehicletrack.e_2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.map.util.AuthConfig;
import push.net.ApiRequest;

/**
 *
 * 轨迹请求类
 */
public final class RenvaNoRequest extends ApiRequest {

    public RenvaNoRequest(Context context, e_2 request) {
        super(context, request);
        // These inherited flags are set after super(...), so these values replace whatever the
        // base constructor assigned.
        needEncrypt = false;
        needGzip = false;
    }

    /**
     * 解析回放响应数据
     * @param response 回放响应数据
     * @return 回放响应信息实体类
     * @throws Throwable 可能抛出的异常
     */
    public static TrackResponse parseResponse(String response) throws Throwable {
        JSONObject jsonObject = new JSONObject(response);

        TrackResponse trackResponse = new TrackResponse();

        // A missing errcode falls back to -1, which never equals 10000, so data stays null.
        int errCode = jsonObject.optInt("errcode", -1);
        String errMsg = jsonObject.optString("errmsg");
        String errDetail = jsonObject.optString("errdetail");

        // Message and detail are stored whether or not the call succeeded; optString gives an
        // empty string for an absent key.
        trackResponse.setErrMsg(errMsg);
        trackResponse.setErrDetail(errDetail);

        if (errCode == 10000) { //10000 表示成功
            // 解析data对象
            JSONObject data = jsonObject.optJSONObject("data");
            // A success reply without a data object still ends with errCode 0 and data left null,
            // so callers must check getData().
            if (data != null) {
                TrackSummary trackSummary = new TrackSummary();
                trackSummary.setDuration(data.optLong("duration"));
                trackSummary.setDistance(data.optLong("distance"));
                trackSummary.setStartTime(data.optLong("startTime"));
                trackSummary.setEndTime(data.optLong("endTime"));
                // 解析tracks数组
                JSONArray tracksArray = data.optJSONArray("tracks");
                // An absent or empty tracks array leaves tracks null rather than an empty list;
                // points inside each segment behave the same way.
                if (tracksArray != null && tracksArray.length() > 0) {
                    LinkedList<TrackSegment> trackSegments = new LinkedList<>();
                    for (int i = 0; i < tracksArray.length(); i++) {
                        // getJSONObject throws if an element is not an object, and that escapes
                        // parseResponse, so one malformed entry fails the whole parse.
                        JSONObject trackObject = tracksArray.getJSONObject(i);
                        TrackSegment trackSegment = new TrackSegment();
                        trackSegment.setDuration(trackObject.optLong("duration"));
                        trackSegment.setDistance(trackObject.optLong("distance"));
                        trackSegment.setStartTime(trackObject.optLong("startTime"));
                        trackSegment.setEndTime(trackObject.optLong("endTime"));
                        // 解析points数组
                        JSONArray pointsArray = trackObject.optJSONArray("points");
                        if (pointsArray != null && pointsArray.length() > 0) {
                            LinkedList<TrackPoint> trackPoints = new LinkedList<>();
                            for (int j = 0; j < pointsArray.length(); j++) {
                                JSONObject pointObject = pointsArray.getJSONObject(j);
                                TrackPoint trackPoint = new TrackPoint();
                                trackPoint.setLocation(AuthConfig.parseLatLng(pointObject.optString("location")));
                                // Missing long keys become 0 through optLong, and missing double
                                // keys become NaN through optDouble, so height, direction,
                                // accuracy and speed can be NaN.
                                trackPoint.setLocateTime(pointObject.optLong("locatetime"));
                                trackPoint.setHeight(pointObject.optDouble("height"));
                                trackPoint.setDirection(pointObject.optDouble("direction"));
                                trackPoint.setAccuracy(pointObject.optDouble("accuracy"));
                                trackPoint.setSpeed(pointObject.optDouble("speed"));
                                trackPoints.add(trackPoint);
                            }
                            trackSegment.setPoints(trackPoints);
                        }
                        // Segments keep the order of the array, and points keep their order within
                        // each segment.
                        trackSegments.add(trackSegment);
                    }
                    trackSummary.setTracks(trackSegments);
                }
                trackResponse.setData(trackSummary);
            }
            // Success is rewritten to 0, and any other code is kept as is. For example, errcode
            // 10000 gives errCode 0, errcode 5 gives 5, and a missing errcode gives -1.
            errCode = 0;
        }
        trackResponse.setErrCode(errCode);
        return trackResponse;
    }

    @Override
    public final Object parse(String response) throws Throwable {
        // This is the ApiRequest hook; it returns the TrackResponse from parseResponse typed as
        // Object.
        return parseResponse(response);
    }

    @Override
    public final String getPath() {
        return "v1/traffic/track/vehicle/track";
    }

    @Override
    public final Map<String, String> getRequestHead() {
        // Starts from the base headers so whatever ApiRequest supplies is kept, then sets the JSON
        // content type on top.
        Map<String, String> headers = super.getRequestHead();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        // At most six keys are added below, and capacity 8 with the default 0.75 load factor holds
        // six entries without resizing.
        Map<String, String> params = new HashMap<>(8);
        params.put("key", oc_2.k(context));
        // The key is always sent. orderId, vehicleId and orderStatus are added only when their
        // string is non-empty, so both null and "" leave them out.
        if (!TextUtils.isEmpty(((e_2) request).a())) {
            params.put("orderId", ((e_2) request).a());
        }
        if (!TextUtils.isEmpty(((e_2) request).i())) {
            params.put("vehicleId", ((e_2) request).i());
        }
        if (!TextUtils.isEmpty(((e_2) request).d())) {
            params.put("orderStatus", ((e_2) request).d());
        }
        // startTime and endTime are always sent, written as decimal text even when they are 0.
        params.put("startTime", String.valueOf(((e_2) request).k()));
        params.put("endTime", String.valueOf(((e_2) request).l()));
        return params;
    }
}
