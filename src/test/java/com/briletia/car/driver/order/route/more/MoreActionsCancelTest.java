package com.briletia.car.driver.order.route.more;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.car.driver.order.entity.CancelPreCheckEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.melberen.common.ApplicationKt;

import java.util.ArrayList;
import java.util.List;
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

/** J14: the in-trip more-actions menu pre-checks a cancel with the server, shows its tip and hands the cancel on with that check. */
@RunWith(RobolectricTestRunner.class)
public class MoreActionsCancelTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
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
    public void cancelIsPreCheckedAndHandedOnWithTheCheck() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"canCancel\":1,\"hitScene\":2,\"cancelTips\":\"乘客已付款，取消需确认\"}}"));
        OrderDetailEntity order = new OrderDetailEntity();
        order.orderUuid = "order-7";
        order.passengerUuid = "passenger-3";
        order.subStatus = 220;
        List<Object[]> cancels = new ArrayList<>();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreActionsDialogFragment menu = MoreActionsDialogFragment.Factory.create();
        menu.setOrderData(order, null);
        menu.setListener(new MoreActionsDialogFragment.ActionListener() {
            @Override
            public void onModifyPassengerNum(SubOrderEntity subOrderEntity) {
            }

            @Override
            public void onAdvanceAction(SubOrderEntity subOrderEntity) {
            }

            @Override
            public void onCallPhone(String orderId) {
            }

            @Override
            public void onCancelOrder(String orderId, String passengerUuid, CancelPreCheckEntity preCheckEntity) {
                cancels.add(new Object[]{orderId, passengerUuid, preCheckEntity});
            }
        });
        menu.show(host.getSupportFragmentManager(), "MoreActionsDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/trip/api/solution/carriage/cancel/preCheck"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"routeId\":\"order-7\""));
        for (int i = 0; i < 250 && menu.binding.tvCancelTips.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("乘客已付款，取消需确认", menu.binding.tvCancelTips.getText().toString());

        menu.binding.tvCancelOrder.performClick();
        assertEquals(1, cancels.size());
        assertEquals("order-7", cancels.get(0)[0]);
        assertEquals("passenger-3", cancels.get(0)[1]);
        assertEquals(2, ((CancelPreCheckEntity) cancels.get(0)[2]).getHitScene());
    }
}
