/*
 * Full popup callback set: show, hide, creation result with an optional message and view, touch
 * down and up, click, and dismissal.
 */
package app.popup

import android.view.MotionEvent
import android.view.View

interface PopupListener {
    fun onShow(view: View)
    fun onHide(view: View)
    fun onResult(isCreated: Boolean, msg: String?, view: View?)
    fun onTouchDown(view: View, event: MotionEvent)
    fun onTouchUp(view: View, event: MotionEvent)
    fun onClick(view: View)
    fun dismiss()
}
