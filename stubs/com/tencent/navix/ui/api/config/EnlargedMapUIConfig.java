// Stand-in for the Tencent navigation SDK's EnlargedMapUIConfig (not served): the junction close-up's frame.
package com.tencent.navix.ui.api.config;

public class EnlargedMapUIConfig {
    private boolean progressBarEnable;
    private float aspectRatio = 1f;
    private int marginTop;
    private int marginStart;
    private int marginEnd;

    public static Builder builder() {
        return new Builder(null);
    }

    public boolean isProgressBarEnable() { return progressBarEnable; }
    public float getAspectRatio() { return aspectRatio; }
    public int getMarginTop() { return marginTop; }
    public int getMarginStart() { return marginStart; }
    public int getMarginEnd() { return marginEnd; }

    public static class Builder {
        private final EnlargedMapUIConfig c = new EnlargedMapUIConfig();

        public Builder(EnlargedMapUIConfig from) {
            if (from != null) {
                c.progressBarEnable = from.progressBarEnable;
                c.aspectRatio = from.aspectRatio;
                c.marginTop = from.marginTop;
                c.marginStart = from.marginStart;
                c.marginEnd = from.marginEnd;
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
