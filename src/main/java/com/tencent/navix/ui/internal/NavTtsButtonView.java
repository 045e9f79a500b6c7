/*
 * Voice prompt toggle button whose icon shows the open/closed state and follows the day/night
 * theme. setTtsOn stores the state and picks the theme-resolved icon. onDayNightStatusChange lets
 * the base class react first, then re-applies the stored state so the icon is resolved again for
 * the new theme.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.publish.R;

public class NavTtsButtonView extends NavImageButtonView {

    private boolean ttsOn;

    public NavTtsButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcon();
    }

    public NavTtsButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIcon();
    }

    public NavTtsButtonView(Context context) {
        super(context);
        initIcon();
    }

    private void initIcon() {
        // Sets the plain open drawable without theme resolution; the resolved icon appears after
        // setTtsOn or a day/night status change.
        setImageResource(R.drawable.navix_ui_icon_tts_open);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        super.onDayNightStatusChange(status);
        // Re-runs the setter with the stored state, since only this field records which icon to
        // re-resolve.
        setTtsOn(ttsOn);
    }

    public void setTtsOn(boolean on) {
        ttsOn = on;
        if (on) {
            setImageResource(NightThemeResolver.resolveNightDrawable(getContext(), R.drawable.navix_ui_icon_tts_open));
        } else {
            setImageResource(NightThemeResolver.resolveNightDrawable(getContext(), R.drawable.navix_ui_icon_tts_closed));
        }
    }
}
