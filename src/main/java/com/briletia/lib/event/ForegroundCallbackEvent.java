/*
 * Id-only BaseEvent subtype; its two declared ids are BECAME_FOREGROUND 1 and BECAME_BACKGROUND 2.
 */
package com.briletia.lib.event;

/**
 * Function：app内web页面切入前后台事件
 */
public class ForegroundCallbackEvent extends BaseEvent {

    public ForegroundCallbackEvent(int eventId) {
        super(eventId);
    }

    /**
     * 切到前台
     */
    public static final int BECAME_FOREGROUND = 1;
    /**
     * 切到后台
     */
    public static final int BECAME_BACKGROUND = 2;
}
