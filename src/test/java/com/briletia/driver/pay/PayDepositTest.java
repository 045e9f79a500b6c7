package com.briletia.driver.pay;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.driver.flutter.FlutterHost;
import com.melberen.common.ApplicationKt;
import com.melvono.fusion.container.FusionPageBuilder;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Flutter page's pay call opens the cashier with the deposit and the server's pay ways;
 * paying sends the order, the chosen way and the business type; the pay channel here answers
 * unpaid, the server's pay result stays unpaid, and the page is answered unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDepositTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                String data = path.endsWith("/channel/list")
                        ? "{\"payWayVoList\":[{\"payChannel\":3,\"payName\":\"银行卡支付\"}]}"
                        : path.endsWith("/pay") ? "{\"payType\":3,\"secretKey\":\"https://127.0.0.1:8080/cashier\"}"
                        : path.endsWith("/queryPayResult") ? "{\"status\":\"1\"}" : "null";
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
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
    public void flutterPayOpensCashierAndStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BinaryMessenger dart = FlutterHost.start();
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class,
                FusionPageBuilder.buildIntent(app, FlutterActivity.class, "depositPage", null, false)).setup().get();
        Object[] paid = {null};
        new BasicMessageChannel<>(dart, "driverMethodChannelForPreload", JSONMessageCodec.INSTANCE).send(new JSONObject()
                .put("methodName", "pay")
                .put("data", "{\"orderId\":\"deposit-7\",\"money\":\"500.00\",\"bizType\":4,\"title\":\"缴纳押金\"}"),
                reply -> paid[0] = reply);
        PayDialogFragment cashier = null;
        RecyclerView ways = null;
        for (int i = 0; i < 150 && (ways == null || ways.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            cashier = (PayDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PayDialogFragment.TAG);
            ways = cashier == null || cashier.getView() == null ? null : cashier.getView().findViewById(R.id.recycler_view);
        }
        assertNotNull(requests.toString(), ways.getAdapter());
        View view = cashier.getView();
        assertEquals("500.00元", ((TextView) view.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("缴纳押金", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ways.getAdapter().getItemCount());

        ways.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        ways.layout(0, 0, 1080, 1000);
        ways.getChildAt(0).performClick();
        // A device has been up for longer than the confirm button's debounce interval.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.findViewById(R.id.btn_confirm).performClick();
        String pay = null;
        for (int i = 0; i < 150 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            pay = requests.stream().filter(r -> r.startsWith("/pay-center-api/api/driver/pay ")).findFirst().orElse(null);
        }
        assertNotNull(requests.toString(), pay);
        assertTrue(pay, pay.contains("\"orderId\":\"deposit-7\"") && pay.contains("\"payChannel\":3") && pay.contains("\"bizType\":4"));
        for (int i = 0; i < 10 && paid[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            Thread.sleep(100);
        }
        assertEquals(false, paid[0]);
    }
}
