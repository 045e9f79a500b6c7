/*
 * Exposes text-to-speech through the IBDTTSService interface, registered with ARouter under a
 * route path. Each call is forwarded to the static TTSManager. init(Context) stores the context,
 * then runs init(), which reads three string resources and passes them with the context to
 * TTSManager.init. The three speak methods first post a TTSEvent on the default EventBus, then
 * queue text at HIGH or LOW speech type.
 */
package com.briletia.taxidriver.home.service;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.service.IBDTTSService;
import com.briletia.driver.tts.TTSManager;
import com.briletia.driver.tts.event.T3SpeechType;
import com.briletia.lib.event.TTSEvent;
import com.briletia.taxidriver.home.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bdtts_group/bdtts_service")
public class BDTTSServiceImpl implements IBDTTSService {

    /**
     * Set only by init(Context); the no-argument init() reads it, so init(Context) must run before
     * it.
     */
    private Context context;

    @Override
    public void stop() {
        TTSManager.stop();
    }

    @Override
    public void speakHigh(String str) {
        // Posted before speaking, so subscribers see the event even when TTSManager queues the
        // text behind earlier speech.
        EventBus.getDefault().post(new TTSEvent(1));
        TTSManager.speak(T3SpeechType.HIGH, str);
    }

    @Override
    public void forceSpeak(String str) {
        EventBus.getDefault().post(new TTSEvent(1));
        // interrupt whatever is currently being spoken
        TTSManager.stop();
        // Resume is called right after stop and before the new text is queued.
        TTSManager.resume();
        TTSManager.speak(T3SpeechType.HIGH, str);
    }

    @Override
    public void speakLow(String str) {
        EventBus.getDefault().post(new TTSEvent(1));
        TTSManager.speak(T3SpeechType.LOW, str);
    }

    @Override
    public void pause() {
        TTSManager.pause();
    }

    @Override
    public void resume() {
        TTSManager.resume();
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // Delegates so both init entry points share one path that reads the string resources.
        init();
    }

    @Override
    public void init() {
        // Calling init() directly before init(Context) has set the context makes this dereference
        // null.
        Resources resources = context.getResources();
        String bd_tts_app_id = resources.getString(R.string.bd_tts_app_id);
        String bd_tts_api_key = resources.getString(R.string.bd_tts_api_key);
        String bd_tts_secret_key = resources.getString(R.string.bd_tts_secret_key);
        TTSManager.init(context, bd_tts_app_id, bd_tts_api_key, bd_tts_secret_key);
    }
}
