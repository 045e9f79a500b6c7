/*
 * Builds the study video player's control overlay on top of the gesture controller base.
 * configureControls adds completion, error, prepare and title components, then either a live or an
 * on-demand control bar, then a gesture layer. The class itself owns a lock button and a loading
 * spinner from its layout, and keeps them in step with the play-state, player-state, lock-state
 * and overlay-visibility callbacks. Back presses are swallowed while locked, leave full screen
 * when in it, and otherwise go to the base class. Single taps toggle play unless that has been
 * switched off.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.taxidriver.home.R;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 直播控制器
 */

public class CustomVideoPlayerController extends GestureVideoController implements View.OnClickListener {

    private String TAG = "CustomVideoPlayerController";
    /**
     * 锁屏按钮
     */
    public ImageView lockButton;

    /**
     * 加载动画
     */
    public ProgressBar loadingView;
    /**
     * When false, single taps no longer toggle play, but onSingleTapConfirmed still consumes them.
     */
    private boolean singleTapTogglePlayEnabled = true;
    /**
     * Set only for on-demand playback. It stays null after a live configuration, which makes
     * setVodCompleted a no-op.
     */
    private VodControlView vodControlView;

    public CustomVideoPlayerController(Context context) {
        super(context);
    }

    public CustomVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * isLiveStream picks which control bar is added, and it also disables seeking for live streams
     * through setCanChangePosition.
     */
    public void configureControls(String videoTitle, boolean isLiveStream) {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        // Lets a tap on the prepare view start playback.
        prepareView.enableClickToStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(videoTitle);
        addControlComponent(completeView, errorView, prepareView, titleView);
        if (isLiveStream) {
            //直播控制器
            addControlComponent(new LiveControlView(getContext()));
        } else {
            //点播控制器
            vodControlView = new VodControlView(getContext());
            addControlComponent(vodControlView);
        }
        //滑动调节亮度，音量，进度条
        addControlComponent(new GestureView(getContext()));
        //需要在setPlayerState之前调用
        setCanChangePosition(!isLiveStream);
    }

    /**
     * Forwards the completed flag to the on-demand bar only; it is ignored before
     * configureControls runs or when configured for a live stream.
     */
    public void setVodCompleted(boolean hasCompleted) {
        if (vodControlView != null) {
            vodControlView.setCompleted(hasCompleted);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    public void initView() {
        // Runs the base setup first. It then looks up the lock and loading views from the standard
        // controller layout and sends lock-button clicks to onClick.
        super.initView();
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        loadingView = findViewById(R.id.loading);
        // Not clickable, so the spinner does not consume clicks aimed at views beneath it.
        loadingView.setClickable(false);
    }

    @SuppressLint("AvoidUsage")
    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: the controls are shown, and a lock hint toast explains
        // why nothing else happened.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, back leaves full screen and returns stopFullScreen's result instead of
        // passing the event on.
        if (mControlWrapper.isFullScreen())
            return stopFullScreen();
        else
            return super.onBackPressed();
    }

    @SuppressLint("AvoidUsage")
    @Override
    public void onLockStateChanged(boolean isLocked) {
        // The lock button's selected state mirrors the lock, and a toast reports each change.
        if (isLocked) {
            lockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            lockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the lock button is acted on. The click-tracking call runs for every click, whatever
        // the id.
        if (v.getId() == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Toggles play only while the player is in a playback state. It returns true in every
        // case, marking the tap as handled.
        if (singleTapTogglePlayEnabled) {
            if (isInPlaybackState()) {
                mControlWrapper.togglePlay();
            }
        }
        return true;
    }

    @SuppressLint("AvoidUsage")
    @Override
    public void onPlayStateChanged(int playState) {
        // The base class handles the state first, and this switch only adjusts the spinner and the
        // lock button. States 1 and 6 show the spinner, and every other listed state hides it.
        // State 0 also deselects the lock, and state 5 both hides and deselects it. Unlisted
        // states leave both views as they are.
        super.onPlayStateChanged(playState);
        switch (playState) {
            case 0:
                lockButton.setSelected(false);
                loadingView.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
            case 7:
                loadingView.setVisibility(View.GONE);
                break;
            case -1:
                loadingView.setVisibility(View.GONE);
                break;
            case 1:
            case 6:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadingView.setVisibility(View.GONE);
                break;
            case 5:
                loadingView.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                lockButton.setSelected(false);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // State 10 stretches the controller to fill its parent and hides the lock. State 11 shows
        // the lock only if the controls are currently showing.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case 10:
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(View.GONE);
                break;
            case 11:
                if (this.isShowing()) {
                    lockButton.setVisibility(View.VISIBLE);
                } else {
                    lockButton.setVisibility(View.GONE);
                }
                break;
        }
        // On screens with a cutout, the lock button gets 24 dp side margins, widened by the cutout
        // height only in landscape. Example: with a 24 dp of 72 px and a cutout height of 80 px,
        // landscape margins become 152 px on each side. Other requested orientations leave the
        // margins untouched.
        if (mActivity != null && this.hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int dp24 = PlayerUtils.dp2px(getContext(), 24);
            int cutoutHeight = this.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(dp24, 0, dp24, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                ((FrameLayout.LayoutParams) lockButton.getLayoutParams()).setMargins(dp24, 0, dp24, 0);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Lock visibility follows the overlay only in full screen; outside it this callback does
        // nothing. Showing is skipped if the lock is already visible, so the animation does not
        // replay. Hiding always runs, with the animation when one is given.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (lockButton.getVisibility() == GONE) {
                    lockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                lockButton.setVisibility(GONE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }

    /**
     * Can be changed at any time, because the flag is read on each single tap.
     */
    public void setSingleTapTogglePlayEnabled(boolean enabled) {
        this.singleTapTogglePlayEnabled = enabled;
    }
}
