/*
 * Manages a lazily inflated panel of three voice broadcast buttons (mute, simple, detailed), and
 * its single selected button mirrors an integer mode saved in preferences. The first show inflates
 * the ViewStub, wires the click handler, restores the saved mode and applies any night mode flag
 * set earlier. A click maps the button to a mode, updates the selection, saves the mode and
 * notifies the listener. Night mode can be pushed at any time; before inflation the flag is only
 * remembered.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;

import map.navi2.PreferenceHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.navi.view.CommonButtonView;
import com.briletia.driver.maplib.R;

/**
 * @Description :  语音播报控件
 */
public class BroadcastController implements NightModeAware, View.OnClickListener {
    /**
     * Inflated at most once; container stays null until the first show, and the button fields
     * depend on it.
     */
    public ViewStub viewStub;
    public ViewGroup container;
    public CommonButtonView muteButton;     //静音
    public CommonButtonView simpleButton;   //简洁
    public CommonButtonView detailButton;   //详细
    public boolean nightMode;
    public BroadcastModeListener listener;
    /**
     * Slides the panel horizontally from two thirds of its own width to its resting place, so it
     * enters from the right.
     */
    public TranslateAnimation slideAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0.667f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.000f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.000f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.000f
    );

    public BroadcastController(ViewStub viewStub, BroadcastModeListener listener) {
        this.viewStub = viewStub;
        this.listener = listener;
        slideAnimation.setDuration(300);
    }

    public void show() {
        // A ViewStub can be inflated only once, so inflation runs only while container is still
        // null.
        if (container == null) {
            inflateViews();
        }
        container.setVisibility(View.VISIBLE);
        slideAnimation.setDuration(300);
        container.startAnimation(slideAnimation);
    }

    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public final void inflateViews() {
        container = (ViewGroup) viewStub.inflate();
        muteButton = container.findViewById(R.id.navi_broadcast_mute);
        simpleButton = container.findViewById(R.id.navi_broadcast_simple);
        detailButton = container.findViewById(R.id.navi_broadcast_detail);
        muteButton.setOnClickListener(this);
        simpleButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        // Restores the last saved mode, or 2 (detailed) when nothing has been saved yet.
        int broadcastMode = PreferenceHelper.getInstance(container.getContext())
                .getInt("key_broadcast_mode", 2);
        // Applies the flag remembered by processNightMode, which skips styling while the container
        // does not exist.
        processNightMode(nightMode);
        updateModeSelection(broadcastMode);
    }

    /**
     * @Description :  播报模式选择   1:简洁模式   2:详细模式   3:静音模式
     * @Param : mode
     * @Return : void
     */
    public final void updateModeSelection(int mode) {
        // For 1, 2 or 3 exactly one button ends up selected; any other value leaves the previous
        // selection as it was. The buttons are null until inflateViews has run.
        switch (mode) {
            case 3:
                muteButton.setSelected(true);
                simpleButton.setSelected(false);
                detailButton.setSelected(false);
                break;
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
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A rapid repeat click is still reported to analytics but changes no mode.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int mode;
        if (v.getId() == R.id.navi_broadcast_mute) {
            mode = 3;
        } else if (v.getId() == R.id.navi_broadcast_simple) {
            mode = 1;
        } else {
            // Any view other than mute or simple, in practice the detailed button, yields mode 2.
            mode = 2;
        }

        updateModeSelection(mode);
        // Saved under the same key that inflateViews reads, so the choice is restored when the
        // panel is inflated again.
        PreferenceHelper.getInstance(viewStub.getContext()).putInt("key_broadcast_mode", mode);
        if (listener != null) {
            listener.onModeChanged(mode);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void processNightMode(boolean nightMode) {
        // Stored before the null check so that a later inflation can apply it.
        this.nightMode = nightMode;
        if (container == null) {
            return;
        }
        container.setBackgroundResource(nightMode ?
                R.drawable.navi_btn_bg_night_selector : R.drawable.navi_btn_bg_day_selector);
        muteButton.applyTheme(nightMode);
        simpleButton.applyTheme(nightMode);
        detailButton.applyTheme(nightMode);
    }

    public interface BroadcastModeListener {
        void onModeChanged(int mode);
    }
}
