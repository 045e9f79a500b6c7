/*
 * Image button that shows a road-change icon chosen from an integer turn type, falling back to the
 * reroute icon. setTurnType stores the code and picks the drawable. A day/night change replays the
 * stored code so the icon is resolved again for the new theme. The constructors set the plain
 * reroute drawable directly.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.publish.R;

/**
 * Image button showing the reroute icon, or a bridge / road change icon for the current turn type.
 */
public class NavRerouteButtonView extends NavImageButtonView {

    /**
     * Last code passed to setTurnType. It starts at 0, which the switch below maps to the reroute
     * icon.
     */
    public int turnType;

    public NavRerouteButtonView(Context context) {
        super(context);
        setDefaultIcon();
    }

    public NavRerouteButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDefaultIcon();
    }

    public NavRerouteButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultIcon();
    }

    private void setDefaultIcon() {
        this.setImageResource(R.drawable.navix_ui_icon_reroute);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus newStatus) {
        super.onDayNightStatusChange(newStatus);
        // Replaying the stored code re-resolves the same drawable against the new theme.
        setTurnType(turnType);
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
        int icon;
        // 1 and 2 give bridge up and bridge down, 3 and 6 the main-road drawable, 4 and 7 the
        // slied-road drawable, and 5 the opposite-road drawable. Any other code, such as 0 or -1,
        // gives the reroute icon.
        switch (turnType) {
            case 1:
                icon = R.drawable.navix_ui_icon_change_bridge_up;
                break;
            case 2:
                icon = R.drawable.navix_ui_icon_change_bridge_down;
                break;
            case 3:
            case 6:
                icon = R.drawable.navix_ui_icon_change_road_main;
                break;
            case 4:
            case 7:
                icon = R.drawable.navix_ui_icon_change_road_slied;
                break;
            case 5:
                icon = R.drawable.navix_ui_icon_change_road_opposite;
                break;
            default:
                icon = R.drawable.navix_ui_icon_reroute;
                break;
        }
        this.setImageResource(NightThemeResolver.resolveNightDrawable(getContext(), icon));
    }
}
