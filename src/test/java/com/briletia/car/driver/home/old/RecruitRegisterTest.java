package com.briletia.car.driver.home.old;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.driver.flutter.starter.FlutterInitializer;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.config.AppConfig;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppManager;
import com.melvono.fusion.container.FusionPageBuilder;
import com.t3.webview.WebResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recruit home's register button opens the registration web page on the register url. */
@RunWith(RobolectricTestRunner.class)
public class RecruitRegisterTest {

    @Test
    public void registerOpensRegistrationPageOnRegisterUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);

        RecruitHomeActivity activity = Robolectric.buildActivity(RecruitHomeActivity.class,
                new Intent(app, RecruitHomeActivity.class)).setup().get();
        activity.binding.registerTv.performClick();

        Intent started = nextStarted(app);
        assertEquals(RegisterWebActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("common_key_url");
        assertEquals(ApiConfig.REGISTER_URL, url);
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/h5/") && url.contains("driver_register_home"));
    }

    /** The registration page's forced exit (web event 23) signs the driver out and opens the phone login page. */
    @Test
    public void forcedExitFromRegistrationPageOpensPhoneLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        new FlutterInitializer().setupFlutterEngine();
        // Screens of earlier tests in this JVM are gone, as in a fresh process.
        AppManager.INSTANCE.finishAllActivities();
        Intent intent = new Intent(app, RegisterWebActivity.class).putExtra("common_key_url", ApiConfig.REGISTER_URL);
        RegisterWebActivity page = Robolectric.buildActivity(RegisterWebActivity.class, intent).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        page.receivedMessage(Message.obtain(null, 23, new WebResponse("{}", null)));

        Intent started = nextStarted(app);
        assertEquals(FlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("loginPhonePage", started.getStringExtra(FusionPageBuilder.EXTRA_ROUTE_NAME));
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

}
