/*
 * Shows a full-size error panel as a control component of the video controller. It stays hidden
 * until play state -1 arrives, then moves to the front and shows a retry button. Pressing retry
 * logs the click, hides the panel and asks the attached control wrapper to replay; every other
 * play state hides it again. Its touch dispatch keeps the parent from intercepting taps, but hands
 * interception back once a touch moves past the system touch slop.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 播放出错时全屏显示的错误界面
 */

public class ErrorView extends LinearLayout implements IControlComponent {

    /**
     * Set by attach. The retry handler calls replay on it, so attach must have run before a retry
     * click.
     */
    private ControlWrapper controlWrapper;

    public ErrorView(@NonNull Context context) {
        // Delegates to the two-argument constructor, which runs initView.
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        // The panel hides itself before asking for a replay, so it no longer covers the player
        // while playback restarts.
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            TLogExtKt.log("VideoPlayerActivity", "click retry btn.");
            setVisibility(GONE);
            controlWrapper.replay(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //拦截事件传递，避免滑动调节显示调节view
        setClickable(true);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * The overlay's show and hide animation does not apply here; the panel's visibility is driven
     * only by play state.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than -1 hides the panel, so it disappears as soon as playback moves to
        // another state.
        switch (playState) {
            case -1:
                //错误监听
                bringToFront();
                setVisibility(VISIBLE);
                break;

            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Position of the last ACTION_DOWN, used to measure how far a later move has travelled.
     */
    private float lastTouchX;
    private float lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventAction = ev.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // Stops the parent from intercepting on touch-down, so a plain tap reaches the
                // panel and its button.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float absIntervalX = Math.abs(ev.getX() - lastTouchX);
                float absIntervalY = Math.abs(ev.getY() - lastTouchY);
                // Example: with a touch slop of 24 px, a move of 10 px keeps the parent blocked,
                // while 30 px on either axis releases it. Later moves in the same gesture only
                // ever pass false, so the release holds until the next touch-down.
                if (absIntervalX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || absIntervalY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    //滑动超过阈值后，重新允许parent拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
        }
        // Always continues normal dispatch. The flags above change who may intercept the event,
        // not how the panel handles it.
        return super.dispatchTouchEvent(ev);
    }
}
