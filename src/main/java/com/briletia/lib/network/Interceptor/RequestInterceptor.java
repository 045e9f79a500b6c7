/*
 * Adds authentication and signing to outgoing POST requests and records two response headers. A
 * JSON body keeps its content and gains headers plus an MD5 sign over the app id, nonce, key and
 * raw body. A multipart/form-data body gains only token and gray-version headers. Any other body
 * is rebuilt with common fields appended and, for form bodies, an MD5 sign over the sorted
 * parameters. Other methods pass through untouched. After every response, the gid and pid headers
 * are cached in fields and saved to the business.setting preferences when they change.
 */
package com.briletia.lib.network.Interceptor;

import android.text.TextUtils;

import com.melberen.common.utils.LogExtKt;
import com.t3.common.utils.PreferenceExtKt;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.utils.AppUtil;
import com.briletia.lib.utils.RefInvokeUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.security.EncryptionUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String KEY_TOKEN = "token";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_NONCESTR = "noncestr";
    public static final String KEY_APPID = "appid";
    public static final String KEY_GRAY_VERSION = "grayVersion";
    public static final String KEY_DRITYPE = "driType";
    private static final String KEY_GID = "gid"; //接口返回 gid 字段
    private static final String KEY_PID = "pid"; //接口返回 pid 字段

    public static final String DRI_TYPE_PHONE = "1";
    public static final String DRI_TYPE_FACE_FEATURE = "3";
    /**
     * Fixed nonce sent with every signed request; both sign formats include it, so changing it
     * changes every sign.
     */
    public static final String noncestr = "12";

    public static final String KEY_AUTHORIZATION = "Authorization";
    private final String TAG = getClass().getSimpleName();
    private static final String BUSINESS_SETTING = "business.setting";
    /**
     * Last pid and gid seen, loaded once at construction; intercept compares incoming headers
     * against them so unchanged values are not rewritten.
     */
    private String mPid = PreferenceExtKt.getPreferences(BUSINESS_SETTING).getString(KEY_PID, "");
    private String mGid = PreferenceExtKt.getPreferences(BUSINESS_SETTING).getString(KEY_GID, "");

    /**
     * 生成加密sign
     */
    private static String getClientSign(Map<String, String> dataMap) {
        // Builds "k1=v1&k2=v2&...&key=<key>" in the map's iteration order, which for SortMap is
        // ascending by key, then uppercases the EncryptionUtil.md5 result. Example: {driType=1,
        // appid=A} gives "appid=A&driType=1&key=K". Keys compare case-sensitively, so
        // "Authorization" sorts before "appid".
        StringBuilder sign_sbff = new StringBuilder();
        for (String key : dataMap.keySet()) {
            String _v = dataMap.get(key);
            sign_sbff.append(key)
                    .append("=")
                    .append(_v)
                    .append("&");
        }
        sign_sbff.append("key=" + RetrofitRequestTool.getKey());
        return EncryptionUtil.md5(sign_sbff.toString()).toUpperCase();
    }


    /**
     * 生成加密sign
     */
    private static String getNewSign(String jsonObject, String requestParam) {
        // Sign for JSON bodies: the JSON text is joined directly to the raw body with no
        // separator, then hashed and uppercased.
        String sign = jsonObject + requestParam;
        return EncryptionUtil.md5(sign).toUpperCase();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //请求前做事
        String grayVersion = "D_a_" + AppUtil.getVersionName(BaseApp.getInstance());
        Request.Builder builder = chain.request().newBuilder();
        Request request = chain.request();
        String token = RetrofitRequestTool.getToken();
        // Only POST is altered, and a POST is expected to carry a body, since body() is used
        // without a null check.
        if ("POST".equals(request.method())) {
            // Requires the body's media type to equal this parsed value, charset parameter
            // included; other JSON content types fall through to the later branches.
            if (MediaType.parse("application/json; charset=UTF-8").equals(request.body().contentType())) {
                String appId = RetrofitRequestTool.getAppid();
                if (appId != null) {
                    builder.addHeader(KEY_APPID, appId);
                }
                builder.addHeader(KEY_NONCESTR, noncestr);
                // grayVersion, driType and Authorization headers that the caller already set are
                // kept; defaults are added only when the header is missing or empty.
                if (TextUtils.isEmpty(request.header(KEY_GRAY_VERSION))) {
                    builder.addHeader(KEY_GRAY_VERSION, grayVersion);
                }
                if (TextUtils.isEmpty(request.header(KEY_DRITYPE))) {
                    builder.addHeader(KEY_DRITYPE, DRI_TYPE_PHONE);
                }
                if (token != null) {
                    builder.addHeader(KEY_TOKEN, token);
                    if (TextUtils.isEmpty(request.header(KEY_AUTHORIZATION))) {
                        builder.addHeader(KEY_AUTHORIZATION, token);
                    }
                }
                try {
                    // The shared key is placed only in this JSON, which is hashed and never sent,
                    // so the key itself does not appear in the request.
                    JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
                    jsonObject.put(KEY_APPID, appId);
                    jsonObject.put(KEY_NONCESTR, noncestr);
                    jsonObject.put("key", RetrofitRequestTool.getKey());
                    //请求参数
                    Buffer buffer = new Buffer();
                    // Copies the body into a separate buffer to read its text; the body attached
                    // to the builder is sent unchanged.
                    request.body().writeTo(buffer);
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = request.body().contentType();
                    if (contentType != null) {
                        charset = contentType.charset();
                    }
                    String requestParam = buffer.readString(charset);
                    builder.addHeader(KEY_SIGN, getNewSign(jsonObject.toString(), requestParam));
                    // token 不写入日志
                    TLogExtKt.debug(TAG, "appId " + appId + "\n" + KEY_NONCESTR + " " + noncestr + "\n" + KEY_TOKEN + " " + (token != null ? "***" : null) + "\n" + KEY_DRITYPE + " " + DRI_TYPE_PHONE + "\n" + KEY_SIGN + " " + getNewSign(jsonObject.toString(), requestParam));
                } catch (JSONException e) {
                    // A JSONException leaves the request without a sign header, but the headers
                    // added above still go out.
                    TLogExtKt.error(TAG, e);
                }
            } else if (request.body().contentType() != null && request.body().contentType().toString().contains("multipart/form-data")) {
                // A multipart/form-data body is forwarded as-is, with no sign, appid, nonce or
                // driType; only token, Authorization and grayVersion headers are added.
                if (token != null) {
                    builder.addHeader(KEY_TOKEN, token);
                    if (TextUtils.isEmpty(request.header(KEY_AUTHORIZATION))) {
                        builder.addHeader(KEY_AUTHORIZATION, token);
                    }
                }
                if (TextUtils.isEmpty(request.header(KEY_GRAY_VERSION))) {
                    builder.addHeader(KEY_GRAY_VERSION, grayVersion);
                }
            } else {
                // Handles every other POST body. Form fields are copied still encoded into
                // paramBuilder, while dataMap holds their decoded forms for signing; empty names
                // or values are dropped from both.
                FormBody.Builder paramBuilder = new FormBody.Builder();//过滤空值的未加密的参数集合
                TreeMap<String, String> dataMap = new SortMap();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        String key = body.encodedName(i);
                        String value = body.encodedValue(i);
                        TLogExtKt.debug(TAG, "key : " + key + " ;value :  " + value);
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                            continue;
                        }
                        paramBuilder.addEncoded(key, value);
                        dataMap.put(URLDecoder.decode(key, "utf-8"), URLDecoder.decode(value, "utf-8"));
                    }
                }
                MultipartBody.Builder paramMultipartBuilder = null;
                // A MultipartBody reaches this point only when its content type does not contain
                // multipart/form-data. Each part is copied unchanged into a new builder, and its
                // Content-Disposition header, read by reflection, adds one entry to dataMap.
                if (request.body() instanceof MultipartBody) {
                    MultipartBody multipartBody = (MultipartBody) request.body();
                    paramMultipartBuilder = new MultipartBody.Builder();
                    for (int i = 0; i < multipartBody.size(); i++) {
                        MultipartBody.Part bodyPart = multipartBody.parts().get(i);
                        paramMultipartBuilder.addPart(bodyPart);

                        Headers headers = (Headers) RefInvokeUtil.getInstanceField(MultipartBody.Part.class.getName(), bodyPart, "headers");
                        String mHeader = headers.get("Content-Disposition");
                        int start = mHeader.indexOf("name=");
                        int startFilename = mHeader.indexOf("fileName=");
                        // Only headers containing both name= and fileName=, with that
                        // capitalisation, add an entry. The offsets skip the text plus its opening
                        // quote, so name="avatar"; fileName="a.png" yields avatar=a.png.
                        if (start != -1 && startFilename != -1) {
                            String key = mHeader.substring(start + 6, mHeader.indexOf("\"", start + 6));
                            String value = mHeader.substring(startFilename + 10, mHeader.indexOf("\"", startFilename + 10));
                            dataMap.put(URLDecoder.decode(key), URLDecoder.decode(value));
                        }
                    }
                }
                //加入公共参数
                String appId = RetrofitRequestTool.getAppid();
                // Each common field goes into dataMap and into whichever body is being rebuilt;
                // appid is skipped when it is empty.
                if (!TextUtils.isEmpty(appId)) {
                    dataMap.put(KEY_APPID, appId);
                    if (null != paramMultipartBuilder) {
                        paramMultipartBuilder.addFormDataPart(KEY_APPID, appId);
                    } else {
                        paramBuilder.addEncoded(KEY_APPID, appId);
                    }
                }
                final String DRITYPE = DRI_TYPE_PHONE;
                if (!TextUtils.isEmpty(DRITYPE)) {
                    dataMap.put(KEY_DRITYPE, DRITYPE);
                    if (null != paramMultipartBuilder) {
                        paramMultipartBuilder.addFormDataPart(KEY_DRITYPE, DRITYPE);
                    } else {
                        paramBuilder.addEncoded(KEY_DRITYPE, DRITYPE);
                    }
                }
                final String noncestr = RequestInterceptor.noncestr;
                if (!TextUtils.isEmpty(noncestr)) {
                    // 添加固定随机字符串
                    dataMap.put(KEY_NONCESTR, noncestr);
                    if (null != paramMultipartBuilder) {
                        paramMultipartBuilder.addFormDataPart(KEY_NONCESTR, noncestr);
                    } else {
                        paramBuilder.addEncoded(KEY_NONCESTR, noncestr);
                    }
                }

                // grayVersion depends on noncestr, which is the constant "12", so here it is
                // always added as a body field and not as a header.
                if (!TextUtils.isEmpty(noncestr)) {
                    dataMap.put(KEY_GRAY_VERSION, grayVersion);
                    if (null != paramMultipartBuilder) {
                        paramMultipartBuilder.addFormDataPart(KEY_GRAY_VERSION, grayVersion);
                    } else {
                        paramBuilder.addEncoded(KEY_GRAY_VERSION, grayVersion);
                    }
                }

                if (!TextUtils.isEmpty(token)) {
                    // 添加token
                    dataMap.put(KEY_TOKEN, token);
                    if (null != paramMultipartBuilder) {
                        paramMultipartBuilder.addFormDataPart(KEY_TOKEN, token);
                        // Authorization is added as a body field, and only when the request has no
                        // Authorization header.
                        if (TextUtils.isEmpty(request.header(KEY_AUTHORIZATION))) {
                            paramMultipartBuilder.addFormDataPart(KEY_AUTHORIZATION, token);
                        }
                    } else {
                        paramBuilder.addEncoded(KEY_TOKEN, token);
                        if (TextUtils.isEmpty(request.header(KEY_AUTHORIZATION))) {
                            paramBuilder.addEncoded(KEY_AUTHORIZATION, token);
                        }
                    }
                }

                // Only the form path gets a sign. A rebuilt multipart body carries the common
                // fields without a sign, so the entries gathered into dataMap from its parts are
                // not used.
                if (null != paramMultipartBuilder) {
                    String method = request.method();//POST or GET
                    builder.method(method, paramMultipartBuilder.build());
                } else {
                    // 生成新参数sign
                    String sign = getClientSign(dataMap);
                    paramBuilder.addEncoded(KEY_SIGN, sign);
                    String method = request.method();//POST or GET
                    builder.method(method, paramBuilder.build());
                }

                // Logs url?name=value pairs from paramBuilder with token and Authorization masked,
                // and each build() call makes a fresh FormBody. For a multipart request
                // paramBuilder is empty, so only the url and "?" appear; the text is never empty,
                // so it is always logged.
                StringBuilder buffer = new StringBuilder();
                buffer.append(request.url().toString()).append("?");
                for (int i = 0; i < paramBuilder.build().size(); i++) {
                    String name = paramBuilder.build().encodedName(i);
                    // token 不写入日志
                    boolean secret = KEY_TOKEN.equals(name) || KEY_AUTHORIZATION.equals(name);
                    buffer.append(name).append("=")
                            .append(secret ? "***" : paramBuilder.build().encodedValue(i));
                    if (i < paramBuilder.build().size() - 1) {
                        buffer.append("&");
                    }
                }
                if (!TextUtils.isEmpty(buffer.toString())) {
                    TLogExtKt.info(TAG, buffer.toString());
                }
            }
        }
        final Response response = chain.proceed(builder.build());
        String gid = response.header(KEY_GID);
        String pid = response.header(KEY_PID);
        // gid and pid are each saved only when the header is present and differs from the cached
        // value, which avoids a preferences write on every response.
        if (gid != null && !gid.equals(mGid)) {
            mGid = gid;
            PreferenceExtKt.getPreferences(BUSINESS_SETTING).edit().putString(KEY_GID, mGid).apply();
        }
        if (pid != null && !pid.equals(mPid)) {
            mPid = pid;
            PreferenceExtKt.getPreferences(BUSINESS_SETTING).edit().putString(KEY_PID, mPid).apply();
        }
        //请求后做事
        return response;
    }


    /**
     * Sorts keys ascending, because the negated rhs.compareTo(lhs) has the sign of
     * lhs.compareTo(rhs); this order fixes the text getClientSign hashes.
     */
    public class SortMap extends TreeMap<String, String> {
        public SortMap() {
            super((Comparator<String>) (lhs, rhs) -> {
                String keyS = lhs;
                String keyT = rhs;
                return -keyT.compareTo(keyS);
            });
        }
    }

    /**
     * A null or empty message is replaced with a placeholder, so a log line is always written.
     */
    private static void write(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            LogExtKt.log(tag, msg);
        } else {
            LogExtKt.log(tag, "current msg is null ");
        }
    }

    /**
     * Logs the raw body text of the chain's request, decoded with the content type's charset or
     * UTF-8 when none is given. Any exception, including one from a request without a body, is
     * logged as its message and does not propagate.
     */
    public static void writeRequest(String currentTag, Interceptor.Chain chain) {
        try {
            final Request copy = chain.request();
            final RequestBody requestBody = copy.body();
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            final String log = buffer.readString(charset);
            write(currentTag, log);
        } catch (Exception e) {
            write(currentTag, e.getMessage());
        }
    }


}
