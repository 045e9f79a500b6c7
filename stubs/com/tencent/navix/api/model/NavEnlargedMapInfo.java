// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavEnlargedMapInfo {

    public boolean showing;
    public int distanceToMap;
    public String displayText;
    public String patternUrl;

    public NavEnlargedMapInfo(boolean showing, int distanceToMap, String displayText, String patternUrl) {
        this.showing = showing;
        this.distanceToMap = distanceToMap;
        this.displayText = displayText;
        this.patternUrl = patternUrl;
    }

    public boolean isShowing() {
        return showing;
    }

    public int getDistanceToMap() {
        return distanceToMap;
    }
}
