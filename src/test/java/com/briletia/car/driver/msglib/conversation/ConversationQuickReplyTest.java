package com.briletia.car.driver.msglib.conversation;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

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

/** J28: the chat with a passenger opens for the order's passenger and lists the server's quick replies. */
@RunWith(RobolectricTestRunner.class)
public class ConversationQuickReplyTest {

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
    public void chatOpensForPassengerWithQuickReplies() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"uuid\":\"r-1\",\"imContent\":\"我已到达上车点\"},{\"uuid\":\"r-2\",\"imContent\":\"请稍等，马上到\"}]}}"));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/message/conversation")
                .withString("message_conversation_extra_key_tim_user_id", "passenger-3")
                .withString("message_conversation_extra_key_passenger_phone_num", "尾号0000")
                .withString("message_conversation_extra_key_orderuuid", "order-7")
                .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                .withInt("message_conversation_extra_key_conversation_type", 1)
                .withBoolean("message_conversation_extra_key_is_pre_order", true)
                .navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());
        // Not resumed: on resume the page logs in to the IM SDK, whose native library the JVM can't load.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, started).create().start().get();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().getFragments().get(0);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/im/v1/selectDriverIm", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"orderScene\":2"));
        for (int i = 0; i < 250 && fragment.entities.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("passenger-3", fragment.userId);
        assertEquals("order-7", fragment.orderId);
        assertEquals(2, fragment.entities.size());
        assertEquals("我已到达上车点", fragment.entities.get(0).getImContent());
    }
}
