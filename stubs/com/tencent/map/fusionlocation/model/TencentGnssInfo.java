// Stand-in for the Tencent fusion-location SDK's TencentGnssInfo (not served): the satellite status object the
// location source hands on, kept as it was given.
package com.tencent.map.fusionlocation.model;

public class TencentGnssInfo {
    private Object gnssInfo;

    public Object getGnssInfo() {
        return gnssInfo;
    }

    public void setGnssInfo(Object gnssInfo) {
        this.gnssInfo = gnssInfo;
    }
}
