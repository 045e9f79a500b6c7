// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

public class NavLaneInfo {
    public int num;
    public Bitmap guideLaneBitmap;

    public NavLaneInfo(Bitmap guideLaneBitmap, int num) {
        this.guideLaneBitmap = guideLaneBitmap;
        this.num = num;
    }

    public int getNum() { return num; }
    public Bitmap getGuideLaneBitmap() { return guideLaneBitmap; }
}
