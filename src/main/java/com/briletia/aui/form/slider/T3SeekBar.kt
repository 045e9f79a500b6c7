/*
 * With interceptClick on, this seek bar accepts a touch gesture only when it starts on the thumb,
 * so taps elsewhere on the track cannot move the progress.
 */
package com.briletia.aui.form.slider

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class T3SeekBar: AppCompatSeekBar {

    private var thumbBounds: Rect? = null
    var interceptClick: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // Without known thumb bounds every touch counts as inside
    fun isInsideThumb(x: Float, y: Float): Boolean {
        return thumbBounds?.contains(x.toInt(), y.toInt()) ?: true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Bounds are re-read on each press, so the test uses the thumb's current place.
            thumbBounds = thumb.bounds
            if (interceptClick) {
                // False makes the view miss the rest of this gesture, and in both cases this down
                // event skips super.
                return isInsideThumb(x, y)
            }
        }
        return super.onTouchEvent(ev)
    }
}
