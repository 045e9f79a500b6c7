/*
 * Listener for playback start, stop, pause, seek, progress and volume-change events.
 */
package app.callback;

public interface PlaybackListener {
        void onStart();
        void onStop();
        void onPause();
        void onSeek(long whereTo);
        void onProgress(long progress);
        void onVolumeChanged(float volume);
    }
