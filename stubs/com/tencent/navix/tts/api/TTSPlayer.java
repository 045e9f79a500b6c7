// Stand-in for the Tencent navigation SDK's TTSPlayer (not served).
package com.tencent.navix.tts.api;

public interface TTSPlayer {
    void play(String text, int priority);

    void stop();

    boolean isPlaying();

    void addTTSPlayListener(TTSPlayListener listener);

    void removeTTSPlayListener(TTSPlayListener listener);
}
