package com.briletia.car.driver.ttslib;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.route.ITTSRouteService;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

/** An order voice asked of the TTS route service is spoken by the engine the config selects. */
@RunWith(RobolectricTestRunner.class)
public class OrderVoiceTest {

    @Test
    public void orderGrabVoiceIsSpokenBySystemEngine() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // The server's strategy dictionary picks the local engine: 4 is the system TextToSpeech.
        DriverAppStrategy.INSTANCE.setConfig("{\"localTTSEngine\":{\"default\":\"4\"}}");

        // The service registered at ARouter "/tts/service".
        ITTSRouteService tts = new TTSRouteService();
        tts.speakCodeAndContent(TTSVoiceCode.ORDER_GRAB.getCode(), "您有新的订单，请及时接单");
        shadowOf(Looper.getMainLooper()).idle();

        // The system engine reports it is bound; a text asked for before that is spoken now.
        ShadowTextToSpeech engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("您有新的订单，请及时接单", engine.getLastSpokenText());
    }
}
