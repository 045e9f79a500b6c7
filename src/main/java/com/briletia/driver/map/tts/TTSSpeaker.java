package com.briletia.driver.map.tts;

import android.content.Context;

/**
 * Base of the local TTS engines. T3TTSManager builds a subclass through its (Context) constructor,
 * picked by the {@link TTSEngine} annotation, and hears the end of each utterance through
 * {@link TTSSpeakerCallback}.
 */
public abstract class TTSSpeaker {
    protected final Context mContext;
    protected final int engineType;
    private TTSSpeakerCallback callback;

    public TTSSpeaker(Context context, int engineType) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.engineType = engineType;
    }

    public int getEngineType() {
        return engineType;
    }

    public TTSSpeakerCallback getCallback() {
        return callback;
    }

    public void setCallback(TTSSpeakerCallback callback) {
        this.callback = callback;
    }

    public abstract void init(TtsConfig ttsConfig);

    public abstract void speak(String playText);

    public abstract boolean stopSpeak();

    public abstract boolean isSpeaking();

    public abstract void destroy();

    public interface TTSSpeakerCallback {
        /**
         * code 0 means the text was played to the end.
         */
        void onSpeakComplete(int code);
    }
}
