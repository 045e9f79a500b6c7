/*
 * Builds a CameraManager when the fragment attaches, using the fragment arguments (camera id, save
 * folders, capture type, video length) and the real screen size. It starts the preview on every
 * resume and releases the camera on destroy. Subclasses call initListener to route camera events.
 * Most events are forwarded to the OnCaptureCallBack, while a saved photo may get a four-line text
 * watermark before it reaches the abstract onSavePhotoPath. startCaptureImage shows a
 * non-cancelable loading dialog before taking the picture, and nothing in this class calls
 * closeLoading afterwards.
 */
package com.briletia.camera.take

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import app.api.BaseApplication
import app.common.TimeFormatter
import app.fragment.BaseLoadingFragment
import com.briletia.camera.camera.CameraManager
import com.briletia.camera.camera.CameraSurfaceView
import com.briletia.camera.service.OnCaptureCallBack
import com.briletia.camera.service.OnCaptureImageCallBack
import com.briletia.camera.utils.BitmapTools
import com.briletia.camera.utils.FileManager
import com.briletia.camera.widgets.LoadingDialog
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.lib.data.entity.PhotoConfigInfo
import com.briletia.lib.utils.permission.PermissionType
import toast.ToastUtils
import me.jessyan.autosize.internal.CancelAdapt
import permission.PermissionHelper

abstract class TakePhotoBaseFragment : BaseLoadingFragment(), CancelAdapt {
    var cameraCaptureType: Int = 0
    var ivPreview: ImageView? = null
    var mCameraSurfaceView: CameraSurfaceView? = null
    var mContext: Context? = null
    var mMaskLayerPreView: MaskLayerLandPreView? = null
    var cameraManager: CameraManager? = null

    private var mImagePath: String? = null
    private var captureImageFolderPath: String? = null
    private var captureVideoFolderPath: String? = null
    private var maxDurationRecordVideo: Int = 0
    /**
     * Fixed slots for the driver name, driver number, time and coordinates. A slot is only
     * overwritten when its data is available, so otherwise it keeps its previous value, which
     * starts as an empty string.
     */
    private var watermarkTexts = arrayOf("", "", "", "")



    var mPhotoConfigInfo: PhotoConfigInfo? = null

    private var mLoadingDialog: LoadingDialog? = null

    var mOnCaptureCallBack: OnCaptureCallBack? = null

    fun setCaptureCallBack(mOnCaptureCallBack: OnCaptureCallBack?) {
        this.mOnCaptureCallBack = mOnCaptureCallBack
    }

    var mOnCaptureImageCallBack: OnCaptureImageCallBack? = null

    fun setCaptureImageCallBack(onCaptureImageCallBack: OnCaptureImageCallBack?) {
        mOnCaptureImageCallBack = onCaptureImageCallBack
    }

    fun isNeedAddWatermark(): Boolean {
        // Watermarking stays off until a config is assigned.
        return mPhotoConfigInfo != null && mPhotoConfigInfo!!.isNeedAddWatermark
    }

    //当前拍摄类型
    private var currCaptureType: String? = null

    fun startCameraPreview() {
        // Hides the still image so the live camera surface is visible again.
        if (ivPreview != null && ivPreview?.visibility != View.GONE) {
            ivPreview?.visibility = View.GONE
        }
        cameraManager?.startCameraPreview()

        if (mMaskLayerPreView != null) {
            mMaskLayerPreView!!.setPreviewSurfaceViewMode()
        }
    }

    override fun onAttach(context: Context) {

        this@TakePhotoBaseFragment.mContext = context
        // The manager is built before super.onAttach and reads arguments, so arguments must be set
        // before attaching. The context is cast to Activity for the screen size, and a
        // non-Activity context would throw a ClassCastException.
        initCameraManager(mContext!!)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        startCameraPreview()
    }

    private fun initCameraManager(context: Context) {

        val builder =
            CameraManager.Builder(context, 0, getRealScreenSize(mContext as Activity?))
        val bundle = arguments
        if (bundle != null) {
            // Without a bundle, currCaptureType stays null, so the builder falls into photo mode
            // with the default camera and no folders set.
            cameraCaptureType = bundle.getInt("camera_capture_type")
            maxDurationRecordVideo = bundle.getInt(CAPTURE_VIDEO_MAXTIME)
            currCaptureType = bundle.getString(CAPTURE_TYPE)
            //保存文件夹路径
            captureImageFolderPath = bundle.getString("capture_image_save_path_folder")
            captureVideoFolderPath = bundle.getString("capture_video_save_path_folder")
            if (TextUtils.isEmpty(captureImageFolderPath)) {
                captureImageFolderPath = FileManager.DEFAULT_SAVE_IMAGE_PATH
            }
            if (TextUtils.isEmpty(captureVideoFolderPath)) {
                captureVideoFolderPath = FileManager.DEFAULT_SAVE_VIDEO_PATH
            }
            // getInt returns 0 for a missing key, so a missing duration and an explicit 0 both
            // fall back to 300000 ms.
            if (maxDurationRecordVideo == 0) {
                maxDurationRecordVideo = 300000 //默认为5分钟
            }
            //摄像头位置
            builder.cameraId(bundle.getInt(CAMERAID, 0))
                .saveImageFolderPath(captureImageFolderPath)
                .saveVideoFolderPath(captureVideoFolderPath)
        }
        // Only the exact CAPTURE_VIDEO string enables the recording parameters. Any other value,
        // including null, means photo mode.
        if (currCaptureType == CAPTURE_VIDEO) {
            builder.maxDuration(maxDurationRecordVideo)
                .isInitRecordParams(true)
                .isContinueRecord(true)
        } else {
            builder.isInitRecordParams(false)
        }

        cameraManager = builder.build()
    }

