// Stand-in for the AMap 3D map SDK's TranslateAnimation (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): moves a marker to a point.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    void end(BasePointOverlay overlay) {
        overlay.setPosition(target);
    }
}
