/*
 * Implements IModelProtocol with fixed answers only. The header, method, URL and group getters
 * return null, and the retry and interceptor-error flags return false. setRetryRequest discards
 * its argument, so getRetryRequest stays false whatever is set.
 */
package com.briletia.lib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.network.common.IModelProtocol;
import com.t3.network.common.NetHeader;
import com.t3.network.common.NetMethod;

public class RequestBean implements IModelProtocol {
    @Nullable
    @Override
    public NetHeader getHeaders() {
        return null;
    }

    @NonNull
    @Override
    public NetMethod getMethod() {
        return null;
    }

    @Override
    public boolean getRetryRequest() {
        return false;
    }

    @Override
    public void setRetryRequest(boolean b) {

    }

    @NonNull
    @Override
    public String getUrlOrPath() {
        return null;
    }

    @Override
    public boolean getInterceptorError() {
        return false;
    }

    @Nullable
    @Override
    public String getGroup() {
        return null;
    }
}
