/*
 * Shows the current speed as a bold number with a km/h label under it, in a view that is always
 * square. updateSpeed changes the text, turns both labels red or blue, and switches the background
 * drawable's level between 2 for over speed and 1 for normal.
 */
package com.briletia.driver.map.navi.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt
import map.navi2.DensityUtil

class SpeedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var speedText: TextView
    private lateinit var unitText: TextView
    private val overSpeedColor: Int = Color.parseColor("#fa5a5a")
    private val normalColor: Int = Color.parseColor("#3289FA")

    init {
        orientation = VERTICAL

        speedText = TextView(context)
        speedText.let {
            it.textSize = 18f
            it.setTextColor(normalColor)
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.text = "0"
        }
        addView(speedText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        unitText = TextView(context)
        unitText.let {
            it.textSize = 10f
            it.setTextColor(normalColor)
            it.text = "km/h"
        }
        addView(unitText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The negative margin pulls the unit label up under the number.
            topMargin = -DensityUtil.dpToPx(context, 6f)
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view becomes a square whose side is the larger measured dimension. For example,
        // 40x56 becomes 56x56.
        val sizeValue = measuredHeight.coerceAtLeast(measuredWidth)
        setMeasuredDimension(sizeValue, sizeValue)
    }


    fun updateSpeed(speed: Float, isOverSpeed: Boolean) {

        // Zero and negative speeds show as "0". Other values are rounded, so 42.5 shows as 43.
        if (speed <= 0) {
            speedText.text = "0"
        } else {
            speedText.text = speed.roundToInt().toString()
        }

        if (isOverSpeed) {
            speedText.setTextColor(overSpeedColor)
            unitText.setTextColor(overSpeedColor)
            // A background drawable must already be set, because its level is changed without a
            // null check.
            background.level = 2
        } else {
            speedText.setTextColor(normalColor)
            unitText.setTextColor(normalColor)
            background.level = 1
        }
    }
}