    /**
     * Requires mCameraSurfaceView to be set. Before layout both values are 0.
     */
    fun getCameraSurfaceViewSize(): IntArray {
        return intArrayOf(
            mCameraSurfaceView!!.measuredWidth,
            mCameraSurfaceView!!.measuredHeight
        )
    }

    /**
     * 获取带虚拟按键尺寸的分辨率
     */
    private fun getRealScreenSize(activity: Activity?): IntArray {
        // Filled as [height, width]. A 1080x2340 display gives [2340, 1080]. A null activity
        // leaves the default metrics, so the result is [0, 0].
        val xy = intArrayOf(0, 0)
        var displayMetrics = DisplayMetrics()

        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        xy[1] = displayMetrics.widthPixels
        xy[0] = displayMetrics.heightPixels
        return xy
    }

    /**
     * 相机接口方法
     */
    open fun initListener() {
        // Does nothing when the manager is null. An override that skips super loses all of this
        // routing.
        if (cameraManager != null) {
            cameraManager!!.setCameraCallBack(object : CameraManager.CameraCallBack {
                override fun onAutoStopRecordVideo() {
                    if (mOnCaptureCallBack != null) {
                        mOnCaptureCallBack!!.onAutoStopRecordVideo()
                    }
                }

                override fun onPreviewFail() {
                    // A preview failure ends the whole host activity, not just this fragment.
                    ToastUtils.show("相机打开失败，请5秒后重试")
                    activity?.finish()
                }

                override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                    if (mOnCaptureCallBack != null) {
                        mOnCaptureCallBack!!.onPreviewFrame(data, camera)
                    }
                }

                override fun onSavePhotoFile(imagePath: String) {
                    mImagePath = imagePath
                    // Driver data comes from the application component. The location line is
                    // written only when the location permission is granted.
                    if (isNeedAddWatermark()) {
                        val driverApi = BaseApplication.getBaseApp().getAppComponent().getDriverApi()
                        val driverEntity = driverApi.driverEntity
                        if (driverEntity != null) {
                            watermarkTexts[0] = "司机：" + driverEntity.name
                            watermarkTexts[1] = "司机id：" + driverEntity.driverNo
                        }
                        watermarkTexts[2] = "时间：" + TimeFormatter.formatTime(System.currentTimeMillis())
                        if (PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
                            // Longitude is labelled E and latitude N whatever the sign of the
                            // values.
                            watermarkTexts[3] = "经纬度：E:" + CommonDataCenter.getLastLocation().longitude + " N:" +
                                    CommonDataCenter.getLastLocation().latitude
                        }
                        mImagePath?.let {
                            // Draws the text onto the image and overwrites the same file, then
                            // passes both the path and the bitmap on.
                            val bitmap = BitmapTools.drawTextToBitmap(it, watermarkTexts)
                            BitmapTools.saveBitmap(bitmap, it)
                            onSavePhotoPath(it, bitmap)
                        }

                    } else {
                        // Without a watermark the bitmap argument is null, so onSavePhotoPath
                        // implementations must accept null.
                        onSavePhotoPath(imagePath, null)
                    }
                }

                override fun onSaveVideoFile(videoPath: String) {
                    if (mOnCaptureCallBack != null) {
                        mOnCaptureCallBack!!.onSaveVideoFile(videoPath)
                    }
                }

                // Saved video frame paths are ignored.
                override fun onSaveVideoFrame(onFramePath: String) {}
                override fun onTakePicture(data: ByteArray, camera: Camera) {
                    if (mOnCaptureCallBack != null) {
                        mOnCaptureCallBack!!.onTakePicture(data, camera)
                    }
                }
            })
        }
    }

    abstract fun onSavePhotoPath(imagePath: String, bitmap: Bitmap?)


    fun openLoading() {
        // Created once and reused on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Builder(requireContext())
                .setCancelable(false)
                .setCancelOutside(false)
                .build()
        }

        // isShowing?.not() == true shows the dialog only when it exists and is hidden, so a second
        // call does not show it twice.
        if (mLoadingDialog?.isShowing?.not() == true) {
            mLoadingDialog?.show()
        }
    }

    fun closeLoading() {
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
        }
    }


    fun startCaptureImage() {
        openLoading()
        // The dialog is opened first so it covers the capture; dismissing it is left to the
        // caller.
        cameraManager?.takePicture()
    }

    /**
     * Returns null when no camera manager was built.
     */
    fun switchCamera(): Int? {
        return cameraManager?.switchCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera only after the base class finishes its destroy work.
        cameraManager?.releaseCamera()
    }


    companion object {
        //拍摄类型 拍照、录像
        const val CAPTURE_TYPE = "capture_type"

        //拍照
        const val CAPTURE_IMAGE = "capture_image"

        //录像
        const val CAPTURE_VIDEO = "capture_video"

        //最长拍摄时间
        const val CAPTURE_VIDEO_MAXTIME = "capture_video_max_time"


        //摄像头打开方式
        const val CAMERAID = "camera_id"

        //后置摄像头
        const val CAMERA_FACING_BACK = 0
    }
}
