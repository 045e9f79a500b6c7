/*
 * Shows a bottom-anchored update prompt whose close button dismisses it, whose two text links open
 * web pages through the shared listeners, and whose download button sends the driver to the app
 * market. The constructor sizes the dialog and wires these four views at once. setTitleText can
 * replace the title afterward. show positions the window before display, and onStart turns off
 * cancelling and sets the dim.
 */
package com.briletia.lib.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.t3.car.driver.base.lib.R
import com.t3.common.utils.isFastDoubleClick
import com.briletia.lib.utils.DisplayUtil
import com.briletia.lib.utils.MarketUtils

class DriverUpdateDialog(context: Context?) :
    ExSweetAlertDialog(context, R.layout.dialog_driver_update) {

    init {
        // Width is 90% of the screen, e.g. 972 px on a 1080 px wide display.
        val dialogWidth = (DisplayUtil.getScreenWidth(context) * 0.9).toInt()
        setDialogWidth(dialogWidth)
        findViewById<View>(R.id.btn_close)!!.setOnClickListener {
            // A tap that isFastDoubleClick flags is ignored, so the dialog is not dismissed twice.
            if (it.isFastDoubleClick()) return@setOnClickListener
            dismiss()
        }
        findViewById<View>(R.id.tv_update_notice)!!.setOnClickListener(UpdateNoticeClickListener)
        findViewById<View>(R.id.tv_update_introduce)!!.setOnClickListener(
            UpdateIntroduceClickListener
        )
        findViewById<View>(R.id.btn_download)!!.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            // Nothing happens when the dialog was built with a null context.
            context?.let { context -> MarketUtils.openDriverApp(context) }
        }
    }

    fun setTitleText(tip: String?): DriverUpdateDialog {
        val view = findViewById<View>(R.id.tv_title) as TextView
        // A null or empty text keeps the layout's default title.
        if (!TextUtils.isEmpty(tip)) {
            view.text = tip
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so back presses and outside touches do not close the dialog.
        setCancelable(false)
        window?.setDimAmount(0.4f)
    }

    override fun show() {
        // Attributes are changed before super.show so the first display is already at the bottom,
        // lifted by 2% of the window height.
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.verticalMargin = 0.02f
        window?.attributes = attributes
        super.show()
    }
}
