// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer, not served): plays a url through an
// android.media.MediaPlayer drawn on a TextureView, reports the play states the app reads and drives
// the controller set on it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.GestureVideoController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private PlayerFactory playerFactory;
    private GestureVideoController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    /** Where the next prepared video starts, in milliseconds; cleared once applied. */
    private long startPosition;
    private float speed = 1.0f;
    /** False when pause() came while the video was still preparing. */
    private boolean playWhenPrepared;
    private int currentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The factory names the player kernel; this stand-in plays through MediaPlayer whichever is set.
     */
    public void setPlayerFactory(PlayerFactory factory) {
        playerFactory = factory;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartPosition(long position) {
        startPosition = position;
    }

    /**
     * Lays the controller over the video and hands it this player.
     */
    public void setVideoController(GestureVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayerState(PLAYER_NORMAL);
        }
    }

    /**
     * Replaces every listener added before with this one.
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.clear();
        stateListeners.add(listener);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING && mediaPlayer.isPlaying();
    }

    /** Prepared, playing, paused or completed: the MediaPlayer can report and seek. */
    private boolean isInPlaybackState() {
        return currentPlayState == STATE_PREPARED || currentPlayState == STATE_PLAYING
                || currentPlayState == STATE_PAUSED || currentPlayState == STATE_PLAYBACK_COMPLETED;
    }

    /**
     * From idle or error, prepares the url and plays it once ready; otherwise resumes or restarts.
     */
    public void start() {
        if (currentPlayState == STATE_IDLE || currentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (currentPlayState == STATE_PREPARING) {
            playWhenPrepared = true;
        } else if (isInPlaybackState()) {
            startPlayer();
        }
    }

    public void pause() {
        if (currentPlayState == STATE_PREPARING) {
            playWhenPrepared = false;
        } else if (currentPlayState == STATE_PLAYING) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * Continues a paused video; does nothing in any other state.
     */
    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            startPlayer();
        } else if (currentPlayState == STATE_PREPARING) {
            playWhenPrepared = true;
        }
    }

    /**
     * Prepares the url again and plays it, from the start when resetPosition is true, else from the
     * start position set last.
     */
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            startPosition = 0;
        }
        startPrepare();
    }

    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Takes effect at once while playing, else when playback next starts (Android 6.0 and up).
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (currentPlayState == STATE_PLAYING) {
            applySpeed();
        }
    }

    /**
     * True when the controller handled the back press.
     */
    public boolean onBackPressed() {
        return controller != null && controller.onBackPressed();
    }

    private void startPrepare() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releasePlayer();
        playWhenPrepared = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
        } catch (IOException | RuntimeException e) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    private void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (startPosition > 0) {
            mediaPlayer.seekTo((int) startPosition);
        }
        startPosition = 0;
        if (playWhenPrepared) {
            startPlayer();
        } else {
            setPlayState(STATE_PAUSED);
        }
    }

    private void startPlayer() {
        mediaPlayer.start();
        applySpeed();
        setPlayState(STATE_PLAYING);
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setPlayState(int state) {
        currentPlayState = state;
        setKeepScreenOn(state == STATE_PLAYING);
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
