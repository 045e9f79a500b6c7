// Stand-in for the AMap navigation SDK's NightMode (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a view that follows the day and night style.
package com.amap.api.navi.view.nightmode;

public interface NightMode {
    void processNightMode(boolean enabled);
}
