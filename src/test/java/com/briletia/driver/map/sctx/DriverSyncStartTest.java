package com.briletia.driver.map.sctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.api.BaseApplication;
import app.mapfactory.TencentMapFactory;
import app.orderinfo.NavConfig;

import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.driver.map.navi.NavixSdk;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.core.NavigatorX;
import com.tencent.navix.ext.NavigatorRawObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Driver-passenger sync: the Tencent sync manager starts on the app's navigator and registers its raw-message
 * observer there (through the SDK's reflective NavigatorDriveEx proxy).
 */
@RunWith(RobolectricTestRunner.class)
public class DriverSyncStartTest {

    private Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        new MapBizInitializer().initialize();
    }

    @Test
    public void syncStartsOnTheAppsNavigatorAndListensToItsRawMessages() {
        SctxService sync = startSync();
        try {
            shadowOf(Looper.getMainLooper()).idle();

            NavigatorX navigator = (NavigatorX) NavixSdk.Companion.getInstance(app).getNavigator();
            List<NavigatorRawObserver> raw = new ArrayList<>();
            navigator.observerRegistry.getPublicObservers().dispatch(NavigatorRawObserver.class, raw::add);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, raw.size());
        } finally {
            sync.destroy();
        }
    }

    @Test
    public void aRouteFoundInAReleaseBuildStartsGpsNavigationNotASimulation() {
        // A release build: not debuggable, no emulator navigation set.
        TXDriverSyncManager sync = startSync();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            NavRoute route = new NavRoute();
            route.routeId = "route-1";
            NavRoutePlan<NavRoute> plan = new NavRoutePlan<>();
            plan.routes.add(route);
            // The sync SDK hands its route search result to the manager's callback.
            sync.new RouteSearchCallback().onResultCallback(plan, null);
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(NavixSdk.Companion.getInstance(app).getNavigator().simulator().isEnabled());
        } finally {
            sync.destroy();
        }
    }

    /** The Tencent sync manager the app's map factory makes, started with a default (release-build) config. */
    private TXDriverSyncManager startSync() {
        TXDriverSyncManager sync = (TXDriverSyncManager) new TencentMapFactory().createSctxSyncFactory()
                .createDriverSyncManager(null);
        sync.initialize(app, new NavConfig(), null);
        return sync;
    }
}
