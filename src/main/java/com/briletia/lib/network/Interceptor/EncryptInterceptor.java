/*
 * Replaces a form request's body with one encrypted field. The non-empty form pairs are
 * URL-decoded, sorted by key, turned into JSON, RSA-encrypted with a fixed public key through
 * RsaUtil, URL-encoded by Coder and sent as "params". The rebuilt body is swapped in only for
 * FormBody requests, so any other body goes on unchanged.
 */
package com.briletia.lib.network.Interceptor;

import android.text.TextUtils;

import com.briletia.lib.utils.Coder;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.RsaUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        TreeMap<String, String> dataMap = new SortMap();
        FormBody.Builder paramBuilder = new FormBody.Builder();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                String value = body.encodedValue(i);
                // Pairs with an empty name or value are dropped, so they are neither encrypted nor
                // sent.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                dataMap.put(URLDecoder.decode(key, "utf-8"), URLDecoder.decode(value, "utf-8"));
            }
        }
        Request.Builder builder = chain.request().newBuilder();
        //rsa加密
        try {
            String RsaRin = RsaUtil.encryptByPublicKey(getRSASign(dataMap), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0bdRCaU0XxwrN8XBRKzSYMDUFh1tcB4VdG1eRXhyl+CdJfmQGLqi4/raAK/FgCOxqlVcTX66OugrZbX/Ajz0geupn7jasdVhASyLz4OqYo21ZxWSX9lQHj/rIEqpDsfLcNSYm7dyIy6QVaSR0s3I18dG0cuc1+nojzOnU7iJxLQIDAQAB");
            String params = Coder.urlEncode(RsaRin);
            paramBuilder.add("params", params);
        } catch (Exception e) {
            // On failure paramBuilder stays empty, and a form request then goes out with an empty
            // form body in place of its original fields.
            e.printStackTrace();
        }
        if (request.body() instanceof FormBody) {
            String method = request.method();//POST or GET
            // The original method is kept, but the body now holds only the params field.
            builder.method(method, paramBuilder.build());
        }
        return chain.proceed(builder.build());
    }

    /**
     * 参数转为json字符串，作为Rsa加密的原文
     */
    private static String getRSASign(Map<String, String> dataMap) {
        return GsonUtils.toJson(dataMap);
    }

    /**
     * Orders keys ascending: the negated rhs.compareTo(lhs) has the same sign as
     * lhs.compareTo(rhs), so the JSON lists "amount" before "name".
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

}
