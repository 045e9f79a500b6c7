/*
 * Holds one shared MediaPlayer behind a static instance and lets callers swap it for a URI-loaded
 * player, play a file stream on it, stop it, and hear about stops. The completion hook is attached
 * to whichever player exists when setStopListener runs, so a later loadUri replaces that player
 * and its completion callback with it; call setStopListener after loadUri for completions to reach
 * the listener.
 */
package app.common;

import android.media.MediaPlayer;
import android.net.Uri;

import app.api.BaseApplication;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {
    public static final String TAG = "MediaUtil";
    public static MediaUtil INSTANCE = new MediaUtil();

    public MediaPlayer player = new MediaPlayer();

    static public MediaUtil getInstance() {
        return INSTANCE;
    }


    /**
     * Returns the loaded media's duration in milliseconds, or -1 when create fails; the old player
     * is released only after the new one is built, so a failed load keeps the current player.
     */
    public long loadUri(String uri) {
        MediaPlayer created = MediaPlayer.create(BaseApplication.getAppInstance(), Uri.parse(uri));
        if (created == null) {
            return -1;
        }
        if (player != null) {
            player.release();
        }
        player = created;
        return player.getDuration();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void playStream(FileInputStream stream) {
        try {
            // Notifies the listener before the current playback is interrupted by reset.
            if (stopListener != null) {
                stopListener.onStop();
            }
            // Reset returns an already-used player to idle, which setDataSource requires.
            player.reset();
            player.setDataSource(stream.getFD());
            // Prepares synchronously, so the caller blocks until the stream is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // Failures are only logged; the player may be left unprepared.
            Logger2.debugTagged(TAG, "play error:" + e);
        }
    }

    public interface StopListener {
        public void onStop();
    }

    public StopListener stopListener;

    public void setStopListener(final StopListener listener) {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onStop();
                }
            });
        }
        stopListener = listener;
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
