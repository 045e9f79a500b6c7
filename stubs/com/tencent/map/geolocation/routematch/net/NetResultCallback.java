// Stand-in for the Tencent route-match SDK's NetResultCallback (not in the tree): told how a route-data download
// ended.
package com.tencent.map.geolocation.routematch.net;

public interface NetResultCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
