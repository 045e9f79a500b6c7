// Stand-in for the Tencent navigation SDK's NavTollStationItem (not served): one toll station on the route, filled by the navigator.
package com.tencent.navix.api.model;

public class NavTollStationItem {
    public final String enStationName;
    public final String exStationName;
    public final int fee;

    public NavTollStationItem(String enStationName, String exStationName, int fee) {
        this.enStationName = enStationName;
        this.exStationName = exStationName;
        this.fee = fee;
    }
}
