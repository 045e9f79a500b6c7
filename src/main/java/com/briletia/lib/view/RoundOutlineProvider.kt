/*
 * Gives a view a rounded-rect outline of its child's measured size, using the corner radius that
 * RoundShadowLayout holds.
 */
package com.briletia.lib.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(val childView: View, val layout: RoundShadowLayout) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, childView.measuredWidth, childView.measuredHeight, layout.cornerRadius)
    }
}
