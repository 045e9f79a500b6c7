// Stand-in for the AMap 3D map SDK's GL3DModel (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a 3D model placed on the map; the code only names the type.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class GL3DModel extends BasePointOverlay {
    GL3DModel(AMap map, LatLng position) {
        super(map, "GL3DModel", position, 0f, null, true);
    }
}
