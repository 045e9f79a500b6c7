// Stand-in for the Tencent navigation SDK's UI ProgressBar (not served): a bar that shows a fraction (0 to 1)
// of its length, here the framework's ProgressBar with the fraction set over its max.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBar extends android.widget.ProgressBar {
    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(Math.max(0F, Math.min(1F, progress)) * getMax()));
    }
}
