// Stand-in for the car head-unit proxy library's listener interface INetworkCallBack (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.proxy.tbox;

public interface INetworkCallBack {
    void onCompleted(int code, String message);
    void onException(int code, String ms);
}
