package com.briletia.car.driver.home;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.event.WorkEvent;
import com.melberen.common.ApplicationKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The error path of going online and offline from the home screen (the job itself runs in AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class WorkOffTest {

    private final MockWebServer server = new MockWebServer();
    private final List<WorkEvent> events = new ArrayList<>();

    @Subscribe
    public void onWorkEvent(WorkEvent event) {
        events.add(event);
    }

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Test
    public void refusedWorkOffKeepsDriverOnlineAndShowsServerReason() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":4005,\"msg\":\"有未完成的订单\"}"));
        Boolean[] result = new Boolean[1];
        new WorkOnOffRouteService().driverWorkOff(ok -> {
            result[0] = ok;
            return kotlin.Unit.INSTANCE;
        });

        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 250 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, result[0]);
        assertTrue(events.isEmpty());
        assertEquals("有未完成的订单", ShadowToast.getTextOfLatestToast());
    }
}
