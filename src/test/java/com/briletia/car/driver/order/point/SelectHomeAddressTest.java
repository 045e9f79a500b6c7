package com.briletia.car.driver.order.point;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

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

/** The address page shows the driver's saved home address from the server; tapping it returns that address. */
@RunWith(RobolectricTestRunner.class)
public class SelectHomeAddressTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"driverAddress\":"
                        + "{\"addressTitle\":\"光谷广场\",\"address\":\"武汉市洪山区光谷广场\",\"lat\":30.5,\"lng\":114.4,"
                        + "\"poiID\":\"poi-1\",\"cityName\":\"武汉市\"}}}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
        new com.briletia.adriver.startup.PermissionInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void savedHomeAddressShownAndReturnedOnTap() throws Exception {
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        for (int i = 0; i < 250 && !"光谷广场".contentEquals(activity.binding.tvHomeContent.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/api/driver/v1/account/setting/onlyHomeInfo", requests.get(0));
        assertEquals("光谷广场", activity.binding.tvHomeContent.getText().toString());

        Thread.sleep(900); // the home entry ignores taps within 800 ms of the last one
        activity.binding.rlHome.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        T3Address picked = (T3Address) shadowOf(activity).getResultIntent().getSerializableExtra("intent_get_address_ok");
        assertEquals("光谷广场", picked.getAddress());
        assertEquals("poi-1", picked.getPoiId());
        assertEquals(30.5, picked.getLatitude(), 0);
    }
}
