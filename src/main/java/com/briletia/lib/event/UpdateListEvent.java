/*
 * Id-only BaseEvent subtype that declares no id constants of its own.
 */
package com.briletia.lib.event;

public class UpdateListEvent extends BaseEvent{
    public UpdateListEvent(int eventId) {
        super(eventId);
    }
}
