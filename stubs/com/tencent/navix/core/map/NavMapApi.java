// Stand-in for the Tencent navigation SDK's NavMapApi (not served): the part of the navigation map a panel
// may draw on (markers) and move, and that a navigation layer frames (camera centre as a proportion of the
// map view, the paddings its panels cover); as a MapApi it also adds the junction close-up overlay.
package com.tencent.navix.core.map;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public interface NavMapApi extends MapApi {
    Marker addMarker(MarkerOptions options);

    void moveCamera(CameraUpdate update);

    CameraPosition getCameraPosition();

    void setCameraCenterProportion(float x, float y, boolean animate);

    void setVisiblePadding(int left, int top, int right, int bottom);
}
