/*
 * Hands all background work to a DrawAngleBgKit built with this layout. setAnchorPos and
 * setBgColor forward to the kit, and onDraw asks it to draw before the layout's own content and
 * children.
 */
package com.briletia.driver.map.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt

open class ArrowLinearLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var bgKit: DrawAngleBgKit = DrawAngleBgKit(context, this)

    init {
        // Without this, the LinearLayout would skip onDraw and the kit would never draw.
        setWillNotDraw(false)
    }

    /**
     * 设置箭头的位置
     *
     * @param direction 方向
     * @param position  对应direction的百分比，范围为0-1
     */
    fun setAnchorPos(direction: Int, position: Float = 0f) {
        bgKit.setArrow(direction, position)
    }

    override fun onDraw(canvas: Canvas) {
        bgKit.draw(canvas)
        super.onDraw(canvas)
    }

    fun setBgColor(@ColorInt color: Int) {
        bgKit.setColor(color)
    }
}
