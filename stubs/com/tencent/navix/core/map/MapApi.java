// Stand-in for the Tencent navigation SDK's core MapApi (not served): the navigation map's call that adds the
// junction close-up overlay (null when the map cannot draw one).
package com.tencent.navix.core.map;

import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;

public interface MapApi {
    IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions options);
}
