/*
 * Image button whose icon shows whether the map is in overview mode. In MODE_OVERVIEW it shows the
 * exit-preview drawable, and in every other mode it shows the preview drawable, each resolved
 * through NightThemeResolver for the current theme. It keeps the last mode from onNavModeChange so
 * that a later day/night change can redraw the matching icon. All three constructors start from
 * MODE_3D_TOWARDS_UP and set the icon at once.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.publish.R;

public class NavPreviewButtonView extends NavImageButtonView implements NavModeListener {

    /**
     * Last mode received, kept so onDayNightStatusChange can pick the icon again without waiting
     * for the next mode change.
     */
    private NavMode navMode;

    public NavPreviewButtonView(Context context) {
        super(context);
        this.navMode = NavMode.MODE_3D_TOWARDS_UP;
        updateIconForMode(navMode);
    }

    public NavPreviewButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.navMode = NavMode.MODE_3D_TOWARDS_UP;
        updateIconForMode(navMode);
    }

    public NavPreviewButtonView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.navMode = NavMode.MODE_3D_TOWARDS_UP;
        updateIconForMode(navMode);
    }

    private void updateIconForMode(NavMode navMode) {
        if (navMode == NavMode.MODE_OVERVIEW) {
            setImageResource(NightThemeResolver.resolveNightDrawable(getContext(), R.drawable.navix_ui_icon_preview_exit));
        } else {
            setImageResource(NightThemeResolver.resolveNightDrawable(getContext(), R.drawable.navix_ui_icon_preview));
        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus newStatus) {
        super.onDayNightStatusChange(newStatus);
        // Runs after the superclass handler, so the same mode's drawable is resolved again against
        // the new theme.
        updateIconForMode(navMode);
    }

    // ==================== NavModeListener ====================

    @Override
    public void onNavModeChange(NavMode navMode, boolean isCameraAnimation) {
        this.navMode = navMode;
        updateIconForMode(navMode);
    }

}
