/*
 * Location item showing the current road name and, when the route reports one, its speed limit. It
 * stays hidden until the first drive-data update that carries main route data, which makes it
 * visible and sets the text and paddings. After that, mode changes show or hide it by the
 * camera-animation flag alone. Stopping navigation resets the name to "--", hides the speed and
 * hides the view.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.publish.R;

public class NavRoadLimitView extends LocationItem implements NavigationLifecycle, DayNightStatusListener,
NavModeListener {

    private TextView speedView;
    private TextView roadNameView;

    public NavRoadLimitView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NavRoadLimitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavRoadLimitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor after the superclass constructor. The paddings set here must
     * exist before the first data update reads them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_road_limit, this);
        speedView = findViewById(R.id.navix_ui_road_limit_speed);
        roadNameView = findViewById(R.id.navix_ui_road_limit_road_name);
        horizontalPadding = DimenUtil.dpToPx(6f);
        speedPadding = DimenUtil.dpToPx(36f);
        // Hidden until data with a main route arrives.
        setVisibility(GONE);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    /**
     * These initializers run before the constructor body, so the dp values set by initViews are
     * not overwritten by the zeros.
     */
    private int horizontalPadding = 0;
    private int speedPadding = 0;

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo naviData) {
        NavDriveRouteData routeData = naviData.getMainRouteData();
        // Without main route data the view keeps whatever visibility and text it had.
        if (routeData == null) {
            return;
        }
        setVisibility(VISIBLE);
        String currRoadName = routeData.getCurrRoadName();
        roadNameView.setText(currRoadName);
        int limitSpeed = routeData.getLimitSpeed();
        // A limit of 0 or less counts as none. The speed text is then hidden and the name gets 6
        // dp on both sides instead of 36 dp on the left.
        if (limitSpeed > 0) {
            speedView.setVisibility(VISIBLE);
            speedView.setText(String.valueOf(limitSpeed));
            roadNameView.setPadding(speedPadding, 0, horizontalPadding, 0);
        } else {
            speedView.setVisibility(GONE);
            roadNameView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }


    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
        // Returns to the same layout as the no-limit case and hides the whole view until data
        // arrives again.
        roadNameView.setText("--");
        speedView.setVisibility(GONE);
        roadNameView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setVisibility(GONE);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus newStatus) {
        // Only the road name's colour and background are re-resolved for the new theme.
        roadNameView.setTextColor(
                getResources().getColor(
                        NightThemeResolver.resolveNightColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        roadNameView.setBackgroundResource(NightThemeResolver.resolveNightDrawable(getContext(), R.drawable.navix_ui_bg_white_r6));
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean isCameraAnimation) {
        // The mode value itself is ignored, and visibility follows only the camera-animation flag.
        if (isCameraAnimation) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
