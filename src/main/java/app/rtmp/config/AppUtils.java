/*
 * Declares an empty final class with no fields or methods.
 */
package app.rtmp.config;

public final class AppUtils {

}
