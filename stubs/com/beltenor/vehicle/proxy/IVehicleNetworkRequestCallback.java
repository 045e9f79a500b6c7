// Stand-in for the car head-unit proxy library's listener interface IVehicleNetworkRequestCallback (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.vehicle.proxy;

public interface IVehicleNetworkRequestCallback {
    void onError(int code, String error);
    void onProgress(float progress);
    void onSuccess(String str);
}
