// Stand-in for the Tencent navigation SDK's ViewMarginConfig (not served): the extra top margin (px) of the
// navigation layer's top panel, e.g. to clear the app's own title bar.
package com.tencent.navix.ui.api.config;

public class ViewMarginConfig {
    private final int extraMarginTop;

    public ViewMarginConfig(int extraMarginTop) {
        this.extraMarginTop = extraMarginTop;
    }

    public int getExtraMarginTop() {
        return extraMarginTop;
    }
}
