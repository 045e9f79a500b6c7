// Stand-in for the Tencent navigation SDK's RouteElementConfig (not served): which route elements the
// map-business layers show (turn arrows and their look, camera markers and distances, traffic bubbles,
// traffic lights). A built config shows them all.
package com.tencent.navix.api.config;

public class RouteElementConfig {
    private boolean turnArrowEnable = true;
    private TurnArrowConfig turnArrowConfig = TurnArrowConfig.builder().build();
    private boolean cameraMarkerEnable = true;
    private boolean cameraDistanceEnable = true;
    private boolean trafficBubbleEnable = true;
    private boolean trafficLightEnable = true;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isTurnArrowEnable() { return turnArrowEnable; }
    public TurnArrowConfig getTurnArrowConfig() { return turnArrowConfig; }
    public boolean isCameraMarkerEnable() { return cameraMarkerEnable; }
    public boolean isCameraDistanceEnable() { return cameraDistanceEnable; }
    public boolean isTrafficBubbleEnable() { return trafficBubbleEnable; }
    public boolean isTrafficLightEnable() { return trafficLightEnable; }

    public static class Builder {
        private final RouteElementConfig c = new RouteElementConfig();

        public RouteElementConfig build() { return c; }
    }
}
