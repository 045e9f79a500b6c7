package com.briletia.car.driver.order.preorderpool.preordermap;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.melberen.common.ApplicationKt;
import com.t3.adriver.R;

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

/** On the reservation's map page the driver taps grab; the grab is sent for that reservation. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderGrabTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"routeId\":\"pre-7\"}}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        new PermissionInitializer().run();
        new com.briletia.adriver.startup.OrderInitializer().run();
        new com.briletia.car.driver.mapbiz.MapBizInitializer().initialize();
        // the driver's common config, which the home screen caches after sign-in
        BaseApplication.getBaseApp().getAppComponent().getDataManager().setDriverCommonConfigInfo(new DriverCommonConfigEntity());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void grabTapSendsGrabForReservation() throws Exception {
        PreOrderEntity order = new PreOrderEntity();
        order.uuid = "pre-7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreOrderMapActivity.class).putExtra("pre_order_data", order);
        PreOrderMapActivity activity = Robolectric.buildActivity(PreOrderMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(900); // the page ignores taps within 800 ms of the last one
        View grab = activity.findViewById(R.id.preorder_pool_tv_grab_order);
        grab.performClick();
        View served = activity.findViewById(R.id.preorder_bottom_layout);
        for (int i = 0; i < 250 && served.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("/trip/api/solution/carriage/match/confirm {\"acceptSource\":1,\"requirementId\":\"pre-7\"}", requests.get(0));
        // Won: the card switches to the order's detail bar.
        assertEquals(View.VISIBLE, served.getVisibility());
    }
}
