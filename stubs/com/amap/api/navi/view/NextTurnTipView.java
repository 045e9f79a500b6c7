// Stand-in for the AMap navigation SDK's NextTurnTipView (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): the next turn's picture; it keeps the turn's icon type (the
// SDK's turn pictures are not here) and shows the bitmap the code gives it.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {
    private int iconType;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
