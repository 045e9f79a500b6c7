// Stand-in for the car head-unit CAN-bus maintenance record (the head unit is a device, not part of
// this build); only the total mileage the in-tree VehicleNetworkManager reads (0 here).
package com.beltenor.proxy.can;

public class MaintainInfo {
    private int totalityMileageInformation;

    public int getTotalityMileageInformation() {
        return totalityMileageInformation;
    }
}
