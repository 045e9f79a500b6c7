/*
 * Runs a camera screen that switches between a live capture page and a preview page for one photo
 * configuration passed in the arguments. After a capture, onSavePhotoPath stores the path, shows
 * the image and switches to preview. There the button posts a WebEvent of type 0 carrying the
 * path; on the capture page it posts type 1. The public photoUploadResult closes loading and
 * either finishes the activity or returns to capture, counting the photo on success. setData
 * redraws the titles and the button from mPhotoConfigInfo, so it runs after every change to the
 * count.
 */
package com.briletia.camera.take

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.melberen.common.utils.isFastClick
import com.briletia.camera.R
import com.briletia.lib.data.entity.PhotoConfigInfo
import com.briletia.lib.event.WebEvent
import com.briletia.lib.utils.permission.PermissionType
import com.bumptech.glide.signature.StringSignature
import org.greenrobot.eventbus.EventBus
import permission.PermissionHelper
import toast.ToastUtils

/**
 * 连续拍照界面
 */
class ContinueTakeFragment : TakePhotoBaseFragment() {

    /**
     * Path of the latest saved photo, sent as uploadPhotoPath on confirm; null until the first
     * capture.
     */
    private var mPhotoPath: String? = null

    private var mTvTitle: TextView? = null
    private var mTvSubTitle: TextView? = null
    private var mIvFlashlight: ImageView? = null
    private var mIvBack: ImageView? = null
    private var mIvPhotograph: ImageView? = null

    private var mIvPreview: ImageView? = null

    private var mTvNextItem: TextView? = null
    private var mTvRepeatPhotograph: TextView? = null
    /**
     * One event object is reused for every post, so a type-1 post still carries whatever
     * uploadPhotoPath an earlier confirm set.
     */
    private lateinit var mWebEvent: WebEvent

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initData()
        initListener()

