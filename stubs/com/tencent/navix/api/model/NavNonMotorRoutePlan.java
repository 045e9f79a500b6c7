// Stand-in for the Tencent navigation SDK's NavNonMotorRoutePlan (not served): the walk/ride routes of one plan.
package com.tencent.navix.api.model;

public class NavNonMotorRoutePlan extends NavRoutePlan<NavNonMotorRoute> {
    public final NavRouteReqParam.TravelMode travelMode;

    public NavNonMotorRoutePlan(NavRouteReqParam.TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public NavRouteReqParam.TravelMode getTravelMode() { return travelMode; }

    public int errorCode;
    public int infoType;
    public String navSessionId;

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setInfoType(int infoType) { this.infoType = infoType; }
    public void setNavSessionId(String navSessionId) { this.navSessionId = navSessionId; }
}
