/*
 * Draws the video study player's bottom controls: a progress bar with elapsed and total time text,
 * a play icon shown while paused, and a bottom-sheet panel for picking 1.0x, 1.5x or 2.0x speed.
 * The player library hands over its ControlWrapper through attach, then drives the view through
 * onPlayStateChanged and setProgress. Clicks return through onClick, which moves the tick icon,
 * sets the speed on the wrapper and collapses the sheet. The view stays hidden until playback
 * starts, and selectedSpeedViewId remembers which speed row carries the tick.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.socks.library.KLog;
import com.briletia.taxidriver.home.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener {
    private static final String TAG = "VodControlView";

    /**
     * Set by attach. The speed rows in onClick and the playing state in onPlayStateChanged use it
     * directly, so attach has to run before either.
     */
    public ControlWrapper controlWrapper;

    /**
     * Zero means no speed row has been chosen yet, and syncSpeedSelection then derives one from
     * the player's current speed.
     */
    private int selectedSpeedViewId;
    /**
     * When true, setProgress reports the full duration whatever position the player passes.
     */
    private boolean completed = false;

    private final TextView progressText;
    private final ProgressBar bottomProgress;
    private final LinearLayout speedLayout;
    private final TextView speedText;
    private final ImageView speedSelectedIcon;
    private final ImageView playIcon;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays hidden until the playing state makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        progressText = findViewById(R.id.tv_bottom_progress);
        bottomProgress = findViewById(R.id.bottom_progress);
        speedLayout = findViewById(R.id.layout_set_speed);
        speedText = findViewById(R.id.tv_set_speed);
        speedSelectedIcon = findViewById(R.id.iv_speed_selected);
        playIcon = findViewById(R.id.iv_video_play);

        // Every clickable child routes to this view's onClick, which tells them apart by view id.
        speedText.setOnClickListener(this);
        findViewById(R.id.iv_set_speed_close).setOnClickListener(this);
        findViewById(R.id.tv_set_speed_1).setOnClickListener(this);
        findViewById(R.id.tv_set_speed_1_half).setOnClickListener(this);
        findViewById(R.id.tv_set_speed_2).setOnClickListener(this);
        findViewById(R.id.set_speed_space).setOnClickListener(this);
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    private void syncSpeedSelection() {
        // A row is derived only the first time; once a row id is stored, the player's speed is not
        // read again. Example: a speed of 1.25 matches none of the three rows and falls back to
        // the 1.0x row, and a missing wrapper counts as 1.0.
        if (selectedSpeedViewId == 0) {
            float speed = controlWrapper == null ? 1.0f : controlWrapper.getSpeed();
            if (speed == 1.0f) {
                selectedSpeedViewId = R.id.tv_set_speed_1;
            } else if (speed == 1.5f) {
                selectedSpeedViewId = R.id.tv_set_speed_1_half;
            } else if (speed == 2.0f) {
                selectedSpeedViewId = R.id.tv_set_speed_2;
            } else {
                selectedSpeedViewId = R.id.tv_set_speed_1;
            }
        }
        moveSpeedIndicator(selectedSpeedViewId);
    }

    private void moveSpeedIndicator(int viewId) {
        selectedSpeedViewId = viewId;
        if (speedSelectedIcon == null) {
            return;
        }
        // Anchoring the tick's top and bottom to the chosen row centres it vertically on that row,
        // which requires the icon to sit in a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) speedSelectedIcon.getLayoutParams();
        params.topToTop = viewId;
        params.bottomToBottom = viewId;
        speedSelectedIcon.setLayoutParams(params);
    }

    /**
     * Called on visibility changes, on several play states, on the close button, on the blank
     * space and after a speed pick, so the sheet is collapsed after each of these.
     */
    private void hideSpeedPanel() {
        if (speedLayout != null) {
            BottomSheetBehavior.from(speedLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public int getLayoutId() {
        return R.layout.custom_player_layout_vod_control_view;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        KLog.d(TAG, "onVisibilityChanged isVisible:" + isVisible);
        hideSpeedPanel();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 0, 1, 2 and 8 only collapse the speed sheet, state 5 fills the bar to its
        // maximum, and any value not listed is ignored.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
                hideSpeedPanel();
                break;
            case 3: //开始播放中
                setVisibility(View.VISIBLE);
                if (playIcon != null) {
                    playIcon.setVisibility(GONE);
                }
                controlWrapper.startProgress();
                break;
            case 4: //暂停播放
                if (playIcon != null) {
                    playIcon.setVisibility(VISIBLE);
                }
                break;
            case 5:
                if (bottomProgress != null) {
                    bottomProgress.setProgress(bottomProgress.getMax());
                }
                break;
            case 8:
                hideSpeedPanel();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Skipped when the duration is zero or less, which also keeps the division below from
        // dividing by zero, and when the context does not resolve to an activity for the string
        // lookup.
        if (progressText != null && activity != null && duration > 0) {
            if (completed) {
                position = duration;
            }
            // Example: position 15000 of duration 60000 with a bar maximum of 100 gives 0.25 and a
            // progress of 25. Once completed is set, the position equals the duration and the bar
            // is full.
            double currentTime = position * 1.d / duration;
            int progress = (int) (currentTime * bottomProgress.getMax());
            bottomProgress.setProgress(progress);
            // The study_progress string receives position and duration, each formatted by
            // PlayerUtils.stringForTime and joined with a slash.
            progressText.setText(activity.getString(R.string.study_progress, PlayerUtils.stringForTime(position) + '/' + PlayerUtils.stringForTime(duration)));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_set_speed) {
            if (speedLayout != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(speedLayout);
                // The speed button toggles the sheet between expanded and collapsed, then moves
                // the tick to the remembered or derived speed row.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                syncSpeedSelection();
            }
        } else if (viewId == R.id.iv_set_speed_close) {
            hideSpeedPanel();
        } else if (viewId == R.id.tv_set_speed_1) {
            // Each speed row moves the tick, sets the player speed, closes the sheet and updates
            // the button label; the three branches differ only in the value used.
            moveSpeedIndicator(viewId);
            controlWrapper.setSpeed(1f);
            hideSpeedPanel();
            speedText.setText("1.0X");
        } else if (viewId == R.id.tv_set_speed_1_half) {
            moveSpeedIndicator(viewId);
            controlWrapper.setSpeed(1.5f);
            hideSpeedPanel();
            speedText.setText("1.5X");
        } else if (viewId == R.id.tv_set_speed_2) {
            moveSpeedIndicator(viewId);
            controlWrapper.setSpeed(2f);
            hideSpeedPanel();
            speedText.setText("2.0X");
        } else if (viewId == R.id.set_speed_space) {
            hideSpeedPanel();
        }
        // Click tracking runs after every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
