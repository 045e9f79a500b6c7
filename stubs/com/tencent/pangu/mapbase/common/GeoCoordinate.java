// Stand-in for the Tencent navigation SDK's pangu GeoCoordinate (not served): a point, longitude first.
package com.tencent.pangu.mapbase.common;

public class GeoCoordinate {
    public double longitude;
    public double latitude;

    public GeoCoordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
