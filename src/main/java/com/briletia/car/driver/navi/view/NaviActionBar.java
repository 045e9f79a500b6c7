/*
 * Bottom bar of the navigation screen. It has an exit button and a container that shows either the
 * remaining distance and time or a continue-navigation prompt. The host view calls updateNaviInfo
 * for the figures and setContinueNaviVisible when the show mode changes. The container's tag
 * records which of the two states it is in, and a click on the container asks the host for show
 * mode 0 only when the bar is collapsed.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.maplib.R;

/**
 * 底部的action
 */
public class NaviActionBar extends LinearLayout implements View.OnClickListener {
    private ImageView exitButton;
    private ViewGroup actionBarContainer;
    private TextView retainDistanceView;
    private TextView retainTimeView;
    private TextView continueNaviView;
    /**
     * Set by the host through setHostNaviView; while it is null, clicks only get tracked.
     */
    private LandVehicleNaviView hostNaviView;


    /**
     * 显示继续导航的状态
     */
    private static final int STATE_COLLAPSED = 1;

    /**
     * 正常状态
     */
    private static final int STATE_EXPANDED = 2;

    public NaviActionBar(Context context) {
        super(context);
        initView(context);
    }

    public NaviActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_navi_action_bar, this);

        exitButton = (ImageView) findViewById(R.id.iv_navi_exit);
        actionBarContainer = (ViewGroup) findViewById(R.id.ll_navi_action_bar);
        retainDistanceView = (TextView) findViewById(R.id.tv_retain_distance);
        retainTimeView = (TextView) findViewById(R.id.tv_retain_time);
        continueNaviView = (TextView) findViewById(R.id.tv_continue_navi);

        exitButton.setOnClickListener(this);
        actionBarContainer.setOnClickListener(this);

        // The tag starts in the expanded state, so a click before any show-mode change does
        // nothing. onClick unboxes the tag, so it must always hold one of the two state constants.
        actionBarContainer.setTag(NaviActionBar.STATE_EXPANDED);
    }

    /**
     * 每次刷新到最新的时候，应该如何呈现
     */
    public void updateNaviInfo(NaviInfo naviInfo) {
        int retainDistance = naviInfo.getPathRetainDistance();
        int retainTime = naviInfo.getPathRetainTime();

        // Over 5400 seconds the time is shown in hours with one decimal, for example 7200 gives
        // 2.0小时. Otherwise minutes are rounded up: 61 gives (61 + 59) / 60 = 2, and 5400 gives 90.
        if (retainTime > 5400) {
            retainTimeView.setText(String.format("%.1f小时", (retainTime / 3600f)));
        } else {
            retainTimeView.setText(String.format("%d分钟", (retainTime + 59) / 60));
        }


        // Above 1000 metres the distance is shown in kilometres, for example 1500 gives 1.5公里;
        // exactly 1000 stays as 1000米.
        if (retainDistance > 1000) {
            retainDistanceView.setText(String.format("%.1f公里", (retainDistance / 1000f)));
        } else {
            retainDistanceView.setText(String.format("%d米", retainDistance));
        }
    }


    /**
     * 根据显示板块的形态而调整
     */
    public void setContinueNaviVisible(boolean visible) {
        if (visible) {
            retainDistanceView.setVisibility(GONE);
            retainTimeView.setVisibility(GONE);
            continueNaviView.setVisibility(VISIBLE);
            // onClick checks this tag, so it must change together with the visibility.
            actionBarContainer.setTag(NaviActionBar.STATE_COLLAPSED);
        } else {
            retainDistanceView.setVisibility(VISIBLE);
            retainTimeView.setVisibility(VISIBLE);
            continueNaviView.setVisibility(GONE);
            actionBarContainer.setTag(NaviActionBar.STATE_EXPANDED);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_navi_action_bar) {
            // A click on the container returns to show mode 0 only in the collapsed state; in the
            // expanded state the click is only tracked.
            if (hostNaviView != null && (int) actionBarContainer.getTag() == STATE_COLLAPSED) {
                hostNaviView.setShowMode(0);
            }
        } else if (id == R.id.iv_navi_exit) {
            if (hostNaviView != null) {
                hostNaviView.onExitClicked();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setExitShow(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        exitButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHostNaviView(LandVehicleNaviView hostNaviView) {
        this.hostNaviView = hostNaviView;
    }
}
