/*
 * Lazily builds and caches one NetProvider for the pay-center API. The first getInstance call
 * creates it with an OkHttpClient from RetrofitUtil, debug mode on outside product builds, the
 * base URL HOST and the common request headers; later calls return that cached object.
 */
package com.briletia.lib.data.repository.NetProvider;

import com.t3.network.NetApi;
import com.t3.network.NetProvider;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.retrofit.RetrofitUtil;

public class PayCenterNetProvider {
    private static NetProvider mNetProviderApi;
    public static final String HOST = ApiConfig.getHostBase() + "/pay-center-api/";

    public static NetProvider getInstance() {
        if (mNetProviderApi == null) {
            mNetProviderApi = NetProvider.Companion.create(new NetApi.NetBuilder().okHttpClient(RetrofitUtil.generateOkHttpClient()).build().debug(!AppConfig.isProduct()).baseUrl(HOST));
            mNetProviderApi.putHeaders(RequestUtil.getCommonHead());
        }
        return mNetProviderApi;
    }
}
