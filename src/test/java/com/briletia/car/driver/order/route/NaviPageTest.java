package com.briletia.car.driver.order.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.ApplicationKt;

import app.deeplink.OuterLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: a navigation link opens the navigation page with the link's destination and scene. */
@RunWith(RobolectricTestRunner.class)
public class NaviPageTest {

    @Test
    public void naviLinkOpensNavigationToItsDestination() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);

        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/naviPage?destLat=30.5&destLng=114.25&naviScene=3")));

        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        // The page itself can't be created here: its generated overlay layout does not match GDNaviView (safety_button_view).
        assertEquals(30.5, started.getDoubleExtra("naviEndPointLat", 0), 1e-9);
        assertEquals(114.25, started.getDoubleExtra("naviEndPointLng", 0), 1e-9);
        assertEquals(3, started.getIntExtra("driveNaviScene", 0));
    }
}
