package com.t3.floatwindow.util;

/**
 * Result of asking for the overlay (float window) permission.
 */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
