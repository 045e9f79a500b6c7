// Stand-in for the AMap navigation SDK's NaviPath (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): a route of a route group, around its AMapNaviPath.
package com.amap.api.navi.model;

import java.util.Collections;
import java.util.List;

public class NaviPath {
    public AMapNaviPath amapNaviPath;

    public NaviPath(AMapNaviPath path) {
        this.amapNaviPath = path;
    }

    public int getAllLength() {
        return amapNaviPath.getAllLength();
    }

    public int getAllTime() {
        return amapNaviPath.getAllTime();
    }

    public List<AMapNaviStep> getSteps() {
        return amapNaviPath.getSteps();
    }

    /** The parts a route shares with others (independent routes): none, the routes being alone. */
    public List<IndependInfo> getIndependentInfo() {
        return Collections.emptyList();
    }
}
