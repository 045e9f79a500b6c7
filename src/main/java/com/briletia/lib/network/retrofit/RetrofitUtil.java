package com.briletia.lib.network.retrofit;

import com.briletia.lib.network.Interceptor.RequestInterceptor;
import com.briletia.lib.network.Interceptor.TimeoutInterceptor;

import okhttp3.OkHttpClient;

/**
 * OkHttp client for the providers built on a NetApi of their own (pay center, safety): requests are
 * signed by RequestInterceptor and may set their own timeout through TimeoutInterceptor.
 */
public class RetrofitUtil {

    public static OkHttpClient generateOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new RequestInterceptor())
                .build();
    }
}
