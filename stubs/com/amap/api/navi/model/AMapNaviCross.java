// Stand-in for the AMap navigation SDK's AMapNaviCross (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// data the engine reports; the stand-in engine reports none of this kind.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class AMapNaviCross {
    private Bitmap bitmap;
    private int height;
    private int width;

    public Bitmap getBitmap() {
        return bitmap;
    }
    public int getHeight() {
        return height;
    }
    public int getWidth() {
        return width;
    }
}
