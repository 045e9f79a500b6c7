/*
 * Shows a navigation intersection bitmap in an image view that consumes every touch. Each
 * constructor throws if it is given a null context.
 */
package com.briletia.driver.map.navi.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.amap.api.navi.model.AMapNaviCross

class ZoomInIntersectionView : androidx.appcompat.widget.AppCompatImageView{

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?) : super(context!!)

    /**
     * Returning true consumes the touch here, so it is not passed up to the parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //屏蔽掉touch事件
        return true
    }

    fun setIntersectionBitMap(cross: AMapNaviCross) {
        //显示实景图，首先需要设置给ImageView显示
        setImageBitmap(cross.bitmap)
    }
}
