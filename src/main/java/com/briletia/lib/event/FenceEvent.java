/*
 * BaseEvent subtype whose only constructor takes one payload; it declares DRIVER_TASK as 7001.
 */
package com.briletia.lib.event;

/**
 * 关于地理围栏的一些事件
 */
public class FenceEvent extends BaseEvent {
    public FenceEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    public static final int DRIVER_TASK = 7001;
}
