/*
 * BaseEvent subtype whose five constructors take an id plus zero to four payload objects, each
 * forwarded unchanged to the matching BaseEvent constructor.
 */
package com.briletia.lib.event;

public class FloatWindowEvent extends BaseEvent{

    public FloatWindowEvent(int eventId) {
        super(eventId);
    }

    public FloatWindowEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    public FloatWindowEvent(int eventId, Object obj1, Object obj2) {
        super(eventId, obj1, obj2);
    }

    public FloatWindowEvent(int eventId, Object obj1, Object obj2, Object obj3) {
        super(eventId, obj1, obj2, obj3);
    }

    public FloatWindowEvent(int eventId, Object obj1, Object obj2, Object obj3, Object obj4) {
        super(eventId, obj1, obj2, obj3, obj4);
    }

    /**
     * The four FLOAT_STATUS values run from 0 to 3 and are all distinct.
     */
    public static final int FLOAT_STATUS_GRAP_ORDER = 0;
    public static final int FLOAT_STATUS_CANCEL_ORDER = 1;
    public static final int FLOAT_STATUS_LISTENING = 2;
    public static final int FLOAT_STATUS_OFFLINE = 3;
}
