/*
 * Shows a modal dialog with an optional image and a title, both passed in fragment arguments by
 * the companion factory, and reports the user's choice through three nullable callbacks. The
 * factory sets the argument bundle and shows the dialog in one call, and initView reads those
 * arguments back. The left and right buttons run confirmAction or cancelAction and then dismiss.
 * The close icon and the image preview are handled by top-level click functions that skip fast
 * repeated taps and send a tracking call. dismissAction runs from onDismiss, so it follows every
 * closing path.
 */
package order.setting

import app.common.ImageLoadUtil
import androidx.fragment.app.FragmentActivity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import order.binding.FragmentBackDriverBindCarBinding
import click.DebouncedClickListener

class BackDriverBindCarDialog: BaseBindingDialogFragment<FragmentBackDriverBindCarBinding>() {

    /**
     * Assign after create returns; create has already shown the dialog, but this only runs when
     * the left button is tapped.
     */
    var confirmAction:(()->Unit)? = null

    var cancelAction:(()->Unit)? = null

    /**
     * Runs from onDismiss, so it also fires after confirmAction or cancelAction and after the
     * close icon.
     */
    var dismissAction:(()->Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_back_driver_bind_car
    }

    override fun initView() {
        val url = arguments?.getString(KEY_IMAGE_URL)
        val title = arguments?.getString(KEY_TITLE)

        // Only a null URL hides the image; an empty string still makes the image visible and is
        // passed to the loader.
        if (url != null) {
            binding.ivContent.visibility = View.VISIBLE
            ImageLoadUtil.loadUrlImage(activity, url, binding.ivContent)
        } else {
            binding.ivContent.visibility = View.GONE
        }

        binding.tvTitle.text = title

        // The callback runs before the dismissal, so confirmAction always comes before
        // dismissAction.
        binding.tvLeft.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                confirmAction?.invoke()
                dismissAllowingStateLoss()
            }
        })

        binding.tvRight.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                cancelAction?.invoke()
                dismissAllowingStateLoss()
            }
        })

        // The URL read at initView time is captured, so tapping the image previews the same URL
        // that was loaded.
        binding.ivContent.setOnClickListener { onPreviewClick(url, it) }

        binding.ivClose.setOnClickListener { onCloseClick(this, it) }
    }

    override fun createBinding(view: View): FragmentBackDriverBindCarBinding {
        return FragmentBackDriverBindCarBinding.bind(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This blocks only outside touches; the returned dialog keeps its other cancel behaviour.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    companion object {
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_TITLE = "title"

        /**
         * A null title leaves the title text empty, and a null imageUrl hides the image.
         */
        fun create(activity: FragmentActivity, imageUrl: String?, title: String?): BackDriverBindCarDialog {
            val dialog = BackDriverBindCarDialog()
            val bundle = Bundle().apply {
                putString(KEY_IMAGE_URL, imageUrl)
                putString(KEY_TITLE, title)
            }
            dialog.arguments = bundle
            dialog.showFromActivity(activity)
            return dialog
        }
    }
}

/**
 * On a fast repeated tap, only the tracking call runs; otherwise the preview route gets a
 * one-element list holding this URL.
 */
@SensorsDataInstrumented
private fun onPreviewClick(image: String?, view: View) {
    if (isFastClick(view)) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        return
    }
    //预览大图
    ARouter.getInstance().build("/app/preview_multi_image")
        .withStringArrayList("common_key_data", arrayListOf(image))
        .navigation()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

/**
 * Closes without calling confirmAction or cancelAction; dismissAction still fires through
 * onDismiss.
 */
@SensorsDataInstrumented
private fun onCloseClick(dialog: BackDriverBindCarDialog, view: View) {
    if (isFastClick(view)) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        return
    }
    dialog.dismissAllowingStateLoss()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
