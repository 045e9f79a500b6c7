package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentMotion (the user's motion state: main and
 * sub activity with their confidences), which the served openplatform SDK does not hold.
 * Written from its implementer c.t.m.location.MotionWrapper and its callers.
 */
public interface TencentMotion {
    double[] getAllConfidences();

    long getTime();

    double getMainConfidence();

    String getMainDesc();

    int getMainType();

    double getSubConfidence();

    String getSubDesc();

    int getSubType();
}
