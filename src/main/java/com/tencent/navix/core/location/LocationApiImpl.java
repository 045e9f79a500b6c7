/*
 * Carries out the public and internal location APIs by forwarding each call to the
 * LocationController singleton. The constructor starts that controller with a device id. Because
 * the controller initialises only once, later instances reuse the first context and id. Observers
 * and their configs are kept in a static map shared by all instances. That lets removal hand the
 * controller the same config used at registration, which it needs to keep its cruise count right.
 */
package com.tencent.navix.core.location;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.geolocation.TencentGeofence;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.location.PosMatchLocationObserver;
import com.tencent.navix.core.NavigatorContext;

import java.util.HashMap;
import java.util.Map;

public class LocationApiImpl implements LocationApi, LocationInternalApi {
    /**
     * Static, so every instance shares one observer-to-config table. Adding an observer a second
     * time replaces its stored config.
     */
    private static final Map<GeoLocationObserver, Config> observerConfigs = new HashMap<>();
    private final LocationController controller;

    public LocationApiImpl(Context context, String duid) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        // A null or empty duid falls back to the SDK's own device id.
        String kvUniq = TextUtils.isEmpty(duid)
                ? NavigatorContext.share().getBizContext().getComponent(SDKInfo.class).getSdkDUID()
                : duid;
        LocationController instance = LocationController.getInstance();
        // init returns the same singleton every time. Only the first call's context and id take
        // effect.
        this.controller = instance.init(context, kvUniq);
    }

    /**
     * The argument becomes the controller's engine index (route mode), while the location type
     * passed on is 0. startRouteMatch below passes 1 instead.
     */
    public void startLocation(int platformType) {
        controller.startLocationWithRouteMatch(platformType, 0);
    }

    public void addFence(TencentGeofence fence, PendingIntent pendingIntent) {
        controller.addFence(fence, pendingIntent);
    }

    public void addLocationObserver(PosMatchLocationObserver locationObserver, Config locationConfig) {
        // Both arguments must be non-null. The lower bound of 1000 on the interval is checked only
        // by the controller, after the entry is already stored here.
        if (locationObserver != null && locationConfig != null) {
            observerConfigs.put(locationObserver, locationConfig);
            controller.registerObserver(locationObserver, locationConfig);
        }
    }

    public long getEngineHandle() {
        TencentFusionLocHandler handler = controller.getRouteHandler();
        // Returns 0 until route matching has started and produced a handler.
        if (handler == null) {
            return 0L;
        }
        return handler.getFusionLocationEngineHandler();
    }

    public void removeFence(TencentGeofence fence) {
        controller.removeFence(fence);
    }

    public void removeLocationObserver(GeoLocationObserver locationObserver) {
        if (locationObserver == null) {
            return;
        }

        Map<GeoLocationObserver, Config> configs = LocationApiImpl.observerConfigs;
        // The config is read before the entry is removed. For an observer that was never added it
        // is null, and the controller then returns without doing anything.
        Config oldConfig = configs.get(locationObserver);
        configs.remove(locationObserver);
        controller.unregisterObserver(locationObserver, oldConfig);
    }

    public void setCellInfoGetInterval(int interval) {
        controller.setCellInfoInterval(interval);
    }

    public void setEnableAntiMock(boolean enabled) {
        controller.setEnableAntimock(enabled);
    }

    public void setFirstPoiUpdateExpirationTime(int firstPoiUpdateExpirationTime) {
        controller.setFirstPoiExpirationTime(firstPoiUpdateExpirationTime);
    }

    public void setOfflineDBSize(int offlineLocDbSize) {
        if (offlineLocDbSize < 50) {
            offlineLocDbSize = 50;
        }
        // Values are treated as megabytes and sent as a byte count string, with a floor of 50: for
        // example 10 becomes 50, and then 52428800. The int product overflows for inputs of 2048
        // or more.
        controller.setStatusData("offlineLocDbSize", String.valueOf(offlineLocDbSize * 1024 * 1024));
    }

    public void stopLocation() {
        // Delegates to stopAll, which keeps location running at type 0 while observers remain.
        controller.stopAll();
    }

    public void removeFence(String str) {
        controller.removeFence(str);
    }

    public void addLocationObserver(GeoLocationObserver locationObserver, int i) {
        // Intervals under 1000 are ignored, as they are in the controller. The built config sets
        // only the interval.
        if (locationObserver == null || i < 1000) {
            return;
        }
        Config config = Config.newBuilder().setIntervalTime(i).build();
        observerConfigs.put(locationObserver, config);
        controller.registerObserver(locationObserver, config);
    }

    public void startRouteMatch(int i) {
        // Uses type 1, which sets the route-match platform when matching first starts and restarts
        // plain location if it was running with a different type.
        controller.startLocationWithRouteMatch(i, 1);
    }
}
