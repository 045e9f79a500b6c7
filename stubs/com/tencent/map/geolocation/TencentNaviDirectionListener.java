package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentNaviDirectionListener (navigation heading
 * updates: fused, GPS and sensor), which the served openplatform SDK does not hold. Written from
 * its caller c.t.m.location.GpsSource.
 */
public interface TencentNaviDirectionListener {
    void onNaviDirectionChange(double direction, int accuracy, String provider);

    void onGpsBearingChange(double bearing, int accuracy);

    void onSensorDirectionChange(double direction, int accuracy);
}
