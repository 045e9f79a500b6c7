/*
 * Declares the recorder contract: a permission request that passes a string on to a consumer,
 * start, pause, resume and stop, an audio switch, and a listener for decibel readings.
 */
package com.briletia.audio;

import androidx.core.util.Consumer;

public interface AudioRecorder {

    void requestPermission(Consumer<String> next, boolean isUpload);

    void startRecord(String url, int maxMillis, int lowMillis);

    void pauseRecord();

    void resumeRecord();

    void stopRecord();

    void setRecordListener(DecibelListener listener);

    void setAudioEnabled(boolean enabled);

    /**
     * Receives each decibel value the recorder reports.
     */
    interface DecibelListener {
        void onDecibel(double decibel);
    }
}