        // Posting defers the location request until the view has been attached and laid out.
        view.post {
             PermissionHelper.newRequest(activity).request(PermissionType.LOCATION, null)
        }
    }

    private fun initView(rootView: View) {
        mCameraSurfaceView = rootView.findViewById(R.id.pre_surfaceview)
        mCameraSurfaceView?.setmCameraManager(cameraManager)
        mIvPhotograph = rootView.findViewById(R.id.iv_photograph)

        mTvTitle = rootView.findViewById(R.id.tv_title_tip)
        mTvSubTitle = rootView.findViewById(R.id.tv_sub_title_tip)

        mTvNextItem = rootView.findViewById(R.id.tv_next_item)

        mIvFlashlight = rootView.findViewById(R.id.iv_flashlight)
        mIvBack = rootView.findViewById(R.id.iv_back)
        mIvPreview = rootView.findViewById(R.id.iv_root_layout)

        mTvRepeatPhotograph = rootView.findViewById(R.id.tv_repeat_photograph)
    }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_continue_photograph
    }

    private fun initData() {
        val arguments = arguments

        setData(arguments?.getParcelable("photo_config_info"))

        // The type set here is overwritten by whichever button posts the event.
        mWebEvent = WebEvent(0)
    }

    override fun initListener() {
        super.initListener()
        mIvPhotograph?.setOnClickListener {
            if(it.isFastClick()){
                return@setOnClickListener
            }

            mPhotoConfigInfo.run {
                // With a null config the check yields null, not true, so capture still goes ahead;
                // only a full config blocks it and shows maxNumber.
                if (this?.isPhotoFull() == true) {
                    ToastUtils.show("当前项最多拍${this.maxNumber}张照片")
                    return@run
                }
                // Capture starts only if this second click check also passes.
                if (!isFastClick(it))
                    startCaptureImage()
            }
        }

        mIvBack?.setOnClickListener {
            if(it.isFastClick()){
                return@setOnClickListener
            }

            activity?.onBackPressed()
        }

        mTvNextItem?.setOnClickListener {
            if(it.isFastClick()){
                return@setOnClickListener
            }

            // The button's role is chosen by matching its text against string resources, so the
            // texts set in changeToPreviewPage and setData must keep these exact values; any other
            // text does nothing.
            if(mTvNextItem?.text == resources.getString(R.string.str_tip_camera_end_confirm_use)){

                if (!isFastClick(it)){
                    mWebEvent.type = 0
                    mWebEvent.uploadPhotoPath = mPhotoPath
                    EventBus.getDefault().post(mWebEvent)
                    openLoading()
                }

            }else if(mTvNextItem?.text == resources.getString(R.string.next_item) ){
                openLoading()
                mWebEvent.type = 1
                EventBus.getDefault().post(mWebEvent)
            }
        }

        mIvFlashlight?.setOnClickListener {
            if(it.isFastClick()){
                return@setOnClickListener
            }

            // Flips the flash to the opposite of its current state.
            cameraManager?.let {
                openCloseFlashlight(!it.isFlashlightOpening())
            }
        }

        mTvRepeatPhotograph?.setOnClickListener {
            if(it.isFastClick()){
                return@setOnClickListener
            }

            // A retake goes back to capture without adding to alreadyTaken.
            changeToPhotographPage(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes loading so it does not outlive the fragment.
        closeLoading()
    }

    override fun onSavePhotoPath(photoPath: String, bitmap: Bitmap?) {
        mPhotoPath = photoPath

        // A timestamp signature makes each load a new cache key, so a new photo saved at the same
        // path is not shown from Glide's cache.
        context?.let {
            mIvPreview?.let { previewView ->
                Glide.with(it).load(photoPath)
                    .signature(StringSignature(System.currentTimeMillis().toString()))
                    .into(previewView)
            }
        }


        changePage()
    }

    private fun changePage() {
        // The flash is switched off before preview because its button is hidden there.
        openCloseFlashlight(false)
        changeToPreviewPage()
        closeLoading()
    }

    private fun changeToPreviewPage() {
        mTvTitle?.text = resources.getString(R.string.picture_preview)

        mTvNextItem?.text = resources.getString(R.string.str_tip_camera_end_confirm_use)
        mTvNextItem?.visibility = View.VISIBLE
        mIvPreview?.visibility = View.VISIBLE

        mTvSubTitle?.visibility = View.GONE
        mIvFlashlight?.visibility = View.GONE
        mIvPhotograph?.visibility = View.GONE
        mCameraSurfaceView?.visibility = View.GONE

        mTvRepeatPhotograph?.visibility = View.VISIBLE
    }

    fun photoUploadResult(isSuccess: Boolean) {
        closeLoading()
        // A successful upload with maxNumber 1 ends the activity; otherwise capture resumes and
        // the count is added only on success.
        if (isSuccess && mPhotoConfigInfo?.maxNumber == 1) {
            activity?.finish()
        } else {
            changeToPhotographPage(isSuccess)
        }
    }

    private fun changeToPhotographPage(isAddPhoto: Boolean) {
        mIvPreview?.visibility = View.GONE
        mTvSubTitle?.visibility = View.VISIBLE
        mIvFlashlight?.visibility = View.VISIBLE
        mIvPhotograph?.visibility = View.VISIBLE
        mCameraSurfaceView?.visibility = View.VISIBLE
        mTvRepeatPhotograph?.visibility = View.GONE

        if (isAddPhoto) {
            mPhotoConfigInfo?.run {
                // For example, with maxNumber 3 and alreadyTaken 1, a success makes it 2 and
                // setData shows the new count.
                alreadyTaken++
            }
        }

        // This also resets the button text from confirm back to next item, or hides the button on
        // the last item.
        setData(mPhotoConfigInfo)
    }

    private fun openCloseFlashlight(openOrClose: Boolean) {
        cameraManager?.openCloseFlashlight(openOrClose)

        mIvFlashlight?.isSelected = openOrClose
    }

    @SuppressLint("StringFormatMatches")
    private fun setData(photoConfigInfo: PhotoConfigInfo?) {
        mPhotoConfigInfo = photoConfigInfo
        mTvTitle?.text = mPhotoConfigInfo?.titleName
        // When the config is null, both format arguments are null; lint's format check is
        // suppressed above.
        mTvSubTitle?.text = getString(
            R.string.str_continue_photograph_sub_title,
            mPhotoConfigInfo?.alreadyTaken,
            mPhotoConfigInfo?.maxNumber
        )
        // On the last item there is no next item, so the button is hidden.
        if (mPhotoConfigInfo?.isLastItem() == true) {
            mTvNextItem?.visibility = View.GONE
        } else {
            mTvNextItem?.visibility = View.VISIBLE
            mTvNextItem?.text = resources.getString(R.string.next_item)
        }
    }

    companion object {
        /**
         * Stores the config under the same key that initData reads back.
         */
        fun newInstance(
            photoConfigInfo: PhotoConfigInfo?
        ): ContinueTakeFragment {
            val args = Bundle()
            args.putParcelable("photo_config_info", photoConfigInfo)

            val fragment = ContinueTakeFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
