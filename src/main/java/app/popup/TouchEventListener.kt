package app.popup

import android.view.MotionEvent

/**
 * Receives the MotionEvent only, without the View it hit.
 */
interface TouchEventListener {
    fun onTouch(event: MotionEvent)
}
