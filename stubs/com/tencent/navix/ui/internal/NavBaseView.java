// Stand-in for the Tencent navigation SDK's UI NavBaseView (not served): base of the navigation panels, a
// FrameLayout that is bound to/unbound from a navigator and told when guidance starts and stops. Every hook
// does nothing here; the panels override what they need. The app may switch a panel off (enable(false)): it
// then stays hidden whatever visibility the layer asks for, and shows the last asked one when switched on.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavBaseView extends FrameLayout implements NavigationLifecycle, ComponentEnabler {
    private boolean disabled;
    private int requestedVisibility;

    public NavBaseView(Context context) {
        super(context);
    }

    public NavBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onViewBound() {
    }

    public void onViewUnBound() {
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
    }

    @Override
    public void enable(boolean enable) {
        if (enable != disabled) {
            return;
        }
        if (!enable) {
            requestedVisibility = getVisibility();
        }
        disabled = !enable;
        super.setVisibility(disabled ? GONE : requestedVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        if (disabled) {
            requestedVisibility = visibility;
            visibility = GONE;
        }
        super.setVisibility(visibility);
    }
}
