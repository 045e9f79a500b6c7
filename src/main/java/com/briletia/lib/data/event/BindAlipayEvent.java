/*
 * Event carrying a binding authorization result code, with an optional payload handed to
 * BaseEvent.
 */
package com.briletia.lib.data.event;

import com.briletia.lib.event.BaseEvent;

public class BindAlipayEvent extends BaseEvent {
    public static final int AUTHORIZATION_SUCCESS = 5;
    /**
     * Equals 6, one more than the success code.
     */
    public static final int AUTHORIZATION_FAIL = AUTHORIZATION_SUCCESS + 1;

    public BindAlipayEvent(int code) {
        super(code);
    }

    public BindAlipayEvent(int code, Object obj) {
        super(code, obj);
    }
}
