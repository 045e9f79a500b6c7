package com.briletia.adriver.module.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.authorize.video.SelmeRiaActivity;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import app.api.BaseApplication;
import app.deeplink.OuterLinkRouter;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J32: the verify link opens identity authorization, which leads on to the video step (showing the code
 * to read aloud, from the server) and then to the verifying page.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyFlowTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void verifyLinkLeadsThroughVideoToVerifying() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("simAuthControl/v1/validateData")
                        ? "{\"code\":200,\"data\":\"3721\",\"msg\":\"ok\"}" : "{\"code\":200,\"msg\":\"ok\"}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        new NetworkInitializer().run();
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);

        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/verify")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(VerifiedStartActivity.class.getName(), started.getComponent().getClassName());
        VerifiedStartActivity start = Robolectric.buildActivity(VerifiedStartActivity.class, started).setup().get();

        start.binding.tvVerify.performClick();
        Intent video = null;
        for (int i = 0; i < 250 && video == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            video = shadowOf(start).getNextStartedActivity();
        }
        assertEquals(SelmeRiaActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(start.isFinishing());
        SelmeRiaActivity recording = Robolectric.buildActivity(SelmeRiaActivity.class, video).setup().get();
        for (int i = 0; i < 250 && !"3721".contentEquals(recording.binding.titleRead.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("3721", recording.binding.titleRead.getText().toString());

        recording.binding.goVideo.performClick();
        Intent verifying = null;
        for (int i = 0; i < 250 && verifying == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            verifying = shadowOf(recording).getNextStartedActivity();
        }
        assertEquals(VerifyingActivity.class.getName(), verifying.getComponent().getClassName());
    }
}
