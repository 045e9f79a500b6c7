// Stand-in for the Tencent navigation SDK's UI NavImageButtonView (not served): base of the round icon
// buttons of the navigation panel. Subclasses pick their icon again on a day/night change.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.navix.api.model.NavDayNightStatus;

public class NavImageButtonView extends ImageView implements DayNightStatusListener {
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
}
