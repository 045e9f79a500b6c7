package com.briletia.driver.tts;

import android.content.Context;

import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.tts.event.T3SpeechType;

/**
 * Speech of the taxi home services. The cloud speech SDK it was built for is not part of this
 * build: the text is spoken by the program's own TTS (T3TTSManager), which sets itself up on first
 * use, so the SDK keys given to init are not needed.
 */
public final class TTSManager {

    /** Set by pause(); speech asked for while paused is dropped until resume(). */
    private static boolean sPaused;

    private TTSManager() {
    }

    public static void init(Context context, String appId, String apiKey, String secretKey) {
        sPaused = false;
    }

    /**
     * HIGH interrupts what is being spoken; LOW is queued behind it.
     */
    public static void speak(T3SpeechType type, String text) {
        if (sPaused) {
            return;
        }
        if (type == T3SpeechType.HIGH) {
            T3TTSManager.INSTANCE.stopSpeaking();
        }
        T3TTSManager.INSTANCE.speakCommonVoice(text);
    }

    /** Stops what is being spoken. */
    public static void stop() {
        T3TTSManager.INSTANCE.stopSpeaking();
    }

    /** Stops speaking and holds further speech until resume(). */
    public static void pause() {
        sPaused = true;
        T3TTSManager.INSTANCE.stopSpeaking();
    }

    public static void resume() {
        sPaused = false;
    }
}
