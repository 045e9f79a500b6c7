package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentDirectionListener (direction updates), which
 * the served openplatform SDK does not hold. Written from its callers and implementers in
 * c/t/m/location (OrientationProvider, GpsSource).
 */
public interface TencentDirectionListener {
    void onDirectionChange(double direction, int accuracy);
}
