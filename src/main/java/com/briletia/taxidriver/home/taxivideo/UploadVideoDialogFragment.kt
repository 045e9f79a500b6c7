/*
 * Bottom-sheet dialog bound to UploadVideoViewModel through BR.videoViewModel. show() puts a
 * sample video URL into the arguments, and onResume copies it into the view model. The view model
 * closes the dialog by posting EVENT_DISMISS, which handlePageEvent turns into dismiss().
 */
package com.briletia.taxidriver.home.taxivideo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garnovel.common.basebind.PageEvent
import com.briletia.base.mvvm.BaseBindBottomSheetDialogFragment
import com.briletia.lib.utils.logInfo
import com.briletia.taxidriver.home.BR
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.databinding.DialogUploadVideoBinding

class UploadVideoDialogFragment :
    BaseBindBottomSheetDialogFragment<DialogUploadVideoBinding, UploadVideoViewModel>(
        BR.videoViewModel, UploadVideoViewModel::class.java
    ) {

    companion object {
        const val TAG11 = "UploadVideoDialogFragment"
        const val KEY_SAMPLE_VIDEO_URL = "key_sample_video_url"
        const val EVENT_DISMISS = "event_dismiss"
        fun show(activity: FragmentActivity, sampleVideoUrl: String) {
            val dialog = UploadVideoDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(KEY_SAMPLE_VIDEO_URL, sampleVideoUrl)
            }
            dialog.show(activity.supportFragmentManager, TAG11)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_upload_video
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun handlePageEvent(pageEvent: PageEvent?) {
        super.handlePageEvent(pageEvent)
        when (pageEvent?.eventName) {
            EVENT_DISMISS -> dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        logInfo(TAG11, "onResume")
        // Re-read on every resume, so the view model's sampleVideoUrl is reset from the arguments
        // each time the dialog returns to the foreground. It becomes null if the arguments are
        // missing.
        val sampleVideoUrl = arguments?.getString(KEY_SAMPLE_VIDEO_URL)
        viewModel?.sampleVideoUrl = sampleVideoUrl
    }

    override fun onStart() {
        super.onStart()
        logInfo(TAG11, "onStart")
        dialog?.window?.apply {
            setDimAmount(0.4f)
        }
        // Posted so it runs after the view is attached. Clearing the parent container's background
        // leaves only the layout's own background visible above the 0.4 dim.
        view?.post {
            (view?.parent as View?)?.run {
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
