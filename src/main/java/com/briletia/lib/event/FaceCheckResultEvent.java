/*
 * BaseEvent subtype built with an id and optionally one payload; DEFAULT_TYPE holds -1.
 */
package com.briletia.lib.event;

public class FaceCheckResultEvent extends BaseEvent {

    public static final int DEFAULT_TYPE = -1;
    public FaceCheckResultEvent(int eventId) {
        super(eventId);
    }

    public FaceCheckResultEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }
}
