// Stand-in for the Tencent navigation SDK's pangu map-business BubbleDrawDescriptor (not served): what the map
// engine asks to be drawn as a bubble (type, direction, texts, fonts, day/night, density, language).
package com.tencent.pangu.mapbiz.api.resource;

public class BubbleDrawDescriptor {
    protected int bubbleType;
    protected int bubbleDirection;
    protected int optionalType;
    protected boolean dayMode = true;
    protected float mapScreenDensity = 1.0f;
    protected String language = "";
    protected String fontName = "";
    protected String textContent = "";
    protected int fontColor;
    protected int fontSizeForMainTitle;
    protected int fontSizeForSubTitle;

    public int getBubbleType() {
        return bubbleType;
    }

    public int getBubbleDirection() {
        return bubbleDirection;
    }

    public int getOptionalType() {
        return optionalType;
    }

    public boolean isDayMode() {
        return dayMode;
    }

    public float getMapScreenDensity() {
        return mapScreenDensity;
    }

    public String getLanguage() {
        return language;
    }

    public String getFontName() {
        return fontName;
    }

    public String getTextContent() {
        return textContent;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSizeForMainTitle() {
        return fontSizeForMainTitle;
    }

    public int getFontSizeForSubTitle() {
        return fontSizeForSubTitle;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + bubbleType + ", direction=" + bubbleDirection
                + ", dayMode=" + dayMode + ", density=" + mapScreenDensity + ", text=" + textContent + '}';
    }
}
