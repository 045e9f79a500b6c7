package com.briletia.car.driver.order.setting.grab;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import app.deeplink.OuterLinkRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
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

/** The appointment auto-grab page shows the server's setting and saves the switched-on grab. */
@RunWith(RobolectricTestRunner.class)
public class AppointGrabSettingTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                String data = request.getPath().endsWith("queryAppointAutoGrabSetting")
                        ? "{\"condition\":1,\"appoinRalriRoOn\":0,\"timeRanges\":[],\"minDistance\":3.0,\"maxDistanceLimit\":15.0}"
                        : "\"ok\"";
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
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
    public void settingIsShownAndSwitchedOnGrabSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/appointmentSettingPage")));
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AppointGrabOrderSettingActivity.class.getName(), started.getComponent().getClassName());
        AppointGrabOrderSettingActivity page = Robolectric.buildActivity(AppointGrabOrderSettingActivity.class, started).setup().get();
        TextView distance = page.findViewById(R.id.tv_appoint_grab_distance);
        for (int i = 0; i < 250 && distance.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("3.0-15.0km", distance.getText().toString());

        ((CompoundButton) page.findViewById(R.id.switch_appoint_grab)).setChecked(true);
        for (int i = 0; i < 250 && requests.stream().noneMatch(r -> r.contains("saveAppointAutoGrabSetting")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/driver/v1/account/saveAppointAutoGrabSetting ")
                && r.contains("\"appoinRalriRoOn\":1") && r.contains("\"minDistance\":3.0")));
    }
}
