/*
 * A dialog with three clickable views. Two of them open a web page through the "/web/common"
 * route, each with its own title and URL. The third closes the dialog. The window's look and size
 * are set in onStart through onDialogConfigurationChanged, because the dialog window is ready only
 * once the dialog starts. show is routed through the base class's showSafely.
 */
package com.briletia.car.driver.home.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.base.BaseDialogFragment

class DriverUpdateDialog : BaseDialogFragment() {
    @SensorsDataInstrumented
    private fun onNoticeClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        ARouter.getInstance().build("/web/common")
            .withString("common_key_title", "升级须知")
            .withString("common_key_url", "https://short.example/1ENwJnXiV").navigation()
    }

    @SensorsDataInstrumented
    private fun onIntroduceClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        ARouter.getInstance().build("/web/common")
            .withString("common_key_title", "巡网接单介绍")
            .withString("common_key_url", "https://short.example/4AyJbXR3z").navigation()
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        dismiss()
    }

    override fun onDialogConfigurationChanged() {
        // The back key and outside touches cannot dismiss the dialog, so the close button is the
        // only way to leave it.
        dialog!!.setCancelable(false)
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 80% of the display width; for example, a 1080 px display gives 864 px. The
        // height keeps whatever the window attributes already hold.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        dialog!!.window!!.setLayout(
            (dm.widthPixels * 0.8).toInt(),
            dialog!!.window!!.attributes.height
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before the content is added, so this runs before the
        // inflated view is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_driver_update, container, false)
        view.findViewById<View>(R.id.tv_update_notice)
            .setOnClickListener { onNoticeClick(it) }
        view.findViewById<View>(R.id.tv_update_introduce)
            .setOnClickListener { onIntroduceClick(it) }
        view.findViewById<View>(R.id.btn_close).setOnClickListener { onCloseClick(it) }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart so the dialog's window already exists when the layout and
        // background are changed.
        onDialogConfigurationChanged()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showSafely(manager, tag)
    }

}
