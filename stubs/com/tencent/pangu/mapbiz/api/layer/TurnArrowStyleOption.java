// Stand-in for the Tencent navigation SDK's pangu TurnArrowStyleOption (not served): the look of the route's
// turn arrows (size and day/night colours of roof, edge, wall and shadow) and whether they show.
package com.tencent.pangu.mapbiz.api.layer;

public class TurnArrowStyleOption {
    public float width_scale;
    public float height_scale;
    public int roof_color_day;
    public int roof_color_night;
    public int edge_color_day;
    public int edge_color_night;
    public int wall_color_day;
    public int wall_color_night;
    public int shadow_color_day;
    public int shadow_color_night;
    public boolean visible;
}
