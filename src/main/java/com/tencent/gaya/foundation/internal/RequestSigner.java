/*
 * Signs outgoing requests by appending a sig query parameter computed from the request path, its
 * sorted parameters and a secret. onRequest gathers parameters from the URL query for GET, or from
 * the top-level JSON body fields for POST. It then hashes the built string with MD5 and rewrites
 * the request URL through the request builder. With a null request or an empty secret, the request
 * is left unchanged.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.framework.tools.MD5Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求签名处理器, 按参数名排序拼接请求参数并追加密钥, 以MD5结果作为sig参数.
 */
public class RequestSigner implements RequestProcessor {

    /**
     * Appended to the end of the hashed string; it is never sent itself.
     */
    private final String secret;

    private RequestSigner(String secret){
        this.secret = secret;
    }

    /**
     * 返回请求签名处理器
     * @param secret 签名密钥
     * @return 请求处理器
     */
    public static RequestSigner of(String secret){
        return new RequestSigner(secret);
    }


    @Override
    public void onRequest(NetRequest request) {
        signRequest(request, this.secret);
    }

    private static void signRequest(NetRequest request, String sec) {
        // An empty secret leaves the request unsigned rather than signing with no key.
        if (request == null || TextUtils.isEmpty(sec)) return;

        String url = request.getUrl();
        Uri uri = Uri.parse(url);

        Map<String, Object> paramMap = new HashMap<>();
        // For any other method the map stays empty, so only the path and the secret are signed.
        switch (request.getMethod()) {
            case GET:{
                String query = uri.getQuery();
                if(!TextUtils.isEmpty(query)) {
                    assert query != null;
                    // Pairs come from the decoded query and split at the first '=', e.g. a=1&b
                    // gives a=1 and b="". A repeated name keeps its last value.
                    String[] kvGroup = query.split("&");
                    for(String kv : kvGroup){
                        String[] kva = kv.split("=", 2);
                        paramMap.put(kva[0], kva.length > 1 ? kva[1] : "");
                    }
                }
            }break;
            case POST:{
                // 按JSON提取请求体属性
                if (request.getPostData() == null || request.getPostData().length <= 0) break;
                // The body is decoded with the platform default charset. Only top-level keys are
                // used, nested values contribute their toString form, and a body that is not JSON
                // adds no parameters.
                String postDataStr = new String(request.getPostData());
                try {
                    JSONObject jsonObject = new JSONObject(postDataStr);
                    JSONArray keys = jsonObject.names();
                    for(int i = 0; keys != null && i < keys.length(); i++){
                        String key = keys.optString(i);
                        paramMap.put(key, jsonObject.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        // The path comes first: path /ws/x with a=1 and b=2 gives "/ws/x?a=1&b=2" followed by the
        // secret, and the MD5 of that string becomes sig.
        stringBuilder.append(uri.getPath()).append("?");

        if (!paramMap.isEmpty()) {

            List<String> names = new ArrayList<>(paramMap.keySet());
            // 按字母顺序
            Collections.sort(names);
            for (int i=0; i<names.size(); i++) {
                String name = names.get(i);
                Object val = paramMap.get(name);
                // Null values are left out of the signed string.
                if (val != null) {
                    int lastIndex = names.size() - 1;
                    stringBuilder.append(name).append("=").append(val.toString());
                    if (i!=lastIndex) {
                        stringBuilder.append("&");
                    }
                }
            }

        }

        stringBuilder.append(sec);
        String sign = MD5Tool.md5(stringBuilder.toString());

        // sig is appended to the original URL, so existing parameters stay in place; the signature
        // covers them but not itself.
        request.getBuilder().url(uri.buildUpon().appendQueryParameter("sig", sign).build().toString());
        return;
    }
}
