/*
 * Drives a three-button broadcast-mode selector that is inflated from a ViewStub the first time
 * show is called. A click stores the chosen mode in SP under "key_broadcast_mode" and reports it
 * to the listener. Inflation reads the stored mode back, defaulting to 2, to mark the matching
 * button. Night mode can be set before inflation: the flag is kept and applied once the views
 * exist.
 */
package com.briletia.car.driver.order.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.car.driver.navi.view.CommonButtonView;
import com.briletia.car.driver.navi.view.DayNightView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.utils.SP;

public class BroadcastViewHolder implements DayNightView, View.OnClickListener {

    private OnBroadcastListener broadcastListener;
    private ViewStub viewStub;

    /**
     * Null until the first show; hide and processNightMode leave the views alone until then.
     */
    private ViewGroup rootView;
    private CommonButtonView muteButton;
    private CommonButtonView simpleButton;
    private CommonButtonView detailButton;
    private boolean nightMode;

    /**
     * Starts two-thirds of the view's own width to the right and slides back to its resting place;
     * the duration is set to 300 ms.
     */
    private TranslateAnimation slideAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.667f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

    public BroadcastViewHolder(ViewStub viewStub, OnBroadcastListener broadcastListener) {
        this.viewStub = viewStub;
        this.broadcastListener = broadcastListener;
        slideAnimation.setDuration(300);
    }

    private void inflateView() {
        // ViewStub.inflate can run only once, and the rootView null check in show limits it to a
        // single call.
        rootView = (ViewGroup) viewStub.inflate();
        muteButton = rootView.findViewById(R.id.navi_broadcast_mute);
        simpleButton = rootView.findViewById(R.id.navi_broadcast_simple);
        detailButton = rootView.findViewById(R.id.navi_broadcast_detail);

        muteButton.setOnClickListener(this);
        simpleButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        SP sharedPrefs = new SP(rootView.getContext());
        int mode = sharedPrefs.getInt("key_broadcast_mode", 2);
        // Applies the night flag saved by earlier processNightMode calls, now that the buttons
        // exist.
        processNightMode(nightMode);
        updateModeSelection(mode);
    }

    // Broadcast modes: 1 simple, 2 detail, 3 mute.
    private void updateModeSelection(int mode) {
        // Any other mode value leaves all three selection states as they were.
        switch (mode) {
            case 1:
                muteButton.setSelected(false);
                simpleButton.setSelected(true);
                detailButton.setSelected(false);
                break;
            case 2:
                muteButton.setSelected(false);
                simpleButton.setSelected(false);
                detailButton.setSelected(true);
                break;
            case 3:
                muteButton.setSelected(true);
                simpleButton.setSelected(false);
                detailButton.setSelected(false);
                break;
        }
    }

    public void show() {
        if (rootView == null) {
            inflateView();
        }
        rootView.setVisibility(View.VISIBLE);
        slideAnimation.setDuration(300);
        rootView.startAnimation(slideAnimation);
    }

    /**
     * Hiding only sets GONE, with no animation; show replays the slide on every call.
     */
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A rapid repeat click is still tracked but does not change the mode.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Starts at 2, so any id other than mute or simple, including the detail button, selects
        // detail.
        int mode = 2;
        if (view.getId() == R.id.navi_broadcast_mute) {
            mode = 3;
        } else if (view.getId() == R.id.navi_broadcast_simple) {
            mode = 1;
        }

        // Selection, storage and the listener call all run even when the clicked mode is already
        // the current one.
        updateModeSelection(mode);
        SP sharedPrefs = new SP(viewStub.getContext());
        sharedPrefs.putInt("key_broadcast_mode", mode);

        if (broadcastListener != null) {
            broadcastListener.onBroadcastModeChanged(mode);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void processNightMode(boolean night) {
        // Stored first so a later inflateView can apply it.
        nightMode = night;

        if (rootView == null) {
            return;
        }

        rootView.setBackgroundResource(night ? R.drawable.navi_btn_bg_night_selector : R.drawable.navi_btn_bg_day_selector);
        muteButton.applyTheme(night);
        simpleButton.applyTheme(night);
        detailButton.applyTheme(night);
    }

    public interface OnBroadcastListener {

        void onBroadcastModeChanged(int mode);
    }
}
