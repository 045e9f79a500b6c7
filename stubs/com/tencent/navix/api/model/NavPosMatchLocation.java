// Stand-in for the Tencent navigation SDK's NavPosMatchLocation (not served): one route-match result as the SDK hands
// it to the app: the matched road, the location it was matched from and the match status.
package com.tencent.navix.api.model;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

public class NavPosMatchLocation {
    private final NavRoadMatchResult roadMatchResult;
    private final TencentGeoLocation location;
    private final int matchStatus;

    public NavPosMatchLocation(NavRoadMatchResult roadMatchResult, TencentGeoLocation location, int matchStatus) {
        this.roadMatchResult = roadMatchResult;
        this.location = location;
        this.matchStatus = matchStatus;
    }
}
