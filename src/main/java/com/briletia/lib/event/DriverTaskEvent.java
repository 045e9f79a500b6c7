/*
 * BaseEvent subtype whose only constructor takes exactly one payload object alongside the id.
 */
package com.briletia.lib.event;

/**
 * Function：巡航音相关
 */
public class DriverTaskEvent extends BaseEvent {

    public DriverTaskEvent(int eventId, Object arg1) {
        super(eventId, arg1);
    }

    public final static int DRIVER_TASK_AWARE_START_STOP = 7117;
}
