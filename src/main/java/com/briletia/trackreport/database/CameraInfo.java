/*
 * Holds the vehicle speed and the remaining distance to the destination taken at photo time; the
 * no-argument constructor leaves both at zero.
 */
package com.briletia.trackreport.database;

public class CameraInfo {
    public int cameraSpeed;//拍照时刻车速
    public int cameraDistance;//拍照时刻距离终点距离

    public CameraInfo(int cameraSpeed, int cameraDistance) {
        this.cameraSpeed = cameraSpeed;
        this.cameraDistance = cameraDistance;
    }

    public CameraInfo() {
    }
}
