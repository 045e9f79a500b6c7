// Stand-in for the Tencent navigation SDK's NavEnlargedMap (not served): an enlarged junction map on a route, filled by the navigator.
package com.tencent.navix.api.model;

public class NavEnlargedMap {
    public final NavRoutePoint routePoint;
    public final int type;
    public final String arrowUrl;
    public final String patternUrl;
    public final boolean valid;

    public NavEnlargedMap(NavRoutePoint routePoint, int type, String arrowUrl, String patternUrl, boolean valid) {
        this.routePoint = routePoint;
        this.type = type;
        this.arrowUrl = arrowUrl;
        this.patternUrl = patternUrl;
        this.valid = valid;
    }
}
