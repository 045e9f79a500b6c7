/*
 * Shows a bottom playback overlay for a video player, with a progress bar, a "position/duration"
 * label, a play icon and a bottom-sheet panel for picking 1.0x, 1.5x or 2.0x speed. The player
 * drives it through IControlComponent: attach hands over the ControlWrapper, which is used to read
 * and set speed and to start progress updates, and state and visibility changes collapse the panel
 * or reveal the overlay. A speed choice moves a check icon onto the chosen row, and
 * selectedSpeedId keeps that choice between panel openings.
 */
package com.briletia.adriver.module.maintenance.video;

import app.common.Logger2;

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
import com.t3.adriver.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 点播控制器：显示学习进度，并提供倍速选择面板
 */
public class VodControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener {

    public static final String TAG = "VodControlView";
    /**
     * When true, setProgress shows the bar full and the label as duration/duration, whatever the
     * reported position.
     */
    public boolean reverseProgress = false;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final LinearLayout speedPanel;
    public final TextView speedText;
    public final ImageView speedSelectedIcon;
    public final ImageView playIcon;

    public ControlWrapper controlWrapper;

    /**
     * Zero means no row has been chosen yet, so updateSelectedSpeed derives one from the player's
     * current speed.
     */
    public int selectedSpeedId;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The overlay stays hidden until the player reports play state 3.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        progressText = findViewById(R.id.tv_bottom_progress);
        progressBar = findViewById(R.id.bottom_progress);
        speedPanel = findViewById(R.id.layout_set_speed);
        speedText = findViewById(R.id.tv_set_speed);
        speedSelectedIcon = findViewById(R.id.iv_speed_selected);
        playIcon = findViewById(R.id.iv_video_play);
        speedText.setOnClickListener(this);
        findViewById(R.id.iv_set_speed_close).setOnClickListener(this);
        findViewById(R.id.tv_set_speed_1).setOnClickListener(this);
        findViewById(R.id.tv_set_speed_1_half).setOnClickListener(this);
        findViewById(R.id.tv_set_speed_2).setOnClickListener(this);
        findViewById(R.id.set_speed_space).setOnClickListener(this);
    }

    /**
     * Collapses the speed sheet; the speedPanel check returns early if the inflated layout has no
     * panel view.
     */
    public final void hideSpeedPanel() {
        if (null == speedPanel) {
            return;
        }
        BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(speedPanel);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    public void setReverseProgress(boolean reverseProgress) {
        this.reverseProgress = reverseProgress;
    }


    /**
     * 更新倍速列表选中的位置
     */
    public final void updateSelectedSpeed() {
        // A remembered choice takes precedence over the player's speed; it is derived only once.
        // For example, a player already at 1.5x with nothing chosen yet selects the 1.5x row, and
        // any speed other than 1.0, 1.5 or 2 falls back to the 1.0x row.
        if (selectedSpeedId == 0) {
            float curSpeedRate = controlWrapper == null ? 1.0f : controlWrapper.getSpeed();
            if (curSpeedRate == 1.0f) {
                selectedSpeedId = R.id.tv_set_speed_1;
            } else if (curSpeedRate == 1.5f) {
                selectedSpeedId = R.id.tv_set_speed_1_half;
            } else if (curSpeedRate == 2) {
                selectedSpeedId = R.id.tv_set_speed_2;
            } else {
                selectedSpeedId = R.id.tv_set_speed_1;
            }
        }
        moveSpeedIndicator(selectedSpeedId);
    }

    /**
     * Records the choice before the icon check, so it is kept even when no icon exists. The icon's
     * top and bottom are then constrained to the chosen row, which centres it vertically on that
     * row.
     */
    public final void moveSpeedIndicator(int toId) {
        selectedSpeedId = toId;
        if (null == speedSelectedIcon) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) speedSelectedIcon.getLayoutParams();
        layoutParams.topToTop = toId;
        layoutParams.bottomToBottom = toId;
        speedSelectedIcon.setLayoutParams(layoutParams);
    }

    public int getLayoutId() {
        return R.layout.custom_player_layout_vod_control_view;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the speed label toggles the sheet between expanded and collapsed and re-syncs
        // the check icon with the current choice.
        if (id == R.id.tv_set_speed) {
            if (null != speedPanel) {
                BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(speedPanel);
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                updateSelectedSpeed();
            }
        } else if (id == R.id.iv_set_speed_close) {
            hideSpeedPanel();
        } else if (id == R.id.tv_set_speed_1) {
            // Each speed row follows the same order: move the check icon, apply the speed to the
            // player, collapse the sheet and update the label text.
            moveSpeedIndicator(id);
            controlWrapper.setSpeed(1.0f);
            hideSpeedPanel();
            speedText.setText("1.0X");
        } else if (id == R.id.tv_set_speed_1_half) {
            moveSpeedIndicator(id);
            controlWrapper.setSpeed(1.5f);
            hideSpeedPanel();
            speedText.setText("1.5X");
        } else if (id == R.id.tv_set_speed_2) {
            moveSpeedIndicator(id);
            controlWrapper.setSpeed(2.0f);
            hideSpeedPanel();
            speedText.setText("2.0X");
        } else if (id == R.id.set_speed_space) {
            hideSpeedPanel();
        }
        // Runs after every branch, so each click is passed to the Sensors Data tracker, including
        // clicks that only close the panel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 0, 1, 2 and 8 only collapse the panel. State 3 reveals the overlay, hides the
        // play icon and starts periodic progress updates. State 4 shows the play icon again. State
        // 5 fills the bar to its max.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 8:
                hideSpeedPanel();
                break;
            case 3:
                setVisibility(VISIBLE);
                if (null != playIcon) {
                    playIcon.setVisibility(GONE);
                }
                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case 4:
                if (null != playIcon) {
                    playIcon.setVisibility(VISIBLE);
                }
                break;
            case 5:
                if (null != progressBar) {
                    progressBar.setProgress(progressBar.getMax());
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        Logger2.debugTagged(TAG, "onVisibilityChanged isVisible:" + isVisible);
        hideSpeedPanel();
    }


    @Override
    public void setProgress(int duration, int position) {
        // The label text is built from an activity's string resource, so nothing is drawn without
        // one. A non-positive duration also returns early, which prevents dividing by zero below.
        Context context = PlayerUtils.scanForActivity(getContext());
        if (progressText == null || context == null || duration <= 0) {
            return;
        }
        if (reverseProgress) {
            position = duration;
        }
        // Computed in double to avoid integer truncation before scaling. Example: position 50000,
        // duration 200000, bar max 100 gives 0.25 × 100 = 25.
        int progressValue = (int) (1.0 * position / duration * progressBar.getMax());
        progressBar.setProgress(progressValue);
        progressText.setText(context.getString(R.string.study_progress, PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime(duration)));

    }

}
