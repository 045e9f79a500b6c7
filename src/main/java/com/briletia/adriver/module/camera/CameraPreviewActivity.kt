/*
 * Hosts a full-screen camera screen that takes a photo or records a video, shows the result for
 * review, and returns the saved path to the caller. The companion's start checks permissions, then
 * launches the activity with a bitmask file type, a duration limit and a camera choice, which
 * onCreate reads. openCamera builds the CameraFragment and wires its callbacks. The shutter
 * drawable's level serves as the state: 3 is photo, 1 is video idle and 2 is recording, and
 * handleRecordClick chooses the action from it. Each saved file's path goes into the shared
 * VIDEO_URI, which the cancel button deletes and the confirm button returns as the "videoUrlKey"
 * extra.
 */
package com.briletia.adriver.module.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.media.SavePathCallback
import app.media.ScaleCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.melberen.common.utils.logFormatted
import com.t3.adriver.R
import com.briletia.lib.utils.FileUtil
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.CameraConfig2
import com.briletia.mediaturbo.camera.CameraFragment
import com.briletia.mediaturbo.camera.ResolutionType
import app.ui.binding.CameraPreviewBinding
import app.common.Logger2
import permission.PermissionCallback
import permission.PermissionHelper
import java.util.ArrayList

@Route(path = "/app/photograph_camera")
@SuppressLint("AvoidUsage")

/**
 * 相机预览界面
 */
class CameraPreviewActivity : AppCompatActivity() {

    /**
     * Created in openCamera, which onCreate calls right after bindClickListeners; the click
     * handlers only touch it when tapped, by which time it has been assigned.
     */
    private lateinit var cameraFragment: CameraFragment

    private var frontCamera = false //是否使用前置摄像头

    /**
     * Bitmask of TYPE_TAKE_PICTURE (1) and TYPE_TAKE_VIDEO (2), read from the "file_type" extra; a
     * value of 3 allows both modes and shows the mode tabs.
     */
    private var fileType = 1

    /**
     * Limit in seconds; the tick listener compares it with elapsed milliseconds, so it is
     * multiplied by 1000.
     */
    private var maxVideoDuration: Int = DEFAULT_VIDEO_DURATION_LIMIT

    /**
     * Drives both updateRecordIndicator and which decoder onSaved uses for the preview image: a
     * bitmap decode for photos, the video's first frame otherwise.
     */
    private var photoMode: Boolean = true //默认拍照模式

    private lateinit var binding: CameraPreviewBinding

    /**
     * 开启录像
     */
    fun showRecordingState() {
        binding.layoutControl.visibility = View.GONE
        binding.layoutControl.visibility = View.VISIBLE
        binding.tabMode.visibility = View.GONE

        //录制状态
        //视频录制状态
        binding.ivShutter.drawable.level = 2

        // Resetting base to the current time makes the counter start from zero for each recording.
        binding.chronometer.apply {
            base = SystemClock.elapsedRealtime()
            start()
            setTextColor(Color.RED)
            if (maxVideoDuration > 0) {
                // The listener is only installed when a positive limit is set; onCreate already
                // replaces non-positive values with 30.
                onChronometerTickListener = Chronometer.OnChronometerTickListener { chronometer ->
                    if ((SystemClock.elapsedRealtime() - chronometer.base) > maxVideoDuration * 1000) {
                        // For example, with a 30-second limit, the first tick after more than
                        // 30000 ms since base stops the recording the same way a second shutter
                        // tap does.
                        showStoppedState()
                    }
                }
            }
        }

        // Recording starts only after the UI switches to level 2, so a tap during recording takes
        // the level-2 branch of handleRecordClick and stops it.
        cameraFragment.saveVideo(
            resolveMoviesDir(this@CameraPreviewActivity)
        )
    }

    /**
     * 停止录像
     */
    fun showStoppedState() {
        //停止状态
        //拍视频
        binding.ivShutter.drawable.level = 1

        // Resetting base before stop leaves the display at zero rather than at the last recorded
        // time.
        binding.chronometer.apply {
            base = SystemClock.elapsedRealtime()
            stop() // Stop the chronometer
            setTextColor(Color.WHITE)
        }

        // The finished file's path is expected back through previewCallback.onSaved, which
        // switches to the review controls.
        cameraFragment.stopRecording()
    }

