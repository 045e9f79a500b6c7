// Stand-in for the Tencent navigation SDK's NavRouteFilterLink (not served): a road link a custom route avoided, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteFilterLink {
    public final int filterType;
    public final LatLng latLng;
    public final String linkId;

    public NavRouteFilterLink(int filterType, LatLng latLng, String linkId) {
        this.filterType = filterType;
        this.latLng = latLng;
        this.linkId = linkId;
    }
}
