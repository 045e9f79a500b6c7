// Stand-in for the Tencent navigation SDK's NavMapApi (not served): the part of the navigation map a panel
// may draw on (markers) and move.
package com.tencent.navix.core.map;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public interface NavMapApi {
    Marker addMarker(MarkerOptions options);

    void moveCamera(CameraUpdate update);
}
