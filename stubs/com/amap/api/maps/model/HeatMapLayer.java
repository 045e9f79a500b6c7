// Stand-in for the AMap 3D map SDK's HeatMapLayer (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a heat map on the map; it draws nothing. The item at a point gathers the
// data points within one cell size of it: their middle, summed weight and indexes.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;

import java.util.ArrayList;
import java.util.List;

public class HeatMapLayer {
    private final AMap map;
    private final HeatMapLayerOptions options;

    public HeatMapLayer(AMap map, HeatMapLayerOptions options) {
        this.map = map;
        this.options = options;
    }

    public HeatMapItem getHeatMapItem(LatLng point) {
        List<Integer> indexes = new ArrayList<>();
        double intensity = 0;
        double lat = 0;
        double lng = 0;
        for (int i = 0; i < options.data.size(); i++) {
            WeightedLatLng p = options.data.get(i);
            if (AMapUtils.calculateLineDistance(point, p.latLng) <= options.size) {
                indexes.add(i);
                intensity += p.intensity;
                lat += p.latLng.latitude;
                lng += p.latLng.longitude;
            }
        }
        if (indexes.isEmpty()) {
            return null;
        }
        int[] found = new int[indexes.size()];
        for (int i = 0; i < found.length; i++) found[i] = indexes.get(i);
        return new HeatMapItem(new LatLng(lat / found.length, lng / found.length), intensity, found);
    }

    public void destroy() {
        map.removeOverlay(this);
    }
}
