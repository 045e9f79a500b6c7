// Stand-in for the Tencent navigation SDK's GeoLocationObserver (not served).
package com.tencent.navix.api.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

public interface GeoLocationObserver {
    void onGeoLocationChanged(TencentGeoLocation location);
}
