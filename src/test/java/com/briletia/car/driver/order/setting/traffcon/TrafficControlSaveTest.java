package com.briletia.car.driver.order.setting.traffcon;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import app.deeplink.OuterLinkRouter;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A traffic-restriction link opens the restriction page on the link's days; saving sends them and returns them to the caller. */
@RunWith(RobolectricTestRunner.class)
public class TrafficControlSaveTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void linkedDaysAreSavedAndReturned() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}"));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse(
                "fleetdriver://app/trafficRestriction?startTime=1765900800000&endTime=1766073599999")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TrafficControlSettingActivity.class.getName(), started.getComponent().getClassName());
        TrafficControlSettingActivity page = Robolectric.buildActivity(TrafficControlSettingActivity.class, started).setup().get();

        page.binding.tvTrafficControlSave.performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/driver/v1/account/limitDateSetting", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"limitStartTime\":\"1765900800000\"") && body.contains("\"limitEndTime\":\"1766073599999\""));
        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(1765900800000L, result.getLongExtra(page.getString(com.briletia.car.driver.orderlib.R.string.traffic_control_intent_param_start), 0));
        assertEquals(1766073599999L, result.getLongExtra(page.getString(com.briletia.car.driver.orderlib.R.string.traffic_control_intent_param_end), 0));
    }
}
