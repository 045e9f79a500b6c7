// Stand-in for the AMap navigation SDK's AMapNaviPathGroup (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): the routes of one route calculation and the chosen one.
package com.amap.api.navi.model;

public class AMapNaviPathGroup {
    private final NaviPath[] naviPaths;
    private int mainPathIndex;

    public AMapNaviPathGroup(NaviPath[] naviPaths, long mainPathId) {
        this.naviPaths = naviPaths;
        for (int i = 0; i < naviPaths.length; i++) {
            if (naviPaths[i].amapNaviPath.getPathid() == mainPathId) mainPathIndex = i;
        }
    }

    public NaviPath[] getNaviPaths() {
        return naviPaths;
    }

    public int getMainPathIndex() {
        return mainPathIndex;
    }

    public AMapNaviPath getMainPath() {
        return naviPaths[mainPathIndex].amapNaviPath;
    }

    /** Chooses the route at the index; false (and no change) for an index out of the group. */
    public boolean selectRouteWithIndex(int index) {
        if (index < 0 || index >= naviPaths.length) {
            return false;
        }
        mainPathIndex = index;
        return true;
    }
}
