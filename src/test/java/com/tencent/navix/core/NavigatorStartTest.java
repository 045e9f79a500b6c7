package com.tencent.navix.core;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briletia.car.driver.mapbiz.MapBizInitializer;
import app.navigation.Poi2;
import app.navigation.RouteProgress;
import com.briletia.driver.map.navi.NaviOptions;
import com.briletia.driver.map.navi.NavixSdk;
import com.briletia.driver.map.navi.TXNaviEngine;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.core.auth.NavAuthManager;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's navigation (NavixSdk) runs on the SDK's DriveNavigator over NavigatorX: a start is reported by the
 * engine, a second start while the first is starting is refused with code 1001, and a stop ends it; a route
 * search is refused once the key check's server has refused the key.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorStartTest {

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<NavNavigationStartFail> fails = Collections.synchronizedList(new ArrayList<>());
    private final SimpleNavigatorDriveObserver observer = new SimpleNavigatorDriveObserver() {
        @Override
        public void onDidStartNavigation() {
            events.add("start");
        }

        @Override
        public void onDidStartNavigationFail(String sessionId, NavNavigationStartFail fail) {
            events.add("fail " + sessionId);
            fails.add(fail);
        }

        @Override
        public void onDidStopNavigation() {
            events.add("stop");
        }
    };
    private NavixSdk sdk;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // The app's start-up registers the map SDKs; the Tencent one hands the navigation SDK its config.
        new MapBizInitializer().initialize();
        sdk = NavixSdk.Companion.getInstance(app);
        sdk.getNavigator().registerObserver(observer);
    }

    @After
    public void stop() {
        if (sdk.isNavigating()) {
            sdk.stopNavigation();
            idle();
        }
        sdk.getNavigator().unregisterObserver(observer);
    }

    @Test
    public void startIsReportedSecondStartWhileStartingIsRefusedStopEnds() {
        assertTrue(sdk.getNavigator() instanceof DriveNavigator);
        sdk.startNavigation("route-1");
        sdk.startNavigation("route-2");
        idle();
        assertEquals(Arrays.asList("fail route-2", "start"), events);
        assertEquals(1001, fails.get(0).code);
        assertTrue(sdk.isNavigating());

        sdk.stopNavigation();
        idle();
        assertEquals(Arrays.asList("fail route-2", "start", "stop"), events);
        assertFalse(sdk.isNavigating());
    }

    @Test
    public void routesSetOnTheTencentEngineStartGpsNavigationNotASimulation() {
        new TXNaviEngine(RuntimeEnvironment.getApplication()).setRoutes(new RouteProgress(), "route-1");
        idle();
        assertFalse(sdk.getNavigator().simulator().isEnabled());
        assertTrue(sdk.isNavigating());
    }

    @Test
    public void routeSearchIsRefusedOnceTheKeyServerRefusesTheKey() throws InterruptedException {
        // The app's start-up handed the SDK its config, which started the key check; its server refuses.
        for (int i = 0; i < 100 && NavAuthManager.isKeyValid(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(NavAuthManager.isKeyValid());

        final List<NavError> errors = new ArrayList<>();
        sdk.planRoute(new Poi2(39.90, 116.40), new Poi2(39.95, 116.45), null, new NaviOptions(0, false, false),
                (plan, err) -> errors.add(err));
        idle();
        assertEquals(1, errors.size());
        assertEquals(NavError.Code.AUTHENTICATION_ERROR, errors.get(0).getErrorCode());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
