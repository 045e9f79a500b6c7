// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): thrown when Beacon cannot start.
package com.tencent.tmsbeacon.event.open;

public class BeaconInitException extends Exception {
    public BeaconInitException(String message) {
        super(message);
    }
}
