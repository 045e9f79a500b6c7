// Stand-in for the Tencent navigation SDK's pangu ColorRouteStyleOption (not served): the plain route-line
// style; here only the spacing of the flow arrows.
package com.tencent.pangu.mapbiz.api.layer;

public class ColorRouteStyleOption {
    public int route_flow_arrow_spacing;
}
