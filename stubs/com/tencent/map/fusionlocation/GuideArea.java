// Stand-in for the Tencent fusion-location SDK's GuideArea (not served): a guide area handed to the route matcher.
// Its callers (the RmJni bridge) only name the convex-point type.
package com.tencent.map.fusionlocation;

public class GuideArea {

    /** One convex point of the area. */
    public static class GeoCoordinateZ {
    }
}
