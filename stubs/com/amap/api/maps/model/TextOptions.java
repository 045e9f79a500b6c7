// Stand-in for the AMap 3D map SDK's TextOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): what a text on the map is made with.
package com.amap.api.maps.model;

import android.graphics.Typeface;

public final class TextOptions {
    LatLng position;
    String text;
    int fontColor = 0xff000000;
    int fontSize = 20;
    int backgroundColor = 0xffffffff;
    float rotate;
    float zIndex;
    boolean visible = true;
    int alignX;
    int alignY;
    Typeface typeface = Typeface.DEFAULT;

    public TextOptions() {
    }

    public final TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public final TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public final TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public final TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public final TextOptions backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public final TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public final TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public final TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public final TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }
}
