package com.briletia.car.driver.login.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.driver.flutter.starter.FlutterInitializer;
import com.briletia.lib.route.ILoginRouterService;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppManager;
import com.melvono.fusion.container.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J05: the carrier's one-key sign-in is not available, so a login request opens the phone (SMS) login page. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginFallbackTest {

    @Test
    public void loginWithoutCarrierSignInOpensPhoneLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        ARouter.init(app);
        // The start chain has set up the Flutter pages by the time the driver is asked to log in.
        new FlutterInitializer().setupFlutterEngine();
        ILoginRouterService login = ARouter.getInstance().navigation(ILoginRouterService.class);
        // Screens of earlier tests in this JVM are gone, as in a fresh process.
        AppManager.INSTANCE.finishAllActivities();

        assertTrue(login.loginWithCallback(app, null, null));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("loginPhonePage", started.getStringExtra(b.EXTRA_ROUTE_NAME));
    }
}
