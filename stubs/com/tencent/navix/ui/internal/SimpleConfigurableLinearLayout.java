// Stand-in for the Tencent navigation SDK's UI SimpleConfigurableLinearLayout (not served): base of the
// LinearLayout panels the app may switch on or off (enable keeps the switch in enabled, which the panel
// checks before it shows anything) and that the layer hands the navigation map (null when taken away).
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.navix.core.map.MapApi;

public class SimpleConfigurableLinearLayout extends LinearLayout implements ComponentEnabler {
    protected boolean enabled = true;

    public SimpleConfigurableLinearLayout(Context context) {
        super(context);
    }

    public SimpleConfigurableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleConfigurableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void enable(boolean enable) {
        enabled = enable;
    }

    /** Hands the panel the navigation map once it is bound; null when unbound. */
    public void onMapApiInjected(MapApi mapApi) {
    }
}
