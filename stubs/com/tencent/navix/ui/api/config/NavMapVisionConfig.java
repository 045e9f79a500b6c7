// Stand-in for the Tencent navigation SDK's NavMapVisionConfig (not served): how the navigation layer frames
// the map, the map paddings (px) kept clear around the layer's own panels, the points an overview must also
// show, and per navigation mode the camera centre as a proportion of the map view (x, y). Built with the
// SDK's defaults: no paddings, no extra points, the camera centre in the middle (0.5, 0.5) in every mode.
package com.tencent.navix.ui.api.config;

import android.util.Pair;

import com.tencent.navix.api.model.NavMode;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class NavMapVisionConfig {
    private final int topPadding;
    private final int bottomPadding;
    private final int leftPadding;
    private final int rightPadding;
    private final List<LatLng> extraPoints;
    private final Map<NavMode, Pair<Float, Float>> proportions;

    private NavMapVisionConfig(Builder builder) {
        topPadding = builder.topPadding;
        bottomPadding = builder.bottomPadding;
        leftPadding = builder.leftPadding;
        rightPadding = builder.rightPadding;
        extraPoints = builder.extraPoints;
        proportions = Collections.unmodifiableMap(new EnumMap<>(builder.proportions));
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public List<LatLng> getExtraPoints() {
        return extraPoints;
    }

    public Map<NavMode, Pair<Float, Float>> getProportions() {
        return proportions;
    }

    public static class Builder {
        private int topPadding;
        private int bottomPadding;
        private int leftPadding;
        private int rightPadding;
        private List<LatLng> extraPoints;
        private final Map<NavMode, Pair<Float, Float>> proportions = new EnumMap<>(NavMode.class);

        Builder() {
            for (NavMode mode : NavMode.values()) {
                proportions.put(mode, new Pair<>(0.5f, 0.5f));
            }
        }

        public NavMapVisionConfig build() {
            return new NavMapVisionConfig(this);
        }
    }
}
