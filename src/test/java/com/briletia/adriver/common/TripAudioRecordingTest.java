package com.briletia.adriver.common;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.route.IAudioRouteService;
import com.melberen.common.ApplicationKt;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip recording starts with the order's service and stops at its end, naming the order it recorded. */
@RunWith(RobolectricTestRunner.class)
public class TripAudioRecordingTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void orderTripIsRecordedUntilStopped() {
        IAudioRouteService audio = ARouter.getInstance().navigation(IAudioRouteService.class);
        audio.playOrderAudio("order-31", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isAudioPlaying());

        String[] recorded = new String[1];
        audio.playAudio(orderId -> recorded[0] = orderId, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("order-31", recorded[0]);
        assertFalse(audio.isAudioPlaying());
    }
}
