// Stand-in for the Tencent navigation SDK's UI BaseNavLayout (not served): base of the turn-info panel; the
// same hooks as NavBaseView.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

public class BaseNavLayout extends NavBaseView {
    public BaseNavLayout(Context context) {
        super(context);
    }

    public BaseNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
