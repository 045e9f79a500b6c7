/*
 * Image view that shows the enlarged intersection bitmap of a navigation cross and consumes every
 * touch, so gestures on it never reach views underneath.
 */
package com.briletia.car.driver.navi.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.amap.api.navi.model.AMapNaviCross

class ZoomInIntersectionView : AppCompatImageView { // 基础构造函数

    constructor(context: Context?) : super(context!!)

    // 为了在 XML 中使用，额外的两个构造函数
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    fun setIntersectionBitMap(
        cross: AMapNaviCross
    ) {
        this.setImageBitmap(cross.bitmap)
    }

    // 消费所有触摸事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true marks each event as consumed, including events that no click listener
        // handles.
        return true
    }
}
