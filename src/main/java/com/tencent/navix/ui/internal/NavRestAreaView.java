/*
 * Card showing the next one or two highway facilities ahead, with the first one's name and the
 * distance to each. On every drive-data update it reads the facility list and fills the front name
 * and distance. It also fills the second distance when a second entry exists, then derives a
 * visibility state from the two raw names. That state hides or shows the two inner layouts and,
 * through onMeasure, fixes the card's own size, so with no data the view takes no space.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavHighwayFacility;
import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.publish.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class NavRestAreaView extends RouteItem implements NavigationLifecycle {

    /**
     * Pixel sizes shared by every instance. Each constructor converts the same dp values again
     * before any measure can read them.
     */
    private static int fullWidth;
    private static int fullHeight;
    private static int compactHeight;

    /**
     * Values for the VisibilityState annotation. STATE_NONE is the initial state.
     */
    public static final int STATE_FRONT_ONLY = 1;
    public static final int STATE_BOTH = 2;
    public static final int STATE_NONE = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibilityState {}

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RelativeLayout frontLayout;
    private final RelativeLayout behindLayout;
    private final TextView frontNameView;
    private final TextView frontDistanceView;
    private final TextView behindDistanceView;
    private final TextView frontKmView;
    private final TextView behindKmView;

    public NavRestAreaView(Context context) {
        this(context, null);
    }

    public NavRestAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavRestAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fullWidth = DimenUtil.dpToPx(120f);
        fullHeight = DimenUtil.dpToPx(116f);
        compactHeight = DimenUtil.dpToPx(85f);

        // Inflates into this view, so the findViewById lookups below search the inflated layout.
        inflate(context, R.layout.navix_ui_reset_area_layout, this);

        frontLayout = findViewById(R.id.navix_ui_rest_area_front_layout);
        behindLayout = findViewById(R.id.navix_ui_rest_area_behind_layout);
        frontNameView = findViewById(R.id.navix_ui_rest_area_front_name);
        frontDistanceView = findViewById(R.id.navix_ui_rest_txt_front_distance);
        behindDistanceView = findViewById(R.id.navix_ui_rest_area_txt_behind_distance);
        frontKmView = findViewById(R.id.navix_ui_rest_area_txt_front_km);
        behindKmView = findViewById(R.id.navix_ui_rest_area_txt_behind_km);
    }

    /**
     * Starts as STATE_NONE, so the card measures 0x0 until an update arrives with a non-blank
     * front name.
     */
    private int state = STATE_NONE;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so taps reach the child views.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are still measured by the superclass first, then the card's own size ignores
        // the specs. It is 120x116 dp with both rows, 120x85 dp with the front row only, and zero
        // otherwise.
        if (state == STATE_BOTH) {
            setMeasuredDimension(fullWidth, fullHeight);
        } else if (state == STATE_FRONT_ONLY) {
            setMeasuredDimension(fullWidth, compactHeight);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {

    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo naviData) {
        // A null or empty list hides both rows and collapses the card.
        List<NavHighwayFacility> restAreas = naviData.getHighwayFacilities();
        // no data
        if (restAreas == null || restAreas.size() == 0) {
            setRestAreaVisibility(STATE_NONE);
            return;
        }

        NavHighwayFacility front = restAreas.get(0);
        String frontName = front.getName();
        // A null name shows as empty text. A trailing "服务区" is cut at its first occurrence, so
        // "X服务区" shows "X".
        frontName = frontName == null ? "" : frontName;
        if (frontName.endsWith("服务区")) {
            frontName = frontName.substring(0, frontName.indexOf("服务区"));
        }
        frontNameView.setText(frontName);
        int frontDistance = front.getDistance();
        // Entry 0 is the number text and entry 1 the unit text.
        String[] dist = formatDistance(frontDistance);
        frontDistanceView.setText(dist[0]);
        frontKmView.setText(dist[1]);

        // has behind one
        if (restAreas.size() > 1) {
            // Only the second entry's distance is displayed. Its name only decides whether the
            // second row is shown.
            NavHighwayFacility behind = restAreas.get(1);
            int behindDistance = behind.getDistance();
            String[] behindDist = formatDistance(behindDistance);
            behindDistanceView.setText(behindDist[0]);
            behindKmView.setText(behindDist[1]);
            // The state is decided from the unmodified names. A front name equal to just the
            // suffix shows empty text yet still counts as present.
            setRestAreaVisibility(resolveState(front.getName(), behind.getName()));
        } else {
            String behindName = null;
            // Without a second entry the state can only be STATE_FRONT_ONLY or STATE_NONE.
            setRestAreaVisibility(resolveState(front.getName(), behindName));
        }
    }

    /**
     * A blank front name gives STATE_NONE even when the second name is present.
     */
    private int resolveState(String front, String behind) {
        if (isBlank(front)) {
            return STATE_NONE;
        }
        if (isBlank(behind)) {
            return STATE_FRONT_ONLY;
        } else {
            return STATE_BOTH;
        }
    }

    private boolean isBlank(String s) {
        // Only null and the empty string count as blank, so a name made of spaces is treated as
        // present.
        return s == null || s.isEmpty();
    }

    /**
     * Public, so callers can force a state. The layouts are updated on every call, but the stored
     * state and invalidate change only when the value differs.
     */
    public void setRestAreaVisibility(@VisibilityState int state) {
        if (state == STATE_NONE) {
            frontLayout.setVisibility(GONE);
            behindLayout.setVisibility(GONE);
        } else {
            frontLayout.setVisibility(VISIBLE);
            behindLayout.setVisibility(state == STATE_FRONT_ONLY ? GONE : VISIBLE);
        }

        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    /**
     * Splits the text from LicenseManager.formatDistance into number and unit by its trailing
     * unit, so "1.2公里" gives ["1.2", "公里"]. Text ending in neither unit leaves both entries null,
     * and those nulls go straight to setText.
     */
    private String[] formatDistance(int distance) {
        String disttance = LicenseManager.formatDistance(distance);
        String[] result = new String[2];
        if (disttance.endsWith("米")) {
            result[0] = disttance.substring(0, disttance.indexOf("米"));
            result[1] = "米";
        } else if (disttance.endsWith("公里")) {
            result[0] = disttance.substring(0, disttance.indexOf("公里"));
            result[1] = "公里";
        }
        return result;
    }
}
