/*
 * BaseEvent subtype carrying only an event id, with no payload objects.
 */
package com.briletia.lib.event;

public class AgreementEvent extends BaseEvent{
    public AgreementEvent(int eventId) {
        super(eventId);
    }
}
