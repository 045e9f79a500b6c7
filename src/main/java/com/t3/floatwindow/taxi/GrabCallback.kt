/*
 * Callback that the float window's click handler calls with a 1003 event.
 */
package com.t3.floatwindow.taxi

interface GrabCallback {
    fun gotoGrab(floatWindowControllerEvent: FloatWindowControllerEvent)
}
