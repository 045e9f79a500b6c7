package com.briletia.car.driver.msglib.conversation;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import app.im.message.BaseMessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.lib.route.TIMRouteService;
import com.melberen.common.ApplicationKt;
import com.t3.car.driver.base.lib.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import observer.ServiceLocator;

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

/**
 * The chat with a passenger opens for the order's passenger, lists the server's quick replies, signs in to IM
 * (the in-memory IM stand-in), sends a quick reply and a typed text that both show, and shows the passenger's answer,
 * counted unread as the serving page asks; scrolled, each row shows its message's bubble once, on its side.
 */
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
    public void chatSendsTwoMessagesAndShowsThePassengersAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"uuid\":\"r-1\",\"imContent\":\"我已到达上车点\"},{\"uuid\":\"r-2\",\"imContent\":\"请稍等，马上到\"}]}}"));
        Application app = RuntimeEnvironment.getApplication();
        DriverEntity driver = new DriverEntity();
        driver.uuid = "driver-1";
        driver.imSig = "sig-1";
        ((UserInfoDataSource) ServiceLocator.INSTANCE.getDataSource("userInfo")).getDriverLiveData().setValue(driver);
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
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().getFragments().get(0);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/im/v1/selectDriverIm", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"orderScene\":2"));
        // On resume the page signs in to IM with the driver's IM signature and checks the passenger is a friend.
        for (int i = 0; i < 250 && (fragment.entities.isEmpty() || fragment.binding.messageNimbleRv.getChildCount() == 0
                || fragment.binding.messageNoConnectTv.getVisibility() != View.GONE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, fragment.entities.size());
        assertEquals("driver-1", V2TIMManager.getInstance().getLoginUser());

        fragment.binding.messageNimbleRv.getChildAt(0).performClick();
        fragment.binding.messageInputEt.setText("车牌尾号123");
        fragment.binding.messageInputEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.messages.size());
        assertEquals("我已到达上车点", fragment.messages.get(0).getSummary());
        assertEquals("车牌尾号123", fragment.messages.get(1).getSummary());
        assertTrue(fragment.messages.get(1).isSelfMessage());
        assertEquals(2, fragment.binding.lvList.getAdapter().getCount());

        // The passenger answers: the chat's listener shows it, and it counts unread where the serving page looks.
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receiveMessage("passenger-3", im.createTextMessage("好的，我在门口"));
        AtomicInteger unread = new AtomicInteger(-1);
        ARouter.getInstance().navigation(TIMRouteService.class).queryUnreadCount("passenger-3", n -> {
            unread.set(n);
            return null;
        }, () -> null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unread.get());
        assertEquals(3, fragment.messages.size());
        assertEquals("好的，我在门口", fragment.messages.get(2).getSummary());
        assertFalse(fragment.messages.get(2).isSelfMessage());

        // More of both sides; scrolled through a short list, the rows recycle, and each shows its own
        // bubble once, in the panel of its side.
        for (int i = 1; i <= 3; i++) {
            im.receiveMessage("passenger-3", im.createTextMessage("乘客" + i));
            fragment.binding.messageInputEt.setText("司机" + i);
            fragment.binding.messageInputEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = fragment.binding.lvList;
        List<String> words = new ArrayList<>();
        for (BaseMessage m : fragment.messages) {
            words.add(m.getSummary());
        }
        assertEquals(9, new HashSet<>(words).size());
        for (int top = 0; top < words.size(); top++) {
            list.setSelection(top);
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 90);
            for (int i = 0; i < list.getChildCount(); i++) {
                BaseMessage m = fragment.messages.get(list.getFirstVisiblePosition() + i);
                View row = list.getChildAt(i);
                List<String> shown = shownWords(row, words);
                assertEquals(m.getSummary(), Collections.singletonList(m.getSummary()), shown);
                assertEquals(shown, shownWords(row.findViewById(m.isSelfMessage() ? R.id.rightPanel : R.id.leftPanel), words));
            }
        }
    }

    /** The words of a conversation that a view shows (itself and all its parents up to it visible). */
    private static List<String> shownWords(View view, List<String> words) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && words.contains(((TextView) view).getText().toString())) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(shownWords(((ViewGroup) view).getChildAt(i), words));
        }
        return out;
    }
}
