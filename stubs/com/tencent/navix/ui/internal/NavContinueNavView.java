// Stand-in for the Tencent navigation SDK's UI NavContinueNavView (not served): the "continue navigation"
// button that the layer shows while the map does not follow the car; a tap brings the map back to the car.
// Here a plain text button (继续导航).
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class NavContinueNavView extends TextView {
    public NavContinueNavView(Context context) {
        this(context, null);
    }

    public NavContinueNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("继续导航");
    }
}
