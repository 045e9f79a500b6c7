// Stand-in for the Tencent navigation SDK's pangu BubbleLayerConfigContainer (not served): where the map may
// place the bubbles of each bubble layer (how many candidate positions, in which directions).
package com.tencent.pangu.mapbiz.api.layer;

public class BubbleLayerConfigContainer {
    public BubbleLayerBaseConfig routeTrafficBubbleConfig = new BubbleLayerBaseConfig();
    public BubbleLayerBaseConfig lightCountdownTimerBubbleConfig = new BubbleLayerBaseConfig();

    public static class BubbleLayerBaseConfig {
        public int displayCandidatePositionCount;
        public int[] displayCandidateDirectionVector;
    }
}
