// Stand-in for the Tencent navigation SDK's NavPosPoint (not served): one route-matched position (GCJ-02) as the SDK
// hands it to the app.
package com.tencent.navix.api.model;

public class NavPosPoint {
    private final double latitude;
    private final double longitude;
    private final float altitude;
    private final long timestamp;
    private final float course;
    private final float speed;
    private final float accuracy;
    private final int sourceType;

    public NavPosPoint(double latitude, double longitude, float altitude, long timestamp, float course, float speed,
                       float accuracy, int sourceType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.course = course;
        this.speed = speed;
        this.accuracy = accuracy;
        this.sourceType = sourceType;
    }
}
