// Stand-in for the Tencent navigation SDK's pangu MapBizEventListener (not served): the map-business engine's
// events (a tapped route line); every callback does nothing unless overridden.
package com.tencent.pangu.mapbiz;

public class MapBizEventListener {
    public void onTapRouteLine(String routeId) {
    }
}
