// Stand-in for the Tencent route-match SDK's PosMatchResultListener (not served): the app's listener for route-match
// results.
package com.tencent.map.geolocation.routematch.api;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

public interface PosMatchResultListener {
    void onMatchResultUpdate(MatchLocation matchLocation);
}
