// Stand-in for the Tencent navigation SDK's RouteMarkerStyleConfig (not served): start, destination and way point markers.
package com.tencent.navix.api.config;

import java.util.HashMap;
import java.util.Map;

public class RouteMarkerStyleConfig {
    public BitmapCreator startMarker, startPointMarker, destMarker, destPointMarker, waypointMarker;
    /** Markers for single way points, by the search id of the point. */
    public Map<String, BitmapCreator> specificMarkerStyle = new HashMap<>();

    public BitmapCreator getDefaultMakerOfStart() { return startMarker; }
    public BitmapCreator getDefaultCircleOfStart() { return startPointMarker; }
    public BitmapCreator getDefaultMarkerOfDest() { return destMarker; }
    public BitmapCreator getDefaultCircleOfDest() { return destPointMarker; }
    public BitmapCreator getDefaultMarkerOfWaypoint() { return waypointMarker; }
    public Map<String, BitmapCreator> getSpecificMarkerStyle() { return specificMarkerStyle; }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final RouteMarkerStyleConfig c = new RouteMarkerStyleConfig();

        public Builder setDefaultMakerOfStart(BitmapCreator marker, BitmapCreator point) {
            c.startMarker = marker;
            c.startPointMarker = point;
            return this;
        }

        public Builder setDefaultMarkerOfDest(BitmapCreator marker, BitmapCreator point) {
            c.destMarker = marker;
            c.destPointMarker = point;
            return this;
        }

        public Builder setDefaultMarkerOfWaypoint(BitmapCreator marker) {
            c.waypointMarker = marker;
            return this;
        }

        public RouteMarkerStyleConfig build() { return c; }
    }
}
