/*
 * Callback contract for float-window lifecycle, visibility, movement, expand and dismiss events.
 */
package com.t3.floatwindow.state

interface ViewStateListener {
    fun onShow()

    fun onHide()

    fun onAttach()

    fun onDetach()

    fun onMove(x:Int,y:Int)

    fun onExpand()

    fun onDismiss()
}
