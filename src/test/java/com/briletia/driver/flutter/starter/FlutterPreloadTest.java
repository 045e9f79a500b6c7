package com.briletia.driver.flutter.starter;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J50: a Flutter page's preload request goes out through the app's network and its data is answered back. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPreloadTest {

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
    public void preloadRequestIsSentAndAnswered() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"onlineMinutes\":480}}"));
        Object[] answer = new Object[1];
        String data = "{\"host\":\"http://127.0.0.1:8080/\",\"gateway\":\"/driver-app-api\",\"url\":\"/api/driver/v1/board/today\","
                + "\"params\":{\"day\":\"2026-12-14\"}}";
        com.alibaba.fastjson.JSONObject message = new com.alibaba.fastjson.JSONObject();
        message.put("methodName", "preloadRequestNetwork");
        message.put("data", data);
        new FlutterInitializer().dispatchFlutterMessage(message.toJSONString(), reply -> answer[0] = reply == null ? "null" : reply);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/driver-app-api/api/driver/v1/board/today", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"day\":\"2026-12-14\""));
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).replace(" ", "").contains("\"onlineMinutes\":480"));
    }
}
