// Stand-in for the AMap navigation SDK's AMapRestrictionInfo (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

public class AMapRestrictionInfo {
    private int titleType;

    public int getTitleType() {
        return titleType;
    }
}
