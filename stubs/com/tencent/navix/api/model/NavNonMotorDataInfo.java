// Stand-in for the Tencent navigation SDK's NavNonMotorDataInfo (not served): guidance data of a walk/ride
// navigation, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavNonMotorDataInfo extends NavRouteDataInfo {
    public NavNonMotorRouteData mainRouteData;
    public List<NavNonMotorRouteData> routeDataList;
    public int speedKMH;

    public NavNonMotorRouteData getMainRouteData() { return mainRouteData; }
    public List<NavNonMotorRouteData> getRouteDataList() { return routeDataList; }
    public int getSpeedKMH() { return speedKMH; }

    public String mainRouteId;

    /** mainRouteData is the entry of routeDataList whose route id is mainRouteId (null when none is). */
    public NavNonMotorDataInfo(String mainRouteId, List<NavNonMotorRouteData> routeDataList, int speedKMH) {
        this.mainRouteId = mainRouteId;
        this.routeDataList = routeDataList;
        this.speedKMH = speedKMH;
        for (NavNonMotorRouteData data : routeDataList) {
            if (data.routeId != null && data.routeId.equals(mainRouteId)) {
                mainRouteData = data;
                break;
            }
        }
    }
}
