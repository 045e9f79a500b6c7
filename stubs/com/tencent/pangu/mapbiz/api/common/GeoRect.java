// Stand-in for the Tencent navigation SDK's pangu GeoRect (not served): a geographic rectangle by its
// south-west and north-east corners.
package com.tencent.pangu.mapbiz.api.common;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class GeoRect {
    public GeoCoordinate left_bottom;
    public GeoCoordinate right_top;
}
