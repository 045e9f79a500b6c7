// Stand-in for the AMap navigation SDK's AMapNaviRouteNotifyData (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
    private int notifyType;
    private String reason;

    public int getNotifyType() {
        return notifyType;
    }
    public String getReason() {
        return reason;
    }
}
