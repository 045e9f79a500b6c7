/*
 * An order-safety drawer that shows a two-choice confirmation built from a SecurityEvent entity.
 * Its countdown time is passed to showDrawer. The left choice sends 0 and the right sends 1 to the
 * optional consumer, and either choice closes the drawer. Day/night attributes come from the
 * DayNightView styleable. processNightMode only records the current mode, which decides the
 * dialog's text colour the next time one is built.
 */
package com.briletia.car.driver.order.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import app.ui.NightModeAware
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.uilib.widget.DrawerView
import com.briletia.lib.event.SecurityEvent
import map.navi2.DayNightHelper

/**
 *
 * 订单安全服务抽屉
 */
class SecurityDrawerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DrawerView(context, attrs, defStyleAttr), NightModeAware {

    private var dayDrawable: Drawable? = null
    private var nightDrawable: Drawable? = null
    private var dayTextColor: Int = 0
    private var nightTextColor: Int = 0
    private var dayBackground: Drawable? = null
    private var nightBackground: Drawable? = null
    /**
     * Starts from the helper's current mode; afterwards only processNightMode changes it.
     */
    private var nightMode: Boolean = DayNightHelper.isNightNow()

    init {
        parseAttributes(context, attrs)
    }

    private fun parseAttributes(c: Context, attrSet: AttributeSet?) {
        // The day icon is set whether or not attributes were supplied.
        setIcon(R.drawable.ic_safety_day)
        if (attrSet != null) {
            try {
                val typedArray = c.obtainStyledAttributes(
                    attrSet, R.styleable.DayNightView
                )
                dayDrawable = typedArray.getDrawable(
                    R.styleable.DayNightView_dayDrawable
                )
                nightDrawable = typedArray.getDrawable(
                    R.styleable.DayNightView_nightDrawable
                )
                dayBackground = typedArray.getDrawable(
                    R.styleable.DayNightView_dayBackground
                )
                nightBackground = typedArray.getDrawable(
                    R.styleable.DayNightView_nightBackground
                )
                dayTextColor = typedArray.getColor(
                    R.styleable.DayNightView_dayTextColor,
                    0
                )
                // The night default 0x00FFFFFF has zero alpha, so it is fully transparent; the day
                // default 0 is transparent too.
                nightTextColor =
                    typedArray.getColor(R.styleable.DayNightView_nightTextColor, 0x00FFFFFF)
                typedArray.recycle()
                // Mode is re-synced here only when attributes exist; otherwise the field keeps its
                // initial value.
                processNightMode(DayNightHelper.isNightNow())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun showConfirmDialog(
        entity: SecurityEvent.OrderSecurityEntity, action: Consumer<Int?>?
    ) {
        // Inflated without a parent; showDrawer receives the finished view.
        val contentView = inflate(context, R.layout.drawer_simple_confirm_dialog, null)
        val txtTitle = contentView.findViewById<TextView>(
            R.id.tv_title
        )
        val txtLeft = contentView.findViewById<TextView>(
            R.id.tv_left_label
        )
        val txtRight = contentView.findViewById<TextView>(
            R.id.tv_right_label
        )
        txtTitle.text = entity.title
        txtLeft.text = entity.leftLabel
        txtRight.text = entity.rightLabel
        // Colours are picked from nightMode when the dialog is built, so a later mode change does
        // not recolour an open dialog.
        txtTitle.setTextColor(resources.getColor(if (nightMode) R.color.white else R.color.color_4A4E5B))
        txtLeft.setTextColor(resources.getColor(if (nightMode) R.color.white else R.color.color_4A4E5B))
        txtRight.setTextColor(resources.getColor(if (nightMode) R.color.white else R.color.color_4A4E5B))
        // A null action still lets the drawer close.
        txtLeft.setOnClickListener { v: View? ->
            if (action != null) {
                action.accept(0)
            }
            startCloseAnimation()
        }
        txtRight.setOnClickListener { v: View? ->
            if (action != null) {
                action.accept(1)
            }
            startCloseAnimation()
        }
        showDrawer(contentView, entity.countdownTime)
    }

    /**
     * Only stores the flag; nothing is redrawn here.
     */
    override fun processNightMode(night: Boolean) {
        nightMode = night
    }
}
