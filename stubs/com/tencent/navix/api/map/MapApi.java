// Stand-in for the Tencent navigation SDK's MapApi (not served): the navigator's map, the served TencentMap
// calls plus the few the app adds.
package com.tencent.navix.api.map;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public interface MapApi extends TencentMap {
    void setMyLocationEnable(boolean enable);

    void addOnInfoWindowClickListener(OnInfoWindowClickListener listener);

    void removeOnInfoWindowClickListener(OnInfoWindowClickListener listener);
}
