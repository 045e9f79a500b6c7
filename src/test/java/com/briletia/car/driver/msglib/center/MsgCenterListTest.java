package com.briletia.car.driver.msglib.center;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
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

/** The message center opens on the order tab, asks the server for order notices and lists them. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                requests.add(request.getPath() + "?" + body);
                String notices = body.contains("messageType=2&")
                        ? "[{\"messageId\":\"m-1\",\"type\":2,\"typeDesc\":\"订单\",\"title\":\"乘客已支付\",\"content\":\"订单已完成\","
                                + "\"dateTime\":1765700000000,\"readStatus\":0,\"orderUuid\":\"order-9\"}]"
                        : "[]";
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + notices + "}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void orderNoticesAreQueriedAndListed() throws Exception {
        MsgCenterActivity activity = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        MsgCenterFragment orders = (MsgCenterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 250 && orders.getAdapter().getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(MsgCenterFragment.TYPE_ORDER, orders.getMsgType());
        assertTrue(requests.toString(), requests.stream().anyMatch(r ->
                r.startsWith("/taxi-driver-app-api/api/driver/v2/message/center?messageType=2&")));
        assertEquals(1, orders.getAdapter().getData().size());
        assertEquals("乘客已支付", ((MsgCenterEntity) orders.getAdapter().getData().get(0)).getTitle());
    }
}
