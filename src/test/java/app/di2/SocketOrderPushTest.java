package app.di2;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.socket.SocketData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * On the home screen of a logged-in driver who is online, the socket connects to the socket
 * host and logs in with the driver's token; an order pushed over it is acked and handed on to the
 * order side, and a kick-out signs the driver out.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketOrderPushTest {

    @Rule
    public final OnlineDriverHost host = new OnlineDriverHost();
    private final List<OrderOptEvent> received = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onOrderEvent(OrderOptEvent event) {
        received.add(event);
    }

    @Test
    public void orderPushedOverTheSocketBecomesOrderEvent() throws Exception {
        host.openHome();
        EventBus.getDefault().register(this);
        try {
            host.send("m-1", "PUSH", "{\"opCode\":2000,\"orderUuid\":\"store-1\",\"mainOrderUuid\":\"order-9\"}");
            String ack = host.frames.poll(5, TimeUnit.SECONDS);
            assertNotNull("push not acked", ack);
            assertTrue(ack, ack.contains("\"messageId\":\"m-1\"") && ack.contains("\"messageType\":\"ACK\""));
            OnlineDriverHost.idleUntil(() -> !received.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, received.size());
        assertEquals(OrderOptEvent.ORDER_PUSH, received.get(0).type);
        assertEquals("order-9", ((SocketData) received.get(0).obj1).orderUuid);
    }

    @Test
    public void versionedOrderPushIsHandled() throws Exception {
        host.openHome();
        EventBus.getDefault().register(this);
        try {
            host.socket.send("{\"messageId\":\"m-3\",\"messageType\":\"PUSH\",\"clientId\":\"driver-1\",\"targetType\":\"DRIVER\","
                    + "\"serviceUniqueKey\":\"order-7\",\"version\":\"1\",\"data\":"
                    + org.json.JSONObject.quote("{\"opCode\":2000,\"orderUuid\":\"store-7\",\"mainOrderUuid\":\"order-7\"}") + "}");
            String ack = host.frames.poll(5, TimeUnit.SECONDS);
            assertNotNull("versioned push not acked", ack);
            assertTrue(ack, ack.contains("\"messageId\":\"m-3\"") && ack.contains("\"messageType\":\"ACK\""));
            OnlineDriverHost.idleUntil(() -> !received.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, received.size());
        assertEquals("order-7", ((SocketData) received.get(0).obj1).orderUuid);
    }

    @Test
    public void kickOutSignsTheDriverOut() throws Exception {
        host.openHome();
        UserRepository users = BaseApplication.getBaseApp().getAppComponent().userRepository();
        host.send("m-2", "KICK_OUT", "");
        OnlineDriverHost.idleUntil(() -> !users.isLogin());
        assertEquals("您的账号已在其他设备登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(users.isLogin());
    }
}
