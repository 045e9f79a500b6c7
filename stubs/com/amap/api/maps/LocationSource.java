// Stand-in for the AMap 3D map SDK's LocationSource (in place of the served navi-3dmap, whose native map engine does not run on the JVM):
// the source of the location layer's fixes, which the app gives the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(LocationSource.OnLocationChangedListener onLocationChangedListener);
    void deactivate();

  public static interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
