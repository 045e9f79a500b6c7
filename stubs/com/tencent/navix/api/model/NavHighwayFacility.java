// Stand-in for the Tencent navigation SDK's NavHighwayFacility (not served): a service area or toll station
// ahead on the highway, filled by the navigator.
package com.tencent.navix.api.model;

public class NavHighwayFacility {
    public int type;
    public String name;
    public int distance;

    public String getName() { return name; }
    public int getDistance() { return distance; }

    public NavHighwayFacility(int type, String name, int distance) {
        this.type = type;
        this.name = name;
        this.distance = distance;
    }
}
