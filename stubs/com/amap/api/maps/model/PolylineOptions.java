// Stand-in for the AMap 3D map SDK's PolylineOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): what a line on the map is made with.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10f;
    float zIndex;
    boolean visible = true;
    boolean dottedLine;
    int dottedLineType;
    BitmapDescriptor customTexture;
    LineJoinType lineJoinType = LineJoinType.LineJoinBevel;

    public PolylineOptions() {
    }

    public final PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public final PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public final PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public final PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public final PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final PolylineOptions setDottedLine(boolean dotted) {
        this.dottedLine = dotted;
        return this;
    }

    public final PolylineOptions setDottedLineType(int type) {
        this.dottedLineType = type;
        return this;
    }

    public final PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public final PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    public enum LineJoinType {
        LineJoinBevel, LineJoinRound
    }
}
