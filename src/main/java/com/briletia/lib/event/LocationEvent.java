/*
 * Id-only BaseEvent subtype that declares OPEN_LOCATION_OK as 1.
 */
package com.briletia.lib.event;

public class LocationEvent extends BaseEvent {
    public static final int OPEN_LOCATION_OK = 1;
    public LocationEvent(int eventId) {
        super(eventId);
    }
}
