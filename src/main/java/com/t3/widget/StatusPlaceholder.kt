/*
 * Reserves a full-width strip whose height is the value from
 * ScreenUtils2.getStatusBarHeightWithContext, read once at construction.
 */
package com.t3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melberen.common.utils.ScreenUtils2

/**
 * 状态栏占位控件
 */
class StatusPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val height: Int = ScreenUtils2.getStatusBarHeightWithContext(context)
    private val width: Int = ScreenUtils2.getScreenWidth()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width follows the parent's measure spec, starting from the screen width. The height
        // ignores the spec, so the parent cannot shrink or stretch it.
        val resolvedWidth = View.resolveSize(width, widthMeasureSpec)
        View.resolveSize(height, heightMeasureSpec)
        // 高度固定为状态栏高度
        setMeasuredDimension(resolvedWidth, height)
    }
}
