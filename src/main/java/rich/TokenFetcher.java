/*
 * Exchanges a task's param for a service token. It builds a signed JSON request, queues it on the
 * shared request queue, and reports the outcome to a TokenCallback. A reply with status 0 delivers
 * the token. Other statuses, error bodies and a missing network response become failures built by
 * ErrorBuilder.
 */
package rich;

import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import b8.TokenCallback;
import bo.DefaultRetryPolicy;
import app.auth.RichAuthManager;
import d8.ErrorBuilder;
import d8.SignUtil;
import d8.TimeUtil;

public class TokenFetcher {
    public void fetchToken(String appId, String param, String taskId, String serviceType, TokenCallback callback) {
        // Without a callback there is nobody to report to, so no request is built or sent.
        if (callback == null) {
            return;
        }
        String timestamp = TimeUtil.currentTime();
        Random random = new Random();
        // Each part lies in 10000..99998, so the two concatenate into a ten-digit string sent as
        // the random query value; for example, 12345 and 67890 give 1234567890.
        String randomPlaceholder = String.valueOf(random.nextInt(89999) + 10000)
                + String.valueOf(random.nextInt(89999) + 10000);

        // A TreeMap iterates keys in sorted order, so SignUtil sees the same key order whatever
        // the insertion order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("systemType", "2");
        params.put("timeStamp", timestamp);
        params.put("serviceType", serviceType);
        params.put("taskId", taskId);
        params.put("param", param);

        String signature = SignUtil.sign(params, appId, "utf-8");

        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("appId", appId);
            // Sent as an integer in the body, while the signed map holds the string "2".
            requestObj.put("systemType", 2);
            requestObj.put("timeStamp", timestamp);
            requestObj.put("serviceType", serviceType);
            requestObj.put("taskId", taskId);
            requestObj.put("param", param);
            requestObj.put("sign", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 请求后台进行token换取
        BaseRequest request = new TokenRequest("https://nvs.im.tencent.cn/v5/rapidauth/querytoken?sdkappid=" + appId + "&random=" + randomPlaceholder, requestObj,
                new Response2.SuccessListener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject responseJson = (JSONObject) response;
                        if (null == responseJson) {
                            // token换取异常
                            callback.onFailure(ErrorBuilder.build(55556, "token换取token返回的json为null"));
                            return;
                        }
                        // optInt returns 0 for a missing or non-numeric status, so a reply without
                        // status counts as success. optString returns an empty string for a
                        // missing msg or token.
                        int status = responseJson.optInt("status");
                        String msg = responseJson.optString("msg");
                        String serviceToken = responseJson.optString("token");

                        if (status == 0) {
                            // 返回token调用回调接口
                            callback.onToken(serviceToken);
                        } else {
                            // status非0，token换取异常
                            callback.onFailure(ErrorBuilder.build(status, msg));
                        }
                    }
                }, new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(AppContextHolder volleyError) {
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (null == networkResponse) {
                    // 无网络
                    callback.onFailure(ErrorBuilder.build(81010,
                            "无网络，token换取失败，请打开网络，并稍后进行登录"));
                    return;
                }
                // The error body is decoded with the default charset. If it parses as JSON, its
                // status and msg are reported; a missing status gives code 0. Otherwise the raw
                // text is reported with code 55556.
                String message = new String(networkResponse.data);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("msg");
                    callback.onFailure(ErrorBuilder.build(status, msg));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(ErrorBuilder.build(55556, message));
                }
            }
        }
        );

        // Set before the request is added to the queue on the next step.
        request.retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0F);

        // fetchToken returns nothing; results reach the caller only through the two listeners
        // above.
        RichAuthManager.getInstance().getRequestQueue().add(request);
    }
}
