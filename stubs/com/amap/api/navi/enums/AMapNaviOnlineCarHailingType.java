// Stand-in for the AMap navigation SDK's AMapNaviOnlineCarHailingType (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// values of the navigation.
package com.amap.api.navi.enums;

public enum AMapNaviOnlineCarHailingType {
    NONE, PICKUP, TRANSPORT;
}
