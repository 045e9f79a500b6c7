// Stand-in for the AMap 3D map SDK's HeatMapLayerOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a heat map's data and look.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMapLayerOptions {
    List<WeightedLatLng> data = new ArrayList<>();
    float size = 2000f;
    float gap;
    float opacity = 1f;
    float minZoom = 3f;
    float maxZoom = 20f;
    float zIndex;
    int type;
    Gradient gradient;

    public HeatMapLayerOptions() {
    }

    public HeatMapLayerOptions weightedData(Collection<WeightedLatLng> data) {
        this.data = new ArrayList<>(data);
        return this;
    }

    /** The cell size in metres. */
    public HeatMapLayerOptions size(float size) {
        this.size = size;
        return this;
    }

    public HeatMapLayerOptions gap(float gap) {
        this.gap = gap;
        return this;
    }

    public HeatMapLayerOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public HeatMapLayerOptions minZoom(float zoom) {
        this.minZoom = zoom;
        return this;
    }

    public HeatMapLayerOptions maxZoom(float zoom) {
        this.maxZoom = zoom;
        return this;
    }

    public HeatMapLayerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public HeatMapLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }
}
