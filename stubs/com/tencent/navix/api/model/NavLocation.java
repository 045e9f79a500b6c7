// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavLocation {
    public int provider;
    public LatLng latLng;
    public float accuracy;
    public double altitude;
    public float direction;
    public float speed;
    public long timestamp;

    public int getProvider() { return provider; }
    public LatLng getLatLng() { return latLng; }
    public float getAccuracy() { return accuracy; }
    public double getAltitude() { return altitude; }
    public float getDirection() { return direction; }
    public float getSpeed() { return speed; }
    public long getTimestamp() { return timestamp; }
}
