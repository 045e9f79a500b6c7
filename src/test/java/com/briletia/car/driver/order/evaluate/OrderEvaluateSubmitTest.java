package com.briletia.car.driver.order.evaluate;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/** The rating page lists the server's praise tags, and the picked tag is submitted for the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateSubmitTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                String data = request.getPath().contains("getAppraisalTag")
                        ? "{\"list\":[{\"property\":1,\"list\":[\"准时上车\",\"礼貌\"]},{\"property\":2,\"list\":[\"迟到\"]}]}"
                        : "\"ok\"";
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
    public void pickedPraiseTagIsSubmittedForTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class)
                .putExtra(OrderEvaluateActivity.KEY_ORDER_UUID, "order-9");
        OrderEvaluateActivity activity = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup().get();
        OrderEvaluateFragment form = (OrderEvaluateFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 250 && form.tagsLayout.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, form.tagsLayout.getChildCount());
        assertEquals("礼貌", ((TextView) form.tagsLayout.getChildAt(1)).getText().toString());

        form.tagsLayout.getChildAt(1).performClick();
        activity.findViewById(com.briletia.car.driver.orderlib.R.id.tv_evaluate_submit).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/driver/v1/appraisal/addAppraisal ")
                && r.contains("\"orderUuid\":\"order-9\"") && r.contains("\"property\":1") && r.contains("\"tag\":\"礼貌\"")));
        assertTrue(activity.isFinishing());
    }
}
