// Stand-in for the Tencent navigation SDK's NavPoi (not served): a point of a route plan (start, end, waypoint)
// by its coordinates.
package com.tencent.navix.api.model;

public class NavPoi {
    private final double latitude;
    private final double longitude;

    public NavPoi(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
