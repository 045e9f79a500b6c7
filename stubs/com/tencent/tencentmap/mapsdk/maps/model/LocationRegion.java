// Stand-in for the Tencent map SDK's LocationRegion (absent from the served vector SDK 4.3.9.9): the region the
// device is located in, as the foundation SDK's info and network components see it. No caller names a region, so
// RegionName lists none.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LocationRegion {

    public enum RegionName {
    }

    public interface LocationRegionChangedListener {
        void onLocationRegionChanged(LocationRegion prev, LocationRegion current);
    }
}
