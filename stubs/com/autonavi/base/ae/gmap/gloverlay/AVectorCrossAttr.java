// Stand-in for the AMap map engine's AVectorCrossAttr (in place of the served navi-3dmap, whose native map engine does not run on the JVM):
// the look of a vector junction picture, kept as set.
package com.autonavi.base.ae.gmap.gloverlay;

import android.graphics.Rect;

public class AVectorCrossAttr {
    public Rect stAreaRect;
    public boolean dayMode;
    public int fArrowBorderWidth;
    public int fArrowLineWidth;
    public int stAreaColor;
    public int stArrowBorderColor;
    public int stArrowLineColor;
    public AVectorCrossAttr() {
    }
}
