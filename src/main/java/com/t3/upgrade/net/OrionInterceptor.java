/*
 * Signs every outgoing OkHttp request and, for JSON bodies flagged with needEncrypt, encrypts the
 * body and decrypts the reply. It adds appKey, deviceId, timestamp, sign and grayVersion headers.
 * The sign is HashUtil.hash over the app secret, device id, timestamp and sorted body values
 * joined by '&', and it is computed on the plaintext body. A flagged body is replaced with
 * {"content": AES ciphertext} under a fresh getUUID key, the key travels RSA-encrypted in the
 * encrypt header, and the reply's content field is decrypted with that same key.
 */
package com.t3.upgrade.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.HashUtil;
import com.melberen.common.utils.LogExtKt;
import com.t3.upgrade.T3UpgradeManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

public class OrionInterceptor implements Interceptor {
    private static final String TAG = "OrionInterceptor";

    /**
     * Used only to parse JSON bodies into maps for the signature input.
     */
    private final Gson gson = new Gson();

    /**
     * Header name carrying "v1&" plus the Base64 RSA ciphertext of "AES&" and the per-request AES
     * key.
     */
    public static final String  KEY_RSA        = "encrypt";
    private static final String KEY_SIGN       = "sign";
    private static final String KEY_TIMESTAMP  = "timestamp";
    private static final String KEY_APPSECRETKEY = "appSecretKey";
    private static final String KEY_APPKEY = "appKey";
    private static final String KEY_DEVICE_ID = "deviceId";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Headers pile up on this builder and are sent only when it is built. request stays the
        // untouched original, whose body is read again below.
        Request.Builder builder = chain.request().newBuilder();
        Request request = chain.request();
        // Signature input; e.g. secret "s", device "d", timestamp 1000 and values ["1","b"] give
        // "s&d&1000&1&b".
        StringBuilder stringBuilder = new StringBuilder();
        // 设置需要验证的必要信息 appKey sign(，secret，timestamp，params) deviceId
        String appKey = T3UpgradeManager.getInstance().getAppKey();
        // The app key is sent but not signed, while the secret below is signed but not sent as a
        // header.
        if (appKey != null) {
            builder.addHeader("appKey", appKey);
        }

        String appSecretKey = T3UpgradeManager.getInstance().getAppSecretKey();

        if (appSecretKey != null) {
            stringBuilder.append(appSecretKey);
            stringBuilder.append("&");
        }

