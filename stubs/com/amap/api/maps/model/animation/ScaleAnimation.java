// Stand-in for the AMap 3D map SDK's ScaleAnimation (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): scales a marker's icon; a marker keeps no drawn size, so its end
// leaves the marker as it is.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.BasePointOverlay;

public class ScaleAnimation extends Animation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void end(BasePointOverlay overlay) {
    }
}
