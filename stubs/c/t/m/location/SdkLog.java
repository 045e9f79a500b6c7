package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal log class SdkLog, which no published artifact
 * serves. Its callers (com.tencent.map.geolocation util/routematch helpers) use debug, info and log,
 * which the SDK's log facade Logger already has; this name only joins them to it.
 */
public class SdkLog extends Logger {
}
