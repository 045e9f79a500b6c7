/*
 * An EditText that reports soft-keyboard deletions and key events to an optional OnKeyListener.
 * onCreateInputConnection wraps the platform connection in DeleteKeyInputConnection. Its
 * deleteSurroundingText turns most delete requests into DEL key down/up events, and its
 * sendKeyEvent forwards every key event to the listener set through setDeleteEventListener before
 * passing it on.
 */
package com.t3.common.widget.smsverifyview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText

/**
 * 监听退格键删除，代理键盘事件
 */
@Keep
class T3HelperEditText : AppCompatEditText {
    private var keyListener: View.OnKeyListener? = null

    /**
     * The !! throws NullPointerException for a null context even though the parameter type allows
     * it.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    )

    /**
     * 改写InputConnection 处理软键盘删除
     */
    inner class DeleteKeyInputConnection(
        target: InputConnection?,
        mutable: Boolean
    ) : InputConnectionWrapper(target, mutable) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Examples: (1,0) and (2,0) both match, the latter because afterLength is 0. Only
            // pairs like (2,1) or (3,5) reach the superclass. The && means UP is not sent if DOWN
            // returns false, and the result is true only when both sends succeed.
            return if (beforeLength == 1 || afterLength == 0 || beforeLength == 0) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                )
            } else super.deleteSurroundingText(
                beforeLength,
                afterLength
            )
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // The listener's return value is ignored, so the event always continues to the wrapped
            // connection.
            if (keyListener != null) {
                keyListener!!.onKey(
                    this@T3HelperEditText,
                    event.keyCode,
                    event
                )
            }
            return super.sendKeyEvent(event)
        }
    }

    /**
     * 暴露InputConnection
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    fun  setDeleteEventListener(listener: View.OnKeyListener?) {
        keyListener = listener
    }
}
