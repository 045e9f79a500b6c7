// Stand-in for the Tencent navigation SDK's LocationObserver (not served): a navigator's observer of location
// fixes and keeper of its day/night mode. No engine takes the fixes here; a fixed DAY or NIGHT mode sets the
// day/night status and tells the navigator's observers when it changes (AUTO keeps the status: no sun position
// is worked out here).
package com.tencent.navix.core.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.core.NavObserverHub;
import com.tencent.navix.core.jni.NavigatorJNI;

public class LocationObserver implements GeoLocationObserver {
    private final NavObserverHub observerHub;
    private volatile NavDayNightMode dayNightMode = NavDayNightMode.AUTO;
    private volatile NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;

    public LocationObserver(NavObserverHub observerHub, NavigatorJNI navigatorJni, int travelMode) {
        this.observerHub = observerHub;
    }

    @Override
    public void onGeoLocationChanged(TencentGeoLocation location) {
    }

    public NavDayNightMode getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(NavDayNightMode mode) {
        if (mode == null) {
            return;
        }
        dayNightMode = mode;
        if (mode == NavDayNightMode.AUTO) {
            return;
        }
        final NavDayNightStatus status = mode == NavDayNightMode.NIGHT ? NavDayNightStatus.NIGHT : NavDayNightStatus.DAY;
        if (status != dayNightStatus) {
            dayNightStatus = status;
            observerHub.getPublicObservers().dispatch(BaseNavigatorObserver.class,
                    observer -> observer.onDayNightStatusChange(status));
        }
    }
}
