// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
    private NaviLatLng coordinate;
    private String name;
    private int remainDist;
    private int type;

    public NaviLatLng getCoordinate() {
        return coordinate;
    }
    public int getRemainDist() {
        return remainDist;
    }
    public int getType() {
        return type;
    }
    public String getName() {
        return name;
    }
}
