// Stand-in for the Tencent navigation SDK's PosMatchLocationObserver (not served): a location observer that also
// takes the route-matched position.
package com.tencent.navix.api.location;

import com.tencent.navix.api.model.NavPosMatchLocation;

public interface PosMatchLocationObserver extends GeoLocationObserver {
    void onPostMatchLocationUpdate(NavPosMatchLocation location);
}
