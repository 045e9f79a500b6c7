package com.briletia.car.driver.order.bill.confirm;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

/** J15: the bill confirm page asks the server for the order's fare and shows the platform price. */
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
}
