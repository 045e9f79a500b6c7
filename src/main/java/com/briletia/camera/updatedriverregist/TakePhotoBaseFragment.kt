/*
 * Wraps a camera manager so that a fragment can take photos or record video, leaving subclasses to
 * handle the saved photo. When the fragment attaches, it reads capture settings from its arguments
 * and builds the CameraManager. Each resume starts the preview, and the camera is released in
 * onDestroy. initListener routes camera events to the two settable callbacks and to
 * onSavePhotoPath, so it must run before those events can reach them. The capture methods all
 * quietly do nothing when no manager was built.
 */
package com.briletia.camera.updatedriverregist

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import com.briletia.base.BaseFragment
import com.briletia.camera.camera.CameraManager
import com.briletia.camera.camera.CameraSurfaceView
import com.briletia.camera.service.OnCaptureCallBack
import com.briletia.camera.service.OnCaptureImageCallBack
import com.briletia.camera.utils.FileManager
import com.briletia.camera.widgets.LoadingDialog
import com.briletia.lib.utils.ToastUtil
import me.jessyan.autosize.internal.CancelAdapt

abstract class TakePhotoBaseFragment : BaseFragment(), CancelAdapt {

    companion object {
        const val CAMERAID = "camera_id"                    //相机ID
        const val CAMERA_FACING_BACK = 0                    //相机后置摄像头
        const val CAPTURE_TYPE = "capture_type"             //采集类型
        const val CAPTURE_IMAGE = "capture_image"           //拍照
        const val CAPTURE_VIDEO = "capture_video"           //录制视频
        const val CAPTURE_VIDEO_MAXTIME = "capture_video_max_time"           //录制视频最大时长
    }

    var mContext: Context? = null
    var cameraCaptureType: Int = 0
    var cameraManager: CameraManager? = null
    var mCameraSurfaceView: CameraSurfaceView? = null
    var mMaskLayerPreView: DriverMaskLayerLandPreView? = null
    private var maxDurationRecordVideo: Int = 0
    private var currCaptureType: String? = null
    private var mLoadingDialog: LoadingDialog? = null
    private var captureImageFolderPath: String? = null
    private var captureVideoFolderPath: String? = null
    private var mImagePath: String? = null
    var ivPreview: ImageView? = null

    /**
     * 屏幕真实尺寸
     * @return [height,width]
     */
    private fun getRealScreenSize(activity: Activity?): IntArray {
        // Index 0 holds the height and index 1 the width, both taken from the real display
        // metrics; with a null activity both stay at the default DisplayMetrics values.
        val size = IntArray(2)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(dm)
        size[1] = dm.widthPixels
        size[0] = dm.heightPixels
        return size
    }
    //初始化相机管理
    private fun initCameraManager(context: Context) {
        // mContext was assigned in onAttach just before this call, and a context that is not an
        // Activity makes this cast throw.
        val realSize = getRealScreenSize(mContext as Activity?)
        val builder = CameraManager.Builder(context, CAMERA_FACING_BACK, realSize)
        val bundle = arguments
        // Without arguments the builder keeps its own defaults and currCaptureType stays null, so
        // the video branch below is skipped.
        if (bundle != null) {
            cameraCaptureType = bundle.getInt("camera_capture_type")
            maxDurationRecordVideo = bundle.getInt(CAPTURE_VIDEO_MAXTIME)
            currCaptureType = bundle.getString(CAPTURE_TYPE)
            captureImageFolderPath = bundle.getString("capture_image_save_path_folder")
            captureVideoFolderPath = bundle.getString("capture_video_save_path_folder")

            if (TextUtils.isEmpty(captureImageFolderPath))
                captureImageFolderPath = FileManager.DEFAULT_SAVE_IMAGE_PATH
            if (TextUtils.isEmpty(captureVideoFolderPath))
                captureVideoFolderPath = FileManager.DEFAULT_SAVE_VIDEO_PATH
            // A missing or zero duration becomes 300000 (5*60*1000).
            if (maxDurationRecordVideo == 0)  maxDurationRecordVideo = 5*60*1000
            // When the key is absent the back camera id 0 is used.
            builder.cameraId(bundle.getInt(CAMERAID, CAMERA_FACING_BACK))  //摄像头ID
                    .saveImageFolderPath(captureImageFolderPath)
                    .saveVideoFolderPath(captureVideoFolderPath)
        }
        // Only a capture type exactly equal to CAPTURE_VIDEO sets up recording parameters; any
        // other value, null included, turns them off.
        if (currCaptureType == CAPTURE_VIDEO) {
            builder.maxDuration(maxDurationRecordVideo)
                    .isInitRecordParams(true)
                    .isContinueRecord(true)
        }else {
            builder.isInitRecordParams(false)
        }
        cameraManager = builder.build()
    }

