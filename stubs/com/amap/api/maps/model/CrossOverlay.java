// Stand-in for the AMap 3D map SDK's CrossOverlay (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): the vector junction picture over the map. The engine that draws the
// vector data is not here: setData takes no data and answers -1, the engine's refusal, so the code
// keeps the picture hidden.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.autonavi.base.ae.gmap.gloverlay.AVectorCrossAttr;

public class CrossOverlay {
    private final AMap map;
    private AVectorCrossAttr attribute;
    private boolean visible;

    public CrossOverlay(AMap map, CrossOverlayOptions options) {
        this.map = map;
        attribute = options.attribute;
    }

    public void setAttribute(AVectorCrossAttr attribute) {
        this.attribute = attribute;
    }

    public int setData(byte[] data) {
        return -1;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
