package com.tencent.tencentmap.lbssdk.service;

import c.t.m.location.LocalLogger;

/**
 * Stand-in for the Tencent location SDK's native bridge class wbn (com.tencent.tencentmap.lbssdk.service),
 * whose methods call into the SDK's native positioning engine; no published artifact serves it.
 * An engine: this plain stand-in takes the samples and does nothing with them.
 */
public class wbn {
    /** Hands one set of sensor samples (accelerometer, gyroscope, magnetometer, rotation) to the engine. */
    public static void a(long acT, float acX, float acY, float acZ,
                         long gyT, float gyX, float gyY, float gyZ,
                         long mgT, float mgX, float mgY, float mgZ,
                         long rvT, float rvZ, float rvX, float rvY) {
    }

    /** Sets up the engine's log file and logger. */
    public static void g(String path, LocalLogger logger) {
    }

    /** Starts the engine in a mode. */
    public static void sa(int mode, double value) {
    }

    /** Starts dead reckoning from a matched point (time, matched lat/lng, speed, distance, GPS lat/lng). */
    public static void s(long time, double lat, double lng, double speed, double distance, double gpsLat, double gpsLng) {
    }

    /** Ends dead reckoning. */
    public static void e() {
    }

    /** Hands the engine a navigation line ({lat, lng} points) of a type. */
    public static void sr(double[][] points, int type) {
    }

    /** Hands the engine a data frame (its type and samples). */
    public static void ss(int type, double[] values) {
    }

    /**
     * The engine's current position {time, lat, lng, bearing, valid, ...}; without the engine it is
     * all zeros, which callers read as "no valid result".
     */
    public static double[] gp() {
        return new double[5];
    }
}
