// Stand-in for the AMap 3D map SDK's HeatmapTileProvider (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): the heat map tiles' data; no tile is drawn here.
package com.amap.api.maps.model;

import java.util.Collection;

public class HeatmapTileProvider {
    private final Collection<WeightedLatLng> data;
    private final Gradient gradient;

    HeatmapTileProvider(Collection<WeightedLatLng> data, Gradient gradient) {
        this.data = data;
        this.gradient = gradient;
    }

    public static class Builder {
        private Collection<WeightedLatLng> data;
        private Gradient gradient;

        public Builder() {
        }

        public Builder weightedData(Collection<WeightedLatLng> data) {
            this.data = data;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(data, gradient);
        }
    }
}
