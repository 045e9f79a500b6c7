// Stand-in for the Tencent navigation SDK's pangu map-business MapLayerDefine (not served): the display level and
// priority bounds of the HD lane layers. The SDK's own values are in no file; these follow the HD layers of
// MapLayerConfig (HD layers show from level 19 to 30) and put the lane layers just above the route layer
// (priority 34000-35000) and below the turn arrows (85000-86000).
package com.tencent.pangu.mapbiz.api.layer;

final class MapLayerDefine {
    private MapLayerDefine() {
    }

    static final class Level {
        static final int HD_LANE_TEXT_MIN = 19;
        static final int HD_LANE_TEXT_MAX = 30;
        static final int HD_TURN_ARROW_MIN = 19;
        static final int HD_TURN_ARROW_MAX = 30;
        static final int HD_LANE_HIGHLIGHT_MIN = 19;
        static final int HD_LANE_HIGHLIGHT_MAX = 30;
    }

    static final class Priority {
        static final int HD_LANE_TEXT_MIN = 36000;
        static final int HD_LANE_TEXT_MAX = 37000;
        static final int HD_LANE_HIGHLIGHT_MIN = 35500;
        static final int HD_LANE_HIGHLIGHT_MAX = 35500;
    }
}
