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
    public float getPhoneDirection() { return phoneDirection; }

    public float phoneDirection;
    public int indoor;
    public int motion;
    public int motionConfidence;
    public boolean simulated;
    public int fusionType;

    public NavLocation(LatLng latLng, float speed, float accuracy, float direction, float phoneDirection, float altitude,
            long timestamp, int indoor, int provider, int motion, int motionConfidence, boolean simulated, int fusionType) {
        this.latLng = latLng;
        this.speed = speed;
        this.accuracy = accuracy;
        this.direction = direction;
        this.phoneDirection = phoneDirection;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.indoor = indoor;
        this.provider = provider;
        this.motion = motion;
        this.motionConfidence = motionConfidence;
        this.simulated = simulated;
        this.fusionType = fusionType;
    }
}
