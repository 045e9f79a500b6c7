/*
 * Builds a frame that shows the wallet_view_bg drawable as its background and puts one RoateView
 * on top, filling the whole frame. The RoateView receives the same attributes and style as the
 * frame.
 */
package com.t3.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 旋转背景的钱包页面
 */
class WalletRoateBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var backgroundDrawable: Drawable? = null

    init {
        backgroundDrawable = context.resources.getDrawable(R.drawable.wallet_view_bg)
        background = backgroundDrawable
        val roateView = RoateView(context, attrs, defStyleAttr)
        roateView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(roateView)
    }
}
