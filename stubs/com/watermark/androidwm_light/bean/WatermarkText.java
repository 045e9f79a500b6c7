// Stand-in for androidwm-light's WatermarkText (library not served): one text mark, placed by
// fractions of the background's size.
package com.watermark.androidwm_light.bean;

public class WatermarkText {

    public final String text;
    public double positionX;
    public double positionY;
    public int textAlpha = 255;
    public double textSize = 20;
    public double rotation;
    public int textColor = 0xFF000000;

    public WatermarkText(String text) {
        this.text = text;
    }

    /** Left edge as a fraction of the background width. */
    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    /** Top edge as a fraction of the background height. */
    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    /** Alpha 0..255. */
    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    /** Text size in sp. */
    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Rotation in degrees around the text's start. */
    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
