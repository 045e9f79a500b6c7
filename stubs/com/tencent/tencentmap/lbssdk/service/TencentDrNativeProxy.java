package com.tencent.tencentmap.lbssdk.service;

/**
 * Stand-in for the Tencent location SDK's TencentDrNativeProxy (com.tencent.tencentmap.lbssdk.service),
 * the Java face of the SDK's native pedestrian dead-reckoning engine; no published artifact serves
 * it. An engine: this plain stand-in takes every input and never reports a position.
 */
public class TencentDrNativeProxy {
    /** Starts the engine. */
    public static void s() {
    }

    /** Ends the engine. */
    public static void e() {
    }

    /** Sets up the engine's log file. */
    public static void g(String path, boolean enabled) {
    }

    /** Hands the engine one set of sensor samples (accelerometer, gyroscope, magnetometer, orientation). */
    public static void a(long acT, float acX, float acY, float acZ,
                         long gyT, float gyX, float gyY, float gyZ,
                         long mgT, float mgX, float mgY, float mgZ,
                         long rvT, float azimuth, float pitch, float roll) {
    }

    /** Hands the engine a GPS fix (times in seconds; 9999 for a missing value). */
    public static void sg(double curTime, double gpsTime, double latitude, double longitude,
                          double altitude, double accuracy, double speed, double bearing) {
    }

    /** Hands the engine a navigation line ({x, y} points) of a type. */
    public static void sr(double[][] points, int type) {
    }

    /** Hands the engine a data frame (its type and samples). */
    public static void ss(int type, double[] values) {
    }

    /** The engine's current position; null: no engine, no result. */
    public static double[] gp() {
        return null;
    }
}
