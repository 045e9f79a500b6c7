package com.briletia.car.driver.order.order;

import app.api.BaseApplication;
import app.di2.SocketServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.OrderInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.t3.socket.common.MessageType;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import order.event.Event;
import order.event.NewGrabOrderEvent;
import order.event.OrderEventCenter;
import order.event.OrderEventSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Error path of the grab: a grab of a pushed order that the server refuses as cancelled announces no order (the grab itself: OrderServingTest). */
@RunWith(RobolectricTestRunner.class)
public class PushedOrderGrabTest {

    private final MockWebServer server = new MockWebServer();
    private final NewGrabOrderEvent[] won = new NewGrabOrderEvent[1];
    private final OrderEventSubscriber subscriber = new OrderEventSubscriber() {
        @Override
        public Class<? extends Event>[] getSubscribedEvents() {
            return new Class[]{NewGrabOrderEvent.class};
        }

        @Override
        public void onReceiveEvent(Event event) {
            won[0] = (NewGrabOrderEvent) event;
        }
    };

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
        new OrderInitializer().run();
        OrderEventCenter.instance.register(subscriber);
    }

    @After
    public void stop() throws Exception {
        OrderEventCenter.instance.unregister(subscriber);
        server.shutdown();
    }

    @Test
    public void grabRefusedForCancelledOrderTellsDriverAndAnnouncesNoOrder() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1003,\"msg\":\"refused\"}"));

        SocketServer.getInstance().sendMessage("driver-topic",
                "{\"opCode\":2000,\"way\":1,\"orderUuid\":\"store-1\",\"mainOrderUuid\":\"order-9\","
                        + "\"order\":{\"serviceFlowType\":2}}",
                MessageType.PUSH, "trace-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("no grab request", server.takeRequest(5, TimeUnit.SECONDS));
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Order appoint order canceled", ShadowToast.getTextOfLatestToast());
        assertNull("refused grab announced as won", won[0]);
    }
}