    abstract fun onSavePhotoPath(imagePath: String, outImage: Bitmap?)

    //关闭加载view
    fun closeLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this repeatedly is
        // harmless.
        if (null != mLoadingDialog && mLoadingDialog!!.isShowing())mLoadingDialog!!.dismiss()
    }


    //相机SurfaceView大小
    fun getCameraSurfaceViewSize(): IntArray {
        val size = IntArray(2)
        // Index 0 is the width and index 1 the height, the reverse of getRealScreenSize; both read
        // 0 before layout, and the !! throws if the view was never set.
        size[0] = mCameraSurfaceView!!.measuredWidth
        size[1] = mCameraSurfaceView!!.measuredHeight
        return size
    }

    override fun onAttach(context: Context) {
        this.mContext = context
        // The manager is built before super.onAttach, so the arguments must already be set when
        // the fragment attaches.
        initCameraManager(context)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here pairs with the build in onAttach; the manager object itself is kept.
        if (null != cameraManager)
            cameraManager!!.releaseCamera()
    }

    override fun onResume() {
        super.onResume()
        // The preview is restarted on every resume, which also hides any still preview image.
        startCameraPreview()
    }

    //加载view
    fun openLoading() {
        if (mLoadingDialog == null){
            // The dialog is created once on first use and then reused; it cannot be cancelled by
            // back press or an outside touch, so closeLoading has to dismiss it.
            mLoadingDialog = LoadingDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .build()
        }
        if (null != mLoadingDialog && !mLoadingDialog!!.isShowing)
            mLoadingDialog!!.show()
    }


    //相机操作回调
    var mOnCaptureCallBack: OnCaptureCallBack? = null

    fun setCaptureCallBack(callBack: OnCaptureCallBack?) {
        this.mOnCaptureCallBack = callBack
    }

    //相机拍照回调
    var mOnCaptureImageCallBack: OnCaptureImageCallBack? = null

    fun setCaptureImageCallBack(callBack: OnCaptureImageCallBack?) {
        this.mOnCaptureImageCallBack = callBack
    }


    //相机操作事件
    open fun initListener() {
        cameraManager?.setCameraCallBack(object : CameraManager.CameraCallBack {
            override fun onTakePicture(data: ByteArray, camera: Camera) {
                if (null != mOnCaptureCallBack) {
                    mOnCaptureCallBack!!.onTakePicture(data, camera)
                }
            }

            override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                if (null != mOnCaptureCallBack) {
                    mOnCaptureCallBack!!.onPreviewFrame(data, camera)
                }
            }

            override fun onSaveVideoFrame(onFramePath: String) {
            }

            override fun onAutoStopRecordVideo() {
                if (null != mOnCaptureCallBack) {
                    mOnCaptureCallBack!!.onAutoStopRecordVideo()
                }
            }

            override fun onSaveVideoFile(videoPath: String) {
                if (null != mOnCaptureCallBack) {
                    mOnCaptureCallBack!!.onSaveVideoFile(videoPath)
                }
            }

            override fun onSavePhotoFile(imagePath: String) {
                // The path is kept in mImagePath, and subclasses receive a null bitmap, so they
                // must load the image from the path.
                mImagePath = imagePath
                onSavePhotoPath(imagePath, null)
            }

            // When the preview fails the user is told to retry and the hosting activity is
            // closed.
            override fun onPreviewFail() {
                ToastUtil.showShort("相机打开失败，请5秒后重试")
                activity?.finish()
            }
        })
    }

    //是否开启有需要拍照才开启
    fun isOpenLightWhernCapture(): Boolean {
        return cameraManager?.isOpenLightWhernCapture() == true
    }

    //相机预览
    fun startCameraPreview() {
        // Hiding the still preview lets the live camera surface show through.
        if (ivPreview != null && ivPreview!!.visibility != View.GONE) {
            ivPreview!!.visibility = View.GONE
        }
        cameraManager?.startCameraPreview()
        mMaskLayerPreView?.setPreviewSurfaceViewMode()
    }

    //开始拍照
    fun startCaptureImage() {
        // The loading dialog stays up until a subclass calls closeLoading, typically after
        // onSavePhotoPath.
        openLoading()
        cameraManager?.takePicture()
    }

    //开始录制
    fun startCaptureVideo(): Boolean? {
        if (ivPreview != null && ivPreview!!.visibility != View.GONE) {
            ivPreview!!.visibility = View.GONE
        }
         // The result is null when no manager exists, which callers must tell apart from false.
         return cameraManager?.startRecord(true)
    }

    //停止录制
    fun stopCaptureVideo(isClearFolder: Boolean) {
        cameraManager?.stopRecord(isClearFolder)
    }

    //切换摄像头
    fun switchCamera(): Int? {
        // The result is null when no manager exists.
        return cameraManager?.switchCamera()
    }

}
