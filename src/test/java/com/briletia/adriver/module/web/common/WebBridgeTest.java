package com.briletia.adriver.module.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.api.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J35: the common web page loads its url, and a page's bridge call reaches the app (heat map opens). */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void pageLoadsUrlAndBridgeCallOpensHeatMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();

        Intent intent = new Intent(app, WebActivity.class).putExtra(WebActivity.KEY_URL, "http://127.0.0.1:8080/h5/index.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = findWebView(activity.getWindow().getDecorView());
        assertNotNull("no WebView on the page", web);
        assertEquals("http://127.0.0.1:8080/h5/index.html", shadowOf(web).getLastLoadedUrl());

        // The page calls window._dsbridge.call("outer.showHeatMap", ...) as dsbridge pages do.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge,
                "outer.showHeatMap", "{\"data\":{\"type\":2},\"_dscbstub\":\"dscb1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HeatMapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("tag_type", -1));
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
