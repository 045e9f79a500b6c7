/*
 * Holds compile-time constants: a debug switch that is off, a build type string and a package name
 * string.
 */
package app.notification;

public final class NotificationConfig {
    /**
     * 开启相关调试功能
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * BuildConfig.BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";

    public static final String NOTIFICATION_PERMISSIONS_PACKAGE = "com.vanethos.notification_permissions";
}
