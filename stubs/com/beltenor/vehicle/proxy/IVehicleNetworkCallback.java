// Stand-in for the car head-unit proxy library's listener interface IVehicleNetworkCallback (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.vehicle.proxy;

public interface IVehicleNetworkCallback {
    void onCompleted(String content);
    void onException(int code, String ms);
}
