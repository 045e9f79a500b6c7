/*
 * Receives status codes, location fixes, error codes and, optionally, mode changes, which default
 * to no-op.
 */
package c.t.m.location;

public interface GpsCallback {
    void onStatusChanged(int status);

    void onFixReceived(LocationFix fix);

    void onError(int errorCode);

    default void onMotionModeChanged(int mode) {
    }
}
