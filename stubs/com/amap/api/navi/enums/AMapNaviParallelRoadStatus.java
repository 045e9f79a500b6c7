// Stand-in for the AMap navigation SDK's AMapNaviParallelRoadStatus (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// the main/side road and elevated road state the engine reports.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private int getmElevatedRoadStatusFlag;
    private int getmParallelRoadStatusFlag;

    public int getmElevatedRoadStatusFlag() {
        return getmElevatedRoadStatusFlag;
    }
    public int getmParallelRoadStatusFlag() {
        return getmParallelRoadStatusFlag;
    }
}
