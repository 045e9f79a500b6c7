// Stand-in for DKPlayer's GestureVideoController (com.dueeeke.videoplayer, not served): the overlay a
// VideoView shows. It inflates the subclass layout, passes play/player state, progress, visibility
// and lock changes to its control components, shows/hides them on a single tap, toggles play on a
// double tap and seeks on a horizontal swipe.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class GestureVideoController extends FrameLayout
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private static final int HIDE_DELAY_MS = 4000;
    private static final int PROGRESS_INTERVAL_MS = 1000;

    protected ControlWrapper mControlWrapper;
    protected Activity mActivity;

    private final List<IControlComponent> components = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Runnable hideRunnable = this::hide;
    private final Runnable progressRunnable = this::updateProgress;
    private boolean showing;
    private boolean locked;
    private boolean progressRunning;
    private boolean canChangePosition = true;
    private boolean gestureEnabled = true;
    private boolean doubleTapTogglePlayEnabled = true;
    private int playState = VideoView.STATE_IDLE;
    /** Position the swipe started from and the position it points at now; -1 when no swipe runs. */
    private long swipeStartPosition = -1;
    private long swipeTargetPosition = -1;

    public GestureVideoController(Context context) {
        this(context, null);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = PlayerUtils.scanForActivity(context);
        gestureDetector = new GestureDetector(context, this);
        initView();
    }

    protected abstract int getLayoutId();

    /**
     * Inflates getLayoutId(); runs from the constructor, before subclass fields are set.
     */
    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    /**
     * Called by VideoView.setVideoController: components added before or after get this player.
     */
    public void setMediaPlayer(VideoView player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... controlComponents) {
        for (IControlComponent component : controlComponents) {
            components.add(component);
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            // Components lie under the controller's own layout.
            addView(component.getView(), 0);
        }
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void setDoubleTapTogglePlayEnabled(boolean enabled) {
        this.doubleTapTogglePlayEnabled = enabled;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        removeCallbacks(hideRunnable);
        if (!showing) {
            showing = true;
            notifyVisibility(true, newFade(0f, 1f));
        }
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        if (showing) {
            showing = false;
            notifyVisibility(false, newFade(1f, 0f));
        }
    }

    private static Animation newFade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        return animation;
    }

    private void notifyVisibility(boolean isVisible, Animation anim) {
        for (IControlComponent component : components) {
            component.onVisibilityChanged(isVisible, anim);
        }
        onVisibilityChanged(isVisible, anim);
    }

    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    public boolean isLocked() {
        return locked;
    }

    void setLocked(boolean locked) {
        this.locked = locked;
        for (IControlComponent component : components) {
            component.onLockStateChanged(locked);
        }
        onLockStateChanged(locked);
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Reports position and duration to the components every second while the video plays.
     */
    void startProgress() {
        if (!progressRunning) {
            progressRunning = true;
            post(progressRunnable);
        }
    }

    private void stopProgress() {
        progressRunning = false;
        removeCallbacks(progressRunnable);
    }

    private void updateProgress() {
        int duration = (int) mControlWrapper.getDuration();
        int position = (int) mControlWrapper.getCurrentPosition();
        for (IControlComponent component : components) {
            component.setProgress(duration, position);
        }
        if (progressRunning && mControlWrapper.isPlaying()) {
            postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
        } else {
            progressRunning = false;
        }
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                locked = false;
                stopProgress();
                hide();
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                stopProgress();
                hide();
                break;
            case VideoView.STATE_PAUSED:
                stopProgress();
                break;
            default:
                break;
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : components) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayerStateChanged(int playerState) {
    }

    protected boolean isInPlaybackState() {
        return mControlWrapper != null && (playState == VideoView.STATE_PREPARED
                || playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED);
    }

    /**
     * True when the controller handled the back press; the stand-in itself never does.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * This stand-in never enters full screen, so there is nothing to leave.
     */
    protected boolean stopFullScreen() {
        return false;
    }

    public boolean hasCutout() {
        return getCutoutHeight() > 0;
    }

    /**
     * Height of the display cutout (Android 9 and up), 0 when there is none.
     */
    public int getCutoutHeight() {
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swipeTargetPosition >= 0) {
            mControlWrapper.seekTo(swipeTargetPosition);
            swipeStartPosition = -1;
            swipeTargetPosition = -1;
            return true;
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * A horizontal swipe across the whole width moves one duration; components see the target
     * position until the finger lifts, then the player seeks there.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!gestureEnabled || !canChangePosition || locked || !isInPlaybackState() || e1 == null) {
            return false;
        }
        float deltaX = e2.getX() - e1.getX();
        if (Math.abs(deltaX) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        long duration = mControlWrapper.getDuration();
        if (swipeStartPosition < 0) {
            swipeStartPosition = mControlWrapper.getCurrentPosition();
        }
        long target = swipeStartPosition + (long) (deltaX / getWidth() * duration);
        swipeTargetPosition = Math.max(0, Math.min(duration, target));
        for (IControlComponent component : components) {
            component.setProgress((int) duration, (int) swipeTargetPosition);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (showing) {
            hide();
        } else {
            show();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (doubleTapTogglePlayEnabled && !locked && isInPlaybackState()) {
            mControlWrapper.togglePlay();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
