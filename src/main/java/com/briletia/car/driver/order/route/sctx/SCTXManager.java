/*
 * Holds one shared DriverRouteManager, set up with an AMap and route overlay options, and moves it
 * through an order's phases. init builds and configures the manager when none exists. Later init
 * calls only record the order id and swap in a non-null map. destroy calls f and drops the
 * manager, but only for the order id that init last recorded. startPickUp, waitForPassenger and
 * initOfflineOrder hand R an OrderProperty and then pass 1, 2 or 5 to T; startTransport passes 3
 * only on its first call, and markOrderCompleted passes 4. Every public method except init and
 * initOfflineOrder does nothing while no manager exists.
 */
package com.briletia.car.driver.order.route.sctx;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.t3.common.utils.LogExtKt;
import com.briletia.car.driver.order.adapter.NullInfoWindowAdapter;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class SCTXManager {

    public static final int ROUTE_UPDATE_FREQUENCY = 10;
    /**
     * Created lazily by the first getInstance call and shared by every caller, so at most one
     * route manager exists at a time.
     */
    private static SCTXManager INSTANCE;
    /**
     * Pickup default of 10000, used when SP has no "locUploadIntervalPickup" value; the transport
     * default below is twice this, 20000.
     */
    private final int pickupUploadInterval = 10 * 1000;
    private final int transportUploadInterval = 2 * pickupUploadInterval;
    /**
     * Order id from the latest init call; destroy acts only when its argument matches this value.
     */
    private String orderUuid;
    /**
     * Null until init runs and again after destroy.
     */
    private DriverRouteManager driverRouteManager;
    private SP sp;

    // Calls the non-public method "b" of DriverRouteManager through reflection.
    private boolean isDriverRouteReady() {
        try {
            Method method = DriverRouteManager.class.getDeclaredMethod("b");
            method.setAccessible(true);
            return (boolean) method.invoke(driverRouteManager);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any reflection failure is printed and reported as false, so startPickUp then skips the
        // forced update.
        return false;
    }

    // Calls the non-public method "c" of DriverRouteManager through reflection.
    private void forceDriverRouteUpdate() {
        try {
            Method method = DriverRouteManager.class.getDeclaredMethod("c");
            method.setAccessible(true);
            method.invoke(driverRouteManager);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    // Calls the non-public method "d" of DriverRouteManager through reflection.
    private void pauseDriverRoute() {
        try {
            Method method = DriverRouteManager.class.getDeclaredMethod("d");
            method.setAccessible(true);
            method.invoke(driverRouteManager);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public SCTXManager() {
    }

    public static SCTXManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new SCTXManager();
        }
        return INSTANCE;
    }

    public void destroy(String orderId) {
        // TextUtils.equals treats two nulls as equal, so destroy(null) matches when no order id
        // was recorded; a call for a different order leaves the manager untouched.
        if (driverRouteManager != null && TextUtils.equals(orderId, orderUuid)) {
            TLogExtKt.tlog(LOG_TAG, "destory sctxmanager " + orderId);
            driverRouteManager.f();
            // Clearing the field lets the next init build a fresh manager with freshly applied
            // options.
            driverRouteManager = null;
        }
    }

    public void init(Context context, String orderUuid, AMap aMap) {
        // The id is recorded even when the existing manager is reused below.
        this.orderUuid = orderUuid;

        // With a manager already built, only a non-null map is passed to I; none of the options or
        // settings below are applied again.
        if (null != driverRouteManager) {
            if (null != aMap) {
                driverRouteManager.I(aMap);
            }
            return;
        }

        // sp is assigned only on this path, and startTransport reads it, so a manager must have
        // been built here before transport starts.
        sp = SP.getInstance();

        RouteOverlayOptions options = new RouteOverlayOptions();
        // Every bitmap set on the options here uses this same placeholder drawable, except the one
        // passed to J0.
        final int placeHolderRes = R.drawable.ic_amap_place_holder;
        options.b(BitmapDescriptorFactory.fromResource(placeHolderRes));
        options.x0(BitmapDescriptorFactory.fromResource(placeHolderRes));
        options.w0(BitmapDescriptorFactory.fromResource(placeHolderRes));
        options.u0(BitmapDescriptorFactory.fromResource(placeHolderRes));
        options.G0(BitmapDescriptorFactory.fromResource(placeHolderRes));

        options.f(BitmapDescriptorFactory.fromResource(placeHolderRes));
        options.J0(BitmapDescriptorFactory.fromResource(R.drawable.amap_sctx_userlocation));
        options.z0(true);
        options.U(new NullInfoWindowAdapter());
        options.E0(BitmapDescriptorFactory.fromResource(placeHolderRes))
                .C0(BitmapDescriptorFactory.fromResource(placeHolderRes))
                .j0(BitmapDescriptorFactory.fromResource(placeHolderRes))
                .K0(BitmapDescriptorFactory.fromResource(placeHolderRes))
                .H0(BitmapDescriptorFactory.fromResource(placeHolderRes))
                .d(BitmapDescriptorFactory.fromResource(placeHolderRes));

        // Built with the application context rather than the Context passed in.
        driverRouteManager = new DriverRouteManager(context.getApplicationContext(), aMap, options);
        driverRouteManager.x(false);
        driverRouteManager.z(true);
        // Reads SP key "locUploadIntervalPickup" with a 10000 fallback; startTransport later
        // applies the transport value instead.
        driverRouteManager.A(sp.getInt("locUploadIntervalPickup", pickupUploadInterval));
        driverRouteManager.v(500);

        driverRouteManager.a0(false);
        driverRouteManager.G(new NullInfoWindowAdapter());

        driverRouteManager.J(true);

        driverRouteManager.r(true);

        // Emulator settings apply only in non-production builds with the debug emulator flag on:
        // emulated speed 200 and K gets 2. Every other build passes 1 to K.
        if (!AppConfig.isProduct() && BaseApp.getInstance().getAppComponent().getDebugConfig().isEnableEmulatorNavi()) {
            try {
                AMapNavi.getInstance(context).setEmulatorNaviSpeed(200);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            driverRouteManager.K(2);
        } else {
            driverRouteManager.K(1);
        }
        DriverRouteManager.u(false, false);

        TLogExtKt.tlog(LOG_TAG, "init sctxmanager, deviceId:" + AMapNavi.getDeviceId(context));
    }

    public void recalculateRoute() {
        if (driverRouteManager != null) {
            driverRouteManager.n();
        }
    }

    public void removeRouteOverlay() {
        if (driverRouteManager != null && driverRouteManager.g() != null) {
            driverRouteManager.g().remove();
        }
    }

    public void updateUserLocation(LatLng latLng) {
        if (driverRouteManager != null) {
            driverRouteManager.o(latLng);
        }
    }

    public void selectPathId(long routeId) {
        if (driverRouteManager != null) {
            // The boolean from q is dropped here; selectPath returns it, and returns false when no
            // manager exists.
            driverRouteManager.q(String.valueOf(routeId));
        }
    }

    public boolean selectPath(String routeID) {
        return driverRouteManager != null && driverRouteManager.q(routeID);
    }

    /**
     * There is no null check, so init must have built the manager first. Phase 5 is still set when
     * R throws, because the exception is only printed.
     */
    public void initOfflineOrder(String sctxId, Poi sctxDepartPoi) {
        OrderProperty sctxOrder = new OrderProperty(0, sctxId);
        try {
            driverRouteManager.R(sctxOrder, sctxDepartPoi, null, null);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        driverRouteManager.T(5);
        LogExtKt.log(LOG_TAG, "initDriverManager SCTX_ORDER_STATUS_OFFLINE");
    }

    public void markOrderCompleted() {
        if (driverRouteManager != null) {
            driverRouteManager.T(4);
            TLogExtKt.tlog(LOG_TAG, "setDriverManagerCompleted");
        }
    }

    public void startPickUp(String sctxId, Poi sctxDepartPoi) {
        if (driverRouteManager == null) {
            return;
        }
        driverRouteManager.N(false);
        driverRouteManager.U(10);
        driverRouteManager.a0(false);

        OrderProperty sctxOrder = new OrderProperty(0, sctxId);
        // A failure in R is only logged; the method still sets phase 1 and may force an update.
        try {
            driverRouteManager.R(sctxOrder, sctxDepartPoi, null, null);
        } catch (Exception e) {
            LogExtKt.logStackTrace(LOG_TAG, e);
        }

        driverRouteManager.T(1);
        TLogExtKt.tlog(LOG_TAG, "setDriverManagerPickUp, sctxId:" + sctxId);

        // The reflective update runs only when the reflective readiness check returns true.
        if (isDriverRouteReady()) {
            forceDriverRouteUpdate();
        }
    }

    public void startTransport(String sctxId, Poi sctxDepartPoi, Poi sctxDestinationPoi, List<Poi> sctxPasspoiList, boolean firstTransport) {
        if (driverRouteManager == null) {
            return;
        }

        // The map is detached before the transport interval is applied: SP key
        // "locUploadIntervalTrans", falling back to 20000.
        driverRouteManager.I(null);
        driverRouteManager.A(sp.getInt("locUploadIntervalTrans", transportUploadInterval));

        driverRouteManager.N(true);
        driverRouteManager.U(10);

        OrderProperty sctxOrder = new OrderProperty(0, sctxId);
        try {
            driverRouteManager.R(sctxOrder, sctxDepartPoi, sctxDestinationPoi, sctxPasspoiList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Phase 3 is set only on the first transport call. Later calls only invoke n, the same
        // call recalculateRoute makes.
        if (firstTransport) {
            TLogExtKt.tlog(LOG_TAG, "setDriverManagerTransport, setOrderState");
            driverRouteManager.T(3);
        } else {
            TLogExtKt.tlog(LOG_TAG, "setDriverManagerTransport, reCalculateRoute");
            driverRouteManager.n();
        }

        TLogExtKt.tlog(LOG_TAG, "setDriverManagerTransport, sctxId:" + sctxId);
    }

    public void waitForPassenger(String sctxId, Poi sctxDepartPoi) {
        if (driverRouteManager == null) {
            return;
        }
        // init and startPickUp pass false to a0; waiting passes true.
        driverRouteManager.a0(true);
        OrderProperty sctxOrder = new OrderProperty(0, sctxId);
        try {
            driverRouteManager.R(sctxOrder, sctxDepartPoi, null, null);
        } catch (Exception e) {
            LogExtKt.logStackTrace(LOG_TAG, e);
        }

        // Phase 2 is set first, then the reflective pause runs; a failed pause is only printed.
        driverRouteManager.T(2);
        pauseDriverRoute();
        TLogExtKt.tlog(LOG_TAG, "setDriverManagerWait, sctxId:" + sctxId);
    }

    public void updateDriverPosition(LatLng latLng) {
        if (driverRouteManager != null)
            driverRouteManager.y(latLng);
    }

    public void setRouteCallback(DriverRouteManager.DriverRouteCallback callback) {
        if (driverRouteManager != null) {
            driverRouteManager.B(callback);
        }
    }

    public void setMap(AMap aMap) {
        if (null != driverRouteManager) {
            driverRouteManager.I(aMap);
        }
    }

    public void setOnSelectRouteListener(DriverRouteManager.OnSelectRouteListener onSelectRouteListener) {
        if (driverRouteManager != null) {
            driverRouteManager.M(onSelectRouteListener);
        }
    }

    public void setRelayOrder(String sctxId, double latitude, double longitude) {
        if (driverRouteManager == null) {
            return;
        }

        // The coordinates are wrapped into one LatLng. An AMapException from W is printed and the
        // log line below still runs.
        SCTXRelayOrderInfo sctxRelayOrderInfo = new SCTXRelayOrderInfo(sctxId, new LatLng(latitude, longitude));
        try {
            driverRouteManager.W(sctxRelayOrderInfo);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        TLogExtKt.tlog(LOG_TAG, "setRelayOrderInfo, sctxId:" + sctxId);
    }

    private static final String LOG_TAG = "<ORDER>SCTXManager";
}
