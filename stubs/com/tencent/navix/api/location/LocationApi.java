// Stand-in for the Tencent navigation SDK's LocationApi (not served).
package com.tencent.navix.api.location;

public interface LocationApi {
    void addLocationObserver(GeoLocationObserver observer, int intervalMs);

    void removeLocationObserver(GeoLocationObserver observer);
}