    /**
     * Photo mode hides the timer and sets level 3; video mode shows it and sets level 1, which is
     * the idle state handleRecordClick starts a recording from.
     */
    fun updateRecordIndicator() {
        if (photoMode) {
            //隐藏时间信息---拍照模式
            binding.chronometer.visibility = View.GONE
            //拍照
            binding.ivShutter.drawable.level = 3
        } else {
            binding.chronometer.visibility = View.VISIBLE
            //停止状态
            //拍视频
            binding.ivShutter.drawable.level = 1
        }
    }

    /**
     * 处理拍照
     */
    fun startRecordingToCache() {
        // Clears any earlier preview before capturing; the new image appears once onSaved delivers
        // the saved path.
        binding.ivPreview.visibility = View.GONE
        binding.layoutControl.visibility = View.VISIBLE
        val cacheRootPath = FileUtil.SDCARD_SAVE_CACHE_ROOT_PATH
        cameraFragment.capturePicture(cacheRootPath)
    }

    /**
     * 获取视频的第一张截图
     *
     * @param filePath 视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    fun getLocalVideoThumbnail(filePath: String?): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            // A null or unreadable path (IllegalArgumentException) or a file the retriever cannot
            // parse (RuntimeException) gives null. The retriever is released in every case.
            retriever.setDataSource(filePath)
            // 取得视频的第一帧
            bitmap = retriever.frameAtTime
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    /**
     * decodeFile returns null when the file cannot be decoded, and setImageBitmap(null) then
     * leaves the preview empty.
     */
    fun loadBitmap(savePath: String): Bitmap? {
        return BitmapFactory.decodeFile(savePath)
    }

