/*
 * Endpoint path appended to the tracker base URL for speed-limit uploads.
 */
package com.briletia.trackreport.network;

public class URLTrackReport {
    public static  final String uploadSpeedLimitPath = "/monitor-app-api/api/driver/v1/uploadSpeedLimit";
}
