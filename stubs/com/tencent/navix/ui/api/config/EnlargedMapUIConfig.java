// Stand-in for the Tencent navigation SDK's EnlargedMapUIConfig (not served): the junction close-up's frame.
// The close-up's four corner radii (px) are set by no caller here, so they stay 0 (square corners).
package com.tencent.navix.ui.api.config;

public class EnlargedMapUIConfig {
    private boolean progressBarEnable;
    private float aspectRatio = 1f;
    private int marginTop;
    private int marginStart;
    private int marginEnd;
    private int roundCornerLeftTop;
    private int roundCornerRightTop;
    private int roundCornerRightBottom;
    private int roundCornerLeftBottom;

    public static Builder builder() {
        return new Builder(null);
    }

    public boolean isProgressBarEnable() { return progressBarEnable; }
    public float getAspectRatio() { return aspectRatio; }
    public int getMarginTop() { return marginTop; }
    public int getMarginStart() { return marginStart; }
    public int getMarginEnd() { return marginEnd; }
    public int getRoundCornerLeftTop() { return roundCornerLeftTop; }
    public int getRoundCornerRightTop() { return roundCornerRightTop; }
    public int getRoundCornerRightBottom() { return roundCornerRightBottom; }
    public int getRoundCornerLeftBottom() { return roundCornerLeftBottom; }

    public static class Builder {
        private final EnlargedMapUIConfig c = new EnlargedMapUIConfig();

        public Builder(EnlargedMapUIConfig from) {
            if (from != null) {
                c.progressBarEnable = from.progressBarEnable;
                c.aspectRatio = from.aspectRatio;
                c.marginTop = from.marginTop;
                c.marginStart = from.marginStart;
                c.marginEnd = from.marginEnd;
                c.roundCornerLeftTop = from.roundCornerLeftTop;
                c.roundCornerRightTop = from.roundCornerRightTop;
                c.roundCornerRightBottom = from.roundCornerRightBottom;
                c.roundCornerLeftBottom = from.roundCornerLeftBottom;
            }
        }

        public Builder setProgressBarEnable(boolean enable) { c.progressBarEnable = enable; return this; }
        public Builder setAspectRatio(float ratio) { c.aspectRatio = ratio; return this; }

        public Builder setMargins(int top, int start, int end) {
            c.marginTop = top;
            c.marginStart = start;
            c.marginEnd = end;
            return this;
        }

        public EnlargedMapUIConfig build() { return c; }
    }
}
