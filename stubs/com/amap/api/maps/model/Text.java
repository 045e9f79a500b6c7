// Stand-in for the AMap 3D map SDK's Text (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a text the code put on the map; it draws nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Text {
    private static int count;

    private final AMap map;
    private final String id = "Text" + (++count);
    private LatLng position;
    private String text;
    private int fontColor;
    private int fontSize;
    private int backgroundColor;
    private float rotate;
    private float zIndex;
    private boolean visible;

    public Text(AMap map, TextOptions options) {
        this.map = map;
        position = options.position;
        text = options.text;
        fontColor = options.fontColor;
        fontSize = options.fontSize;
        backgroundColor = options.backgroundColor;
        rotate = options.rotate;
        zIndex = options.zIndex;
        visible = options.visible;
    }

    public final String getId() {
        return id;
    }

    public final LatLng getPosition() {
        return position;
    }

    public final void setPosition(LatLng position) {
        this.position = position;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getFontColor() {
        return fontColor;
    }

    public final void setFontColor(int color) {
        this.fontColor = color;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final void setFontSize(int size) {
        this.fontSize = size;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public final float getRotate() {
        return rotate;
    }

    public final void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public final float getZIndex() {
        return zIndex;
    }

    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void remove() {
        map.removeOverlay(this);
    }
}
