// Stand-in for the Tencent navigation SDK's GeoLocationObserver (not served): the app's observer of the navigation
// location. The location controller hands each location-source event to update(), and a plain observer gets each
// fix there as it comes; an SDK observer built on com.tencent.navix.internal.LocationObserverBase that also
// implements this interface takes these hooks from that base: buffered replay at the configured interval.
package com.tencent.navix.api.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

import java.util.Observable;

public interface GeoLocationObserver {
    void onGeoLocationChanged(TencentGeoLocation location);

    default void update(Observable observable, Object event) {
        if (event instanceof TencentGeoLocation) {
            onGeoLocationChanged((TencentGeoLocation) event);
        }
    }

    default void updateMatchResult(MatchLocation location) {
    }

    default void startObserver(LocationApi.Config config) {
    }

    default void stopObserver() {
    }
}
