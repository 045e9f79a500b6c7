package com.briletia.car.driver.login.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.api.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.driver.flutter.FlutterHost;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.route.ILoginRouterService;
import com.melberen.common.ApplicationKt;
import com.melvono.fusion.container.FusionPageBuilder;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging out sends the Flutter side its "logoutSuccess" event and opens no page for it; the login
 * page it goes on to opens as the Flutter page of its page path.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutEventTest {

    @Test
    public void logoutSendsEventAndOpensOnlyTheLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        List<String> events = new ArrayList<>();
        new MethodChannel(FlutterHost.start(), "cooperation_channel").setMethodCallHandler((call, result) -> events.add(call.method));

        ARouter.getInstance().navigation(ILoginRouterService.class).login();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("logoutSuccess"), events);
        List<String> flutterPages = new ArrayList<>();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.hasExtra(FusionPageBuilder.EXTRA_ROUTE_NAME)) flutterPages.add(started.getStringExtra(FusionPageBuilder.EXTRA_ROUTE_NAME));
        }
        assertEquals(List.of("loginPhonePage"), flutterPages);
    }
}
