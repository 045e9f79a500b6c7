package app.di2;

import static org.junit.Assert.assertEquals;

import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.socket.SocketData;
import com.melberen.common.ApplicationKt;
import com.t3.socket.common.MessageType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J43: an order pushed over the socket is handed on to the order side as an OrderOptEvent. */
@RunWith(RobolectricTestRunner.class)
public class SocketOrderPushTest {

    private final List<OrderOptEvent> received = new ArrayList<>();

    @Subscribe
    public void onOrderEvent(OrderOptEvent event) {
        received.add(event);
    }

    @Test
    public void orderPushBecomesOrderEventCarryingTheMainOrder() {
        ApplicationKt.install(RuntimeEnvironment.getApplication(), false);
        EventBus.getDefault().register(this);
        try {
            SocketServer.getInstance().sendMessage("driver-topic",
                    "{\"opCode\":2000,\"orderUuid\":\"store-1\",\"mainOrderUuid\":\"order-9\"}",
                    MessageType.PUSH, "trace-1");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, received.size());
        OrderOptEvent event = received.get(0);
        assertEquals(OrderOptEvent.ORDER_PUSH, event.type);
        assertEquals("order-9", ((SocketData) event.obj1).orderUuid);
        assertEquals("driver-topic", event.obj2);
    }
}
