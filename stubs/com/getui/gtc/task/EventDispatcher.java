// Stand-in for the Getui GTC SDK's EventDispatcher (SDK not served): the SDK's event handling is not
// part of this build, so there is nothing to dispatch to.
package com.getui.gtc.task;

public class EventDispatcher {
    public static void dispatch() {
    }
}
