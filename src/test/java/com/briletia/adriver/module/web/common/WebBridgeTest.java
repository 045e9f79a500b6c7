package com.briletia.adriver.module.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.api.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.driver.flutter.TransparentFlutterActivity;
import com.briletia.driver.flutter.FlutterHost;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.melvono.fusion.container.FusionPageBuilder;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The common web page loads its url under the title it was opened with, and its bridge
 * calls open what the app has for them: the image preview, the order-setting Flutter page, and the
 * Flutter share panel, whose result goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void bridgeCallsOpenTheAppsPages() throws Exception {
        server.start(8080);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"isNew\":true}}"));
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        BinaryMessenger dart = FlutterHost.start();
        List<Object> panels = new ArrayList<>();
        new MethodChannel(dart, "com.briletia.driver.share").setMethodCallHandler((call, result) -> panels.add(call.arguments));

        WebActivity.start(app, "http://127.0.0.1:8080/h5/index.html", "司机之家");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("司机之家", ((TextView) activity.findViewById(com.t3.webview.R.id.tv_top_title)).getText().toString());
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertNotNull("no WebView on the page", web);
        assertEquals("http://127.0.0.1:8080/h5/index.html", shadowOf(web).getLastLoadedUrl());

        // The page calls window._dsbridge.call("outer.<method>", ...) as dsbridge pages do.
        call(web, "previewImage", "{\"images\":[\"http://127.0.0.1:8080/a.png\",\"http://127.0.0.1:8080/b.png\"],\"index\":1}");
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(MultiImageWithDotActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("http://127.0.0.1:8080/a.png", "http://127.0.0.1:8080/b.png"),
                preview.getStringArrayListExtra(MultiImageWithDotActivity.KEY_PHOTOS));

        call(web, "openOrderSetting", "{}");
        Intent setting = null;
        for (int i = 0; i < 150 && setting == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            setting = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TransparentFlutterActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("orderSettingPage", setting.getStringExtra(FusionPageBuilder.EXTRA_ROUTE_NAME));
        assertEquals("/api/driver/preCheck", server.takeRequest().getPath());

        call(web, "share", "{\"title\":\"邀请好友\",\"linkURL\":\"http://127.0.0.1:8080/h5/invite\"}");
        assertEquals("http://127.0.0.1:8080/h5/invite", ((Map<?, ?>) ((Map<?, ?>) panels.get(0)).get("wechatFriend")).get("linkURL"));
        // The driver picks WeChat on the panel; WeChat is not installed here.
        assertEquals(true, FlutterHost.call(dart, "com.briletia.driver.share", "onShareCompletion",
                Map.of("medium", "wechatSession", "result", Map.of("code", 2008, "message", "您的手机未安装微信应用~"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("dscb1({\"code\":0,\"data\":false})"));
    }

    private static void call(WebView web, String method, String data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "outer." + method, "{\"data\":" + data + ",\"_dscbstub\":\"dscb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
