/*
 * Lets a single OkHttp request override its timeouts: a non-empty TIMEOUT header, read as integer
 * milliseconds, replaces the connect, read and write timeouts for that call; without it the
 * chain's own values are passed on unchanged.
 */
package com.briletia.lib.network.Interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    public static final String TIMEOUT = "TIMEOUT";

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        Request request = chain.request();
        String timeout = request.header(TIMEOUT);
        // Example: a header of "5000" sets all three timeouts to 5000 ms; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException out of the interceptor.
        if (!TextUtils.isEmpty(timeout)) {
            connectTimeout = Integer.parseInt(timeout);
            readTimeout = Integer.parseInt(timeout);
            writeTimeout = Integer.parseInt(timeout);
        }
        return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(request);
    }
}
