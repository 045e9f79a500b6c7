// Stand-in for the car head-unit proxy library's listener interface IpodDeviceInterface (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.proxy.ipod;

public interface IpodDeviceInterface {
    void onDeviceEjected(int index);
    void onDeviceInserted(int index);
    void onSyncCompleted();
    void onSyncStarted();
}
