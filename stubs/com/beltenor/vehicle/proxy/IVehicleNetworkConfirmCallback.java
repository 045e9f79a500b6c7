// Stand-in for the car head-unit proxy library's listener interface IVehicleNetworkConfirmCallback (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.vehicle.proxy;

public interface IVehicleNetworkConfirmCallback {
    void onClick(int witch);
}
