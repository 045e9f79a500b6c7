// Stand-in for the Tencent navigation SDK's UI NavImageButtonView (not served): base of the round icon
// buttons of the navigation panel. Subclasses pick their icon again on a day/night change. The app may switch
// a button off (enable(false)): it then stays hidden whatever visibility the layer asks for, and shows the
// last asked one when switched on.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.navix.api.model.NavDayNightStatus;

public class NavImageButtonView extends ImageView implements DayNightStatusListener, ComponentEnabler {
    private boolean disabled;
    private int requestedVisibility;

    public NavImageButtonView(Context context) {
        super(context);
    }

    public NavImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavImageButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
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
