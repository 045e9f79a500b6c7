// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): how urgently an event is sent.
package com.tencent.tmsbeacon.event.open;

public enum EventType {
    NORMAL,
    REALTIME
}
