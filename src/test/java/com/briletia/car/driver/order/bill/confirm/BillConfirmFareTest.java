package com.briletia.car.driver.order.bill.confirm;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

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
import org.robolectric.shadows.ShadowToast;

/**
 * J15: the bill confirm page asks the server for the order's fare and shows the platform price; with
 * a metered fare it sends the fare and surcharges the driver typed, and refuses a zero fare.
 */
@RunWith(RobolectricTestRunner.class)
public class BillConfirmFareTest {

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
    public void confirmFareIsQueriedAndPlatformPriceShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"brivoLix\":36.5,"
                + "\"fareItems\":{\"fareMethod\":1},\"configs\":{\"payType\":0}}}"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillConfirmFragment page = BillConfirmFragment.createWithTypeTime("order-9", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/trip/api/solution/carriage/escort/queryConfirmFare", request.getPath());
        assertEquals("{\"routeId\":\"order-9\"}", request.getBody().readUtf8());
        for (int i = 0; i < 250 && page.binding.tvOrderPrice.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("36.5", page.binding.tvOrderPrice.getText().toString());
    }

    @Test
    public void typedFareAndSurchargesAreSentAndZeroFareRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"brivoLix\":0,"
                + "\"fareItems\":{\"fareMethod\":2},\"configs\":{\"payType\":0,\"highwayFlag\":true,\"parkingFareFlag\":true}}}"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillConfirmFragment page = BillConfirmFragment.createWithTypeTime("order-9", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 250 && page.getBrivoLixEntity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // No fare typed: the page's own check refuses the slide and nothing is sent.
        page.binding.slideView.onSlideReleased(page.binding.slideView.getWidth());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("行程费用金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        // The amount fields take one key at a time.
        type(page.binding.etInputFare, "36.5");
        type(page.binding.itemPayHighwayBridgeFare.binding.etFee, "10");
        type(page.binding.itemPayParkingFare.binding.etFee, "5");
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":null}"));
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\",\"data\":null}"));
        page.binding.slideView.onSlideReleased(page.binding.slideView.getWidth());

        RecordedRequest duty = takeRequest();
        assertEquals("/trip/api/solution/carriage/carry/advanceDuty", duty.getPath());
        String body = duty.getBody().readUtf8();
        assertTrue(body, body.contains("\"brivoLix\":\"36.5\"") && body.contains("\"highwayFare\":\"10.0\"")
                && body.contains("\"parkingFare\":\"5.0\""));
        RecordedRequest confirm = takeRequest();
        assertEquals("/trip/api/solution/carriage/escort/confirmFare", confirm.getPath());
        body = confirm.getBody().readUtf8();
        assertTrue(body, body.contains("\"brivoLix\":\"36.5\"") && body.contains("\"highWayFare\":\"10.0\"")
                && body.contains("\"parkingFare\":\"5.0\""));
    }

    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    private RecordedRequest takeRequest() throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        throw new AssertionError("no request");
    }
}
