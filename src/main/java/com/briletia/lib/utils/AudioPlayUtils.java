/*
 * Wraps Android MediaPlayer for sounds stored as raw resources. A caller either plays a clip with
 * playOnce, which frees its player when the clip ends, or gets a player from createAndStart or
 * createPlayer. That player is then driven with start, pause and replay, read with isPlaying or
 * getDurationSeconds, and finally passed to release. Every method catches any exception and logs
 * it through TLogExtKt.logThrowable instead of throwing. start, pause and replay also release the
 * player they were given when they fail, so the caller's reference must not be used after a failed
 * call.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

public class AudioPlayUtils {

    private static final String TAG = "AudioPlayUtils";

    /**
     * MediaPlayer.create returns null when the resource cannot be prepared; the start call then
     * throws, and the catch only logs, so the method returns without sound.
     */
    public static void playOnce(Context context, @RawRes int resId) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(context, resId);
            mediaPlayer.start();
            // The completion listener frees the player once playback ends, so no reference to it
            // has to be kept.
            mediaPlayer.setOnCompletionListener((mp -> mp.release()));
        } catch (Exception e) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            TLogExtKt.logThrowable(TAG, e);
        }
    }

    public static MediaPlayer createAndStart(Context context, @RawRes int resId,
                                             MediaPlayer.OnCompletionListener listener) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(context, resId);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(listener);
        } catch (Exception e) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            TLogExtKt.logThrowable(TAG, e);
        }
        // Null when create failed, or an already released player when start threw after a
        // successful create.
        return mediaPlayer;
    }

    /**
     * Prepares a player without starting it; start it later with start.
     */
    public static MediaPlayer createPlayer(Context context, @RawRes int resId,
                                           MediaPlayer.OnCompletionListener listener) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(context, resId);
            mediaPlayer.setOnCompletionListener(listener);
        } catch (Exception e) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            TLogExtKt.logThrowable(TAG, e);
        }
        return mediaPlayer;
    }

    public static void start(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            TLogExtKt.logThrowable(TAG, e);
        }
    }

    public static void replay(MediaPlayer mediaPlayer) {
        try {
            // Seeking to 0 first makes playback begin from the start even after the clip has
            // finished or was paused midway.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (Exception e) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            TLogExtKt.logThrowable(TAG, e);
        }
    }

    public static void pause(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
            TLogExtKt.logThrowable(TAG, e);
        }
    }

    public static boolean isPlaying(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            TLogExtKt.logThrowable(TAG, e);
        }
        return false;
    }

    public static void release(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            TLogExtKt.logThrowable(TAG, e);
        }
    }

    public static int getDurationSeconds(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer != null) {
                int totalTime = mediaPlayer.getDuration();
                // A zero duration returns 0 directly; otherwise milliseconds are truncated, so
                // 2999 ms gives 2.
                if (totalTime != 0) {
                    return totalTime / 1000;
                }
            }
        } catch (Exception e) {
            TLogExtKt.logThrowable(TAG, e);
        }
        return 0;
    }
}