        String deviceId = T3UpgradeManager.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            stringBuilder.append(deviceId);
            stringBuilder.append("&");
            builder.addHeader("deviceId", deviceId);
        }

        // 一次请求中时间戳保持一致
        long timestamp = System.currentTimeMillis();
        // One timestamp string goes into both the header and the signature, so the receiver can
        // rebuild the same input.
        String timestampStr = timestamp + "";
        // 设置传递的时间戳
        builder.addHeader(KEY_TIMESTAMP, timestampStr);
        stringBuilder.append(timestampStr);
        stringBuilder.append("&");

        // 对参数排序后拼接
        List<String> list = getSortedParamList(request);
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            // '&' goes only between values; with no values the input ends right after the
            // timestamp, as in "s&d&1000&".
            if (i < list.size() - 1) {
                stringBuilder.append("&");
            }
        }
        // 进行签名加密
        String sign = HashUtil.hash(stringBuilder.toString());
        builder.addHeader(KEY_SIGN, sign);

        // 添加灰度版本号
        String grayVersion = "P_a_" + AppExtKt.getVersionName();
        builder.addHeader("grayVersion", grayVersion);

        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // The body is decoded as UTF-8 whatever its declared charset. The empty check keeps
            // empty bodies out of encryption.
            String bodyStr = buffer.readString(StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(bodyStr) && AESUtil.needEncrypt(request)) {
                // Separates failures while building the encrypted request, which fall back to
                // sending the original, from failures after chain.proceed, which are rethrown so
                // the call is not sent a second time.
                boolean proceeded = false;
                try {
                    // A fresh key per request, so each reply is decrypted with the key made for
                    // its own request.
                    String secretKey = AESUtil.getUUID();
                    String secret = "AES&" + secretKey;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", AESUtil.encryptWithOutMark(bodyStr, secretKey));
                    // 新建加密后的RequestBody
                    RequestBody requestBody = RequestBody.create(request.body().contentType(), jsonObject.toString());
                    builder.method(request.method(), requestBody);
                    builder.addHeader(KEY_RSA, "v1&" + RSAUtil.encrypt(secret, RSAUtil.RSA_PUBLIC_KEY));
                    proceeded = true;
                    Response response = chain.proceed(builder.build());
                    if (response.body() != null) {
                        //返回的结果加密 需要解密结果
                        String resoonseResult = null;
                        try {
                            // string() consumes the body, so every return below builds a new
                            // ResponseBody from the text already read.
                            resoonseResult = response.body().string();
                            JSONObject object = new JSONObject(resoonseResult);
                            Object result = object.opt("content");
                            // A reply without a content field is treated as plaintext and passed
                            // on as read.
                            if (result == null) {
                                // 响应体已被读取，用原内容重建
                                return response.newBuilder()
                                        .body(okhttp3.ResponseBody.create(response.body().contentType(), resoonseResult))
                                        .build();
                            }
                            String responseStr = AESUtil.decrypt(result.toString(), secretKey);
                            // decrypt returned null, so the raw reply text is passed on.
                            if (responseStr == null) {
                                return response.newBuilder()
                                        .body(okhttp3.ResponseBody.create(response.body().contentType(), resoonseResult))
                                        .build();
                            }
                            return response.newBuilder()
                                    .body(okhttp3.ResponseBody.create(response.body().contentType(), responseStr))
                                    .build();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (resoonseResult != null) {
                                return response.newBuilder()
                                        .body(okhttp3.ResponseBody.create(response.body().contentType(), resoonseResult))
                                        .build();
                            }
                            return response;
                        }
                    }
                } catch (Exception e) {
                    if (proceeded) {
                        // IOException and RuntimeException are rethrown as they are; other checked
                        // exceptions are wrapped, because intercept may only throw IOException.
                        if (e instanceof IOException) {
                            throw (IOException) e;
                        }
                        if (e instanceof RuntimeException) {
                            throw (RuntimeException) e;
                        }
                        throw new IOException(e);
                    }
                    e.printStackTrace();
                    LogExtKt.log(TAG, "加密失败" + e);
                    // Restores the plaintext body and drops the encrypt header, so the request
                    // goes out unencrypted with the same sign.
                    builder.method(request.method(), request.body());
                    builder.removeHeader(KEY_RSA);
                }
            } else {
                LogExtKt.log("OrionInterceptor", "没有加密");
            }

        } else {
            LogExtKt.log("OrionInterceptor", "没有加密");
        }

        // Sends unencrypted requests, including those whose encryption failed.
        return chain.proceed(builder.build());
    }

    /**
     * 获取请求的参数
     */
    private List<String> getSortedParamList(Request request) throws IOException {
        // Collects top-level value strings, never keys, from an exact-type JSON body or a
        // FormBody. Other bodies, or a missing body, yield an empty list.
        List<String> list = new ArrayList<>();
        if (request.body() == null) {
            return list;
        }
        // json 类型请求
        if (MediaType.parse("application/json; charset=UTF-8").equals(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = MediaType.parse("application/json; charset=UTF-8");
            if (contentType != null) {
                charset = contentType.charset();
            }
            String bodyStr = buffer.readString(charset);
            LogExtKt.log("orion", " body: " + bodyStr);
            // Gson maps numbers to Double, so 1 contributes "1.0". Nested objects or arrays
            // contribute their toString.
            Map<String, Object> map = gson.fromJson(bodyStr, new TypeToken<Map<String, Object>>() {
            }.getType());
            Set<String> set = map.keySet();
            for (String key : set) {
                Object obj = map.get(key);
                // Null and empty values are left out of the signature.
                if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                    list.add(obj.toString());
                }
            }
        } else if (request.body() instanceof FormBody) {
            // 非json的时候
            FormBody body = (FormBody) request.body();
            // okhttp 以及对参数进行自动编码为 urlencode,一致使用encoded 开头的函数
            for (int i = 0; i < body.size(); i++) {
                // Encoded forms are used so the signed text matches what goes on the wire. Fields
                // with an empty name or value are dropped.
                String name = body.encodedName(i);
                String value = body.encodedValue(i);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        // 进行字符串排序
        Collections.sort(list);
        return list;
    }
}
