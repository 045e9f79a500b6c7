package com.briletia.car.driver.order.list;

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
import com.briletia.lib.data.entity.OrderListEntity;
import com.melberen.common.ApplicationKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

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

/** The order list asks the server for this month's orders of each tab and lists what comes back. */
@RunWith(RobolectricTestRunner.class)
public class OrderListLoadTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":["
                        + "{\"routePlanUuid\":\"order-9\",\"routeStatus\":6,\"originAddress\":\"光谷广场\"}],\"isEnd\":true,\"hasMore\":false,\"queryMonth\":\"202612\"}}");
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
    public void ordersAreQueriedAndListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("order_type", 0);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Each tab asks for its own kind of orders.
        for (int type = 0; type < 3; type++) {
            String kind = "\"orderType\":" + type + ",";
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/driver/v1/getDriverList ") && r.contains(kind)));
        }
        NewOrderListFragment all = (NewOrderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        BindingRecyclerViewAdapter<?> list = (BindingRecyclerViewAdapter<?>) all.getBinding().recyclerView.getAdapter();
        assertEquals(1, list.getItemCount());
        OrderListEntity order = (OrderListEntity) list.getAdapterItem(0);
        assertEquals("order-9", order.getRoutePlanUuid());
        assertEquals("光谷广场", order.getOriginAddress());
    }
}
