// Stand-in for DKPlayer's GestureView (com.dueeeke.videocontroller, not served): the position a
// swipe on the controller points at, shown in the middle of the video while the finger moves.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class GestureView extends FrameLayout implements IControlComponent {
    private static final int SHOW_MS = 1000;

    private ControlWrapper controlWrapper;
    private final TextView positionText;
    private final Runnable hideText;

    public GestureView(Context context) {
        super(context);
        positionText = new TextView(context);
        positionText.setTextColor(Color.WHITE);
        positionText.setBackgroundColor(0x99000000);
        positionText.setVisibility(GONE);
        addView(positionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hideText = () -> positionText.setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    /**
     * A position away from the player's own one comes from a swipe: it is shown for a moment.
     */
    @Override
    public void setProgress(int duration, int position) {
        if (Math.abs(controlWrapper.getCurrentPosition() - position) < SHOW_MS) {
            return;
        }
        positionText.setText(PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime(duration));
        positionText.setVisibility(VISIBLE);
        removeCallbacks(hideText);
        postDelayed(hideText, SHOW_MS);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
