// Stand-in for the car head-unit CAN-bus proxy CanManager (the head unit is a device, not part of
// this build); only what the in-tree VehicleNetworkManager calls.
package com.beltenor.proxy.can;

public class CanManager {
    private static CanManager sInstance;

    public static synchronized CanManager getInstance() {
        if (sInstance == null) {
            sInstance = new CanManager();
        }
        return sInstance;
    }

    /** No CAN bus without the head unit: an empty maintenance record. */
    public MaintainInfo getMaintainInfo() {
        return new MaintainInfo();
    }
}
