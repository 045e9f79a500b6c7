// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer, not served): plays a url through the
// Android VideoView it holds and reports the play states the app reads.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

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

    private final android.widget.VideoView player;
    private PlayerFactory playerFactory;
    private OnStateChangeListener stateListener;
    private String url;
    private int currentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setOnPreparedListener(mp -> setPlayState(STATE_PREPARED));
        player.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
    }

    private void setPlayState(int state) {
        currentPlayState = state;
        if (stateListener != null) {
            stateListener.onPlayStateChanged(state);
        }
    }

    public void setPlayerFactory(PlayerFactory factory) {
        playerFactory = factory;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        if (url == null) {
            return;
        }
        setPlayState(STATE_PREPARING);
        player.setVideoURI(Uri.parse(url));
        player.start();
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void replay(boolean resetPosition) {
        if (resetPosition || currentPlayState == STATE_PLAYBACK_COMPLETED) {
            player.seekTo(0);
        }
        if (currentPlayState == STATE_IDLE) {
            start();
            return;
        }
        player.start();
        setPlayState(STATE_PLAYING);
    }

    public void release() {
        player.stopPlayback();
        setPlayState(STATE_IDLE);
    }
}
