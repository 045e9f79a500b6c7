// Stand-in for the Tencent navigation SDK's TTSPlayListener (not served).
package com.tencent.navix.tts.api;

public interface TTSPlayListener {
    void onBegin(int index, String text);

    void onEnd(int index, String text, boolean result);
}
