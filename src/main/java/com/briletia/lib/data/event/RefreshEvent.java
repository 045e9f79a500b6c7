/*
 * Refresh request; action names what to refresh, e.g. ACTION_REFRESH_PERFORMANCE.
 */
package com.briletia.lib.data.event;

public class RefreshEvent {
    public static final int ACTION_REFRESH_PERFORMANCE = 1;

    public int action;

    public RefreshEvent(int action) {
        this.action = action;
    }
}
