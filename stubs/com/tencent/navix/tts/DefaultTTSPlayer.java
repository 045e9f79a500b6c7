// Stand-in for the Tencent navigation SDK's DefaultTTSPlayer (not served). The SDK's speech engine does not
// run on the JVM: a text is "played" at once, and the listeners hear its begin and end.
package com.tencent.navix.tts;

import com.tencent.navix.tts.api.TTSPlayListener;
import com.tencent.navix.tts.api.TTSPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultTTSPlayer implements TTSPlayer {
    private final CopyOnWriteArrayList<TTSPlayListener> listeners = new CopyOnWriteArrayList<>();
    private int index;
    private boolean playing;

    @Override
    public void play(String text, int priority) {
        int i = index++;
        playing = true;
        for (TTSPlayListener l : listeners) l.onBegin(i, text);
        playing = false;
        for (TTSPlayListener l : listeners) l.onEnd(i, text, true);
    }

    @Override public void stop() { playing = false; }
    @Override public boolean isPlaying() { return playing; }
    @Override public void addTTSPlayListener(TTSPlayListener listener) { listeners.addIfAbsent(listener); }
    @Override public void removeTTSPlayListener(TTSPlayListener listener) { listeners.remove(listener); }
}
