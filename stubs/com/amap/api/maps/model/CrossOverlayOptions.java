// Stand-in for the AMap 3D map SDK's CrossOverlayOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a junction picture's attributes and background.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import com.autonavi.base.ae.gmap.gloverlay.AVectorCrossAttr;

public class CrossOverlayOptions {
    AVectorCrossAttr attribute;
    Bitmap res;

    public CrossOverlayOptions() {
    }

    public CrossOverlayOptions setAttribute(AVectorCrossAttr attribute) {
        this.attribute = attribute;
        return this;
    }

    public CrossOverlayOptions setRes(Bitmap res) {
        this.res = res;
        return this;
    }
}
