// Stand-in for the Tencent navigation SDK's pangu ColorRouteStyleOptionEx (not served): the textured
// route-line style, one texture list for each of main/assist (backup) route by day and by night.
package com.tencent.pangu.mapbiz.api.layer;

import java.util.ArrayList;

public class ColorRouteStyleOptionEx {
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_main_day;
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_main_night;
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_assist_day;
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_assist_night;

    /** A texture (by the image name the engine loads) and the line width it is drawn at. */
    public static class RouteTextureStyleAtScale {
        public String image_name;
        public int width;
    }
}