    fun resolveMoviesDir(context: Context): String {
        // getExternalFilesDirs can contain null entries for unavailable volumes, so both a null
        // last entry and an empty array fall back to the root of primary external storage.
        val moviesDirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_MOVIES)
        return if (moviesDirs.isNotEmpty()) {
            moviesDirs.last()?.absolutePath ?: Environment.getExternalStorageDirectory().absolutePath
        } else {
            Environment.getExternalStorageDirectory().absolutePath
        }
    }

    /**
     * 打开或关闭美颜效果并更新相应UI组件
     */
    fun toggleBeauty(beautyIv: View) {
        // The icon's alpha doubles as the on/off state: onCreate starts it at 0.5, so the first
        // tap enables the effect and sets full opacity.
        if (beautyIv.alpha != 1f) {
            //打开美颜效果
            cameraFragment.setPreviewEnabled(true)
            beautyIv.alpha = 1f
        } else {
            //关闭美颜效果
            cameraFragment.setPreviewEnabled(false)
            beautyIv.alpha = 0.5f
        }
    }

    /**
     * 处理点击事件
     */
    fun handleRecordClick() {
        // Level 3 only captures while photoMode is true; a level-3 tap in video mode matches no
        // branch and does nothing.
        val level = binding.ivShutter.drawable.level
        if (level == 3 && photoMode) {
            //处理拍照
            startRecordingToCache()
        } else if (level == 1) {
            //准备视频录制状态
            binding.ivConfirm.visibility = View.GONE
            // The review buttons are hidden so the user cannot confirm or cancel while a new
            // recording is running.
            binding.ivCancel.visibility = View.GONE

            showRecordingState()
        } else if (level == 2) {
            showStoppedState()
        }
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CameraPreviewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.ivBeauty.alpha = 0.5f
        // 获取Intent参数
        fileType = intent.getIntExtra("file_type", TYPE_TAKE_PICTURE)
        // A missing or non-positive extra falls back to DEFAULT_VIDEO_DURATION_LIMIT, so the
        // stored limit is always positive.
        val maxDuration = intent.getIntExtra("max_video_duration", DEFAULT_VIDEO_DURATION_LIMIT)
        maxVideoDuration = if (maxDuration > 0) maxDuration else DEFAULT_VIDEO_DURATION_LIMIT
        frontCamera = intent.getBooleanExtra("front_camera", false)
        // For type 2, the photo bit is clear, so the screen opens in video mode with the tabs
        // hidden.
        photoMode = isPhotoFileType(fileType)
        bindClickListeners()
        openCamera()
        // Tabs appear only when both bits are set; for example type 3 gives 3 and 1 equal to 1 and
        // 3 and 2 equal to 2.
        binding.tabMode.visibility = when {
            isVideoFileType(fileType) && isPhotoFileType(fileType) -> View.VISIBLE
            else -> View.GONE
        }
        updateRecordIndicator()
    }

    /**
     * Reapplying immersive flags in onStart restores full screen each time the activity becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        setImmersiveMode()
    }

    /**
     * 打开相机
     */
    fun openCamera() {
        logFormatted(TAG, "openCamera")

        val bundle = Bundle()
        bundle.putBoolean("PREVIEW_NOW", true)

        if (frontCamera) {
            // The shared CameraConfig2 instance's bitrate field is set to 1 for the front camera
            // and to 0 otherwise, before the fragment is created.
            CameraConfig2.getInstance().bitrate = 1
        } else {
            CameraConfig2.getInstance().bitrate = 0
        }

        cameraFragment = CameraFragment.newInstance(bundle)
        cameraFragment.setResolution(ResolutionType.R_720, AspectRatioType.W_9_H_16)


        cameraFragment.zoomListener = (object : ScaleCallback {
            override fun onScale(scale: Float, end: Boolean) {
                // Shows the zoom factor to one decimal, for example 2.0X, and hides the label when
                // the gesture ends.
                binding.tvZoom.text = String.format("%.1f", scale) + "X"
                binding.tvZoom.visibility = if (end) View.GONE else View.VISIBLE
            }
        })
        cameraFragment.previewCallback = (object : SavePathCallback {
            override fun onSaved(savePath: String) {
                // The work is posted to the UI thread because it changes views.
                runOnUiThread {
                    // Stored in the companion, so the value outlives this instance and is what
                    // cancel deletes and confirm returns.
                    VIDEO_URI = savePath
                    binding.ivConfirm.visibility = View.VISIBLE
                    binding.ivCancel.visibility = View.VISIBLE
                    binding.ivPreview.visibility = View.VISIBLE
                    binding.layoutControl.visibility = View.GONE
                    binding.chronometer.visibility = View.GONE
                    binding.tabMode.visibility = View.GONE
                    if (photoMode) {
                        binding.ivPreview.setImageBitmap(loadBitmap(savePath))
                    } else {
                        binding.ivPreview.setImageBitmap(getLocalVideoThumbnail(savePath))
                    }
                }
            }
        })
        // The fragment is placed in the container under FRAGMENT_TAG and added to the back stack.
        supportFragmentManager
            .beginTransaction()
            .replace(com.t3.pay.R.id.fl_container, cameraFragment, FRAGMENT_TAG)
            .addToBackStack(FRAGMENT_TAG)
            .commit()
    }

    fun setImmersiveMode() {
        // Before Android P, this layout attribute is unavailable, so content only extends into
        // display cutouts on P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // Sticky immersive flags hide the status and navigation bars, and the bars hide again
        // after the user swipes them in.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun bindClickListeners() {
        // The flash is turned off and its icon reset before switching, and after each switch the
        // callback dims the flash button to 0.5 alpha when the new camera has no flash.
        binding.ivSwitchCamera.setOnClickListener {
            // 切换摄像头前先关闭闪光灯
            cameraFragment.setFlashEnabled(false)
            cameraFragment.switchCamera()
            binding.ivFlash.setImageResource(R.drawable.icon_camera_flashlamp_close)
            cameraFragment.setCameraSwitchCallback {
                runOnUiThread {
                    binding.ivFlash.alpha = if (!cameraFragment.isFlashAvailable()) 0.5f else 1f
                }
            }
        }

        binding.ivFlash.setOnClickListener {
            // Taps are ignored when the current camera has no flash; the icon follows isFlashOn
            // after the toggle.
            if (cameraFragment.isFlashAvailable()) {
                cameraFragment.toggleFlash()
                val flashIcon = if (cameraFragment.isFlashOn()) R.drawable.icon_camera_flashlamp_open else R.drawable.icon_camera_flashlamp_close
                binding.ivFlash.setImageResource(flashIcon)
            }
        }

        binding.ivShutter.setOnClickListener {
            binding.ivConfirm.visibility = View.GONE
            binding.ivCancel.visibility = View.GONE
            handleRecordClick()
        }

        binding.ivBeauty.setOnClickListener {
            toggleBeauty(it)
        }
        // Deletes the last saved file only when a path was stored, then restores the capture
        // controls and tab visibility for the current file type.
        binding.ivCancel.setOnClickListener {
            // 删除已拍摄的文件并回到拍摄状态
            if (VIDEO_URI.isNotEmpty()) {
                FileUtil.deleteFile(VIDEO_URI)
            }
            binding.ivConfirm.visibility = View.GONE
            binding.ivCancel.visibility = View.GONE
            binding.ivPreview.visibility = View.GONE
            binding.layoutControl.visibility = View.VISIBLE
            binding.tabMode.visibility =
                if (isVideoFileType(fileType) && isPhotoFileType(fileType)) View.VISIBLE else View.GONE
            updateRecordIndicator()
        }
        binding.ivConfirm.setOnClickListener {
            // The same "videoUrlKey" extra carries the path for photos and videos alike.
            val intent = Intent()
            intent.putExtra("videoUrlKey", VIDEO_URI)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.tabMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 selects photo and 1 selects video; any other position keeps photoMode
                // but still refreshes the indicator.
                when (tab?.position) {
                    0 -> {
                        photoMode = true
                    }

                    1 -> {
                        photoMode = false
                    }
                }
                updateRecordIndicator()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Logger2.debugTagged(TAG, "onTabUnselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Logger2.debugTagged(TAG, "onTabReselected")
            }
        })
    }

    companion object {

        /**
         * 启动相机功能
         *
         * @param activity        当前Activity实例
         * @param type            文件类型，1为拍照，2为录像，可按位组合
         * @param requestId       请求码
         * @param isFrontCamera   是否使用前置摄像头
         */
        @JvmStatic
        fun start(
            activity: Activity, type: Int, isFrontCamera: Boolean, requestId: Int,
            maxVideoDuration: Int = 30
        ) {
            val list: MutableList<PermissionType> = ArrayList<PermissionType>()
            list.add(PermissionType.CAMERA)
            // CAMERA is always requested; AUDIO is added when the type lacks the photo bit or has
            // the video bit. For example, type 1 needs only the camera, while 2, 3 and 0 also
            // request the microphone.
            if (!isPhotoFileType(type) || isVideoFileType(type)) {
                list.add(PermissionType.AUDIO)
            }
            // The screen is launched only from onSuccess; on a denial or a never-ask-again
            // response, nothing is started.
            PermissionHelper.newRequest(activity as FragmentActivity).requestPermissions(list, object : PermissionCallback {
                override fun onSuccess() {
                // 跳转相机页
                val intent = Intent(activity, CameraPreviewActivity::class.java).apply {
                    putExtra("file_type", type)
                    putExtra("max_video_duration", maxVideoDuration)
                    putExtra("front_camera", isFrontCamera)
                }
                activity.startActivityForResult(intent, requestId)
                }

                override fun onDenied(type: PermissionType) {
                }

                override fun onNeverAskAgain(type: PermissionType) {
                }
            })
        }

        @JvmStatic
        /**
         * 启动相机功能
         *
         * @param activity 当前Activity实例
         * @param requestId 请求码
         * @param isTakePicture 是否为拍照模式，true表示拍照，false表示录制视频
         */
        fun start(activity: Activity, isTakePicture: Boolean, requestId: Int) {
            // This overload uses the back camera and the default 30-second limit.
            val type = if (isTakePicture) TYPE_TAKE_PICTURE else TYPE_TAKE_VIDEO
            start(activity, type, false, requestId)
        }

        // ==================== 类型判断工具方法 ====================

        private fun isPhotoFileType(fileType: Int): Boolean {
            return (fileType and TYPE_TAKE_PICTURE) == TYPE_TAKE_PICTURE
        }

        private fun isVideoFileType(fileType: Int): Boolean {
            return (fileType and TYPE_TAKE_VIDEO) == TYPE_TAKE_VIDEO
        }

        // ==================== 常量定义 ====================

        private const val TAG = "CameraPreviewActivity"
        const val DEFAULT_VIDEO_DURATION_LIMIT = 30
        const val TYPE_TAKE_PICTURE = 1
        const val TYPE_TAKE_VIDEO = 2

        /**
         * This shared slot is visible to every instance and holds the path of the most recently
         * saved capture.
         */
        lateinit var VIDEO_URI: String

        private const val FRAGMENT_TAG = "fragment_camera"
    }
}
