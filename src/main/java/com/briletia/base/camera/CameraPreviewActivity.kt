/*
 * Runs a full-screen capture screen that takes a photo or records a video through a CameraFragment
 * and hands the saved file path back to the caller. A caller launches it with start(), passing a
 * bitmask of allowed media types, a video time limit in seconds and which camera to use. onCreate
 * reads those extras, binds the controls and asks for permissions; only a grant creates and
 * attaches the fragment. The record button's drawable level holds the capture state, and the tabs
 * and button listeners change it. When the fragment reports a finished file, the path goes into
 * the static VIDEO_URI and a preview is shown; the confirm button returns RESULT_OK with no data.
 */
package com.briletia.base.camera

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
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
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.t3.car.driver.base.lib.R
import com.t3.car.driver.base.lib.databinding.ActivityCameraPreviewBinding
import com.t3.common.utils.isFastDoubleClick
import com.briletia.lib.utils.PermissionHelper
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.CameraFragment
import com.briletia.mediaturbo.camera.CameraParam
import com.briletia.mediaturbo.camera.ResolutionType
import com.briletia.mediaturbo.camera.listener.OnCompletionListener
import com.briletia.mediaturbo.camera.listener.OnZoomChangeListener

class CameraPreviewActivity : AppCompatActivity() {
	companion object {
		/**
		 * Bit flags for file_type: 1 allows photos, 2 allows video, and 3 (both bits) allows both
		 * and shows the mode tabs.
		 */
		const val TYPE_TAKE_PICTURE = 0b1
		const val TYPE_TAKE_VIDEO = 0b10
		/**
		 * In seconds; onCreate also uses it in place of any limit that is zero or negative.
		 */
		const val DEFAULT_VIDEO_DURATION_LIMIT = 30
		/**
		 * Holds the last saved photo or video path, for the caller to read after RESULT_OK.
		 * Reading it before any capture has finished throws, because it is lateinit.
		 */
		lateinit var VIDEO_URI: String
		private const val fragmentTag = "fragment_camera"

		/**
		 * Puts the three extras that onCreate reads back and starts for a result under requestId.
		 */
		@JvmStatic
		fun start(
			activity: Activity,
			type: Int,
			requestId: Int,
			maxVideoDuration: Int = 30,
			useFrontCamera: Boolean = false
		) {
			Intent(activity, CameraPreviewActivity::class.java).run {
				putExtra("file_type", type)
				putExtra("max_video_duration", maxVideoDuration)
				putExtra("use_front_camera", useFrontCamera)
				activity.startActivityForResult(this, requestId)
			}
		}

		@JvmStatic
		fun start(activity: Activity, isTakePicture: Boolean, requestId: Int) {
			start(activity, type = if (isTakePicture) TYPE_TAKE_PICTURE else TYPE_TAKE_VIDEO, requestId)
		}

		@JvmStatic
		fun start(activity: Activity, isTakePicture: Boolean, requestId: Int, useFrontCamera: Boolean = false) {
			start(activity, if (isTakePicture) TYPE_TAKE_PICTURE else TYPE_TAKE_VIDEO, requestId, DEFAULT_VIDEO_DURATION_LIMIT, useFrontCamera)
		}
	}

	private lateinit var binding: ActivityCameraPreviewBinding
	private var takePicture: Boolean = false
	private lateinit var permissionHelper: PermissionHelper
	private var fileType = TYPE_TAKE_PICTURE
	private lateinit var cameraFragment: CameraFragment
	private var photoMode = true
	private var maxVideoDuration = DEFAULT_VIDEO_DURATION_LIMIT
	private var useFrontCamera = false //是否默认前置摄像头

	private val isPictureType
		get() = fileType and TYPE_TAKE_PICTURE == TYPE_TAKE_PICTURE

	private val isVideoType
		get() = fileType and TYPE_TAKE_VIDEO == TYPE_TAKE_VIDEO

	private fun closeActivity() {
		finish()
	}

	private fun openCameraFragment() {
		// Stores the camera choice in CameraParam before the fragment is created: 1 for the front
		// camera, 0 for the back.
		CameraParam.getRotation().rotation =
			if (useFrontCamera) 1 else 0

		cameraFragment = CameraFragment.newInstance(bundle = Bundle()
			.also { it.putBoolean("PREVIEW_NOW", true) }).apply {
			setResolution(ResolutionType.R_720, AspectRatioType.FULL)
			// Shows the zoom factor to one decimal place while zooming, e.g. 2.34 becomes "2.3X",
			// and hides it once the gesture completes.
			setOnZoomChangeListener(OnZoomChangeListener { scale, completed ->
				binding.tvZoom.text = String.format("%.1f", scale) + "X"
				binding.tvZoom.visibility = if (completed) View.GONE else View.VISIBLE
			})
			setOnCompletionListener(OnCompletionListener { path ->
				runOnUiThread {
					VIDEO_URI = path
					binding.nextIv.visibility = View.VISIBLE
					binding.ivPreview.visibility = View.VISIBLE
					binding.flContainer.visibility = View.GONE
					binding.chronometer.visibility = View.GONE
					binding.tlSelectMediaFile.visibility = View.GONE
					if (photoMode) {
						binding.ivPreview.setImageBitmap(path.decodePicture())
					} else {
						binding.ivPreview.setImageBitmap(getLocalVideoThumbnail(path))
					}
				}
			})
		}
		// replace keeps a single camera fragment in fl_container under fragmentTag.
		supportFragmentManager.beginTransaction()
			.replace(R.id.fl_container, cameraFragment, fragmentTag)
			.addToBackStack(fragmentTag).commit()
	}

	/**
	 * Only a grant creates cameraFragment; a denial closes the screen. Every listener that touches
	 * cameraFragment therefore depends on the grant path having run first.
	 */
	private fun requestCameraPermissions() {
		permissionHelper = PermissionHelper.getInstance(this, null)

		// Video mode also needs the microphone, so it is requested whenever the video type is
		// allowed; switching tabs later does not request again.
		val permissions = if (isVideoType) arrayOf(CAMERA, RECORD_AUDIO) else arrayOf(CAMERA)

		permissionHelper.requestPermissionsWithCallbacks(permissions, {
			openCameraFragment()
		}, {
			closeActivity()
		}, 1003)
	}

	private fun setFullScreenMode() {
		if (Build.VERSION.SDK_INT >= 28) {
			val attributes = window.attributes
			attributes.layoutInDisplayCutoutMode =
				LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
			window.attributes = attributes
		}
		window.decorView.systemUiVisibility =
			SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
	}

	private fun bindListeners() {
		binding.switchIv.setOnClickListener {
			// Switching cameras turns the flash off and resets its icon. Once the new camera is
			// ready, the flash button is dimmed if that camera has no flash.
			if (it.isFastDoubleClick().not()) {
				cameraFragment.setFlashOn(false)
				cameraFragment.switchCamera()
				binding.flashIv.setImageResource(R.drawable.icon_camera_flashlamp_close)
				cameraFragment.doOnCameraReady {
					runOnUiThread {
						binding.flashIv.alpha = if (cameraFragment.isFlashSupported().not()) 0.5f else 1.0f
					}
				}
			}
		}

		binding.flashIv.setOnClickListener {
			if (it.isFastDoubleClick().not()) {
				// With no flash support the click does nothing; the icon follows isFlashOn() after
				// the toggle rather than assuming the new state.
				if (cameraFragment.isFlashSupported().not()) {
					return@setOnClickListener
				}

				cameraFragment.toggleFlash()
				val flashId =
					if (cameraFragment.isFlashOn())
						R.drawable.icon_camera_flashlamp_open
					else
						R.drawable.icon_camera_flashlamp_close
				binding.flashIv.setImageResource(flashId)
			}
		}

		binding.recordIv.setOnClickListener {
			if (it.isFastDoubleClick().not()) {
				binding.nextIv.visibility = View.GONE

				// The drawable level is the capture state: 3 means photo mode (capture), 1 means
				// video ready (start), 2 means recording (stop).
				if (binding.recordIv.drawable.level == 3 && photoMode) {
					capturePicture()
				} else if (binding.recordIv.drawable.level == 1) {
					binding.nextIv.visibility = View.GONE
					startRecording()
				} else if (binding.recordIv.drawable.level == 2) {
					stopRecording()
				}
			}
		}

		binding.beautyIv.setOnClickListener {
			if (it.isFastDoubleClick().not()) {
				// The button's alpha stores the beauty state: 1.0 is on and 0.5 is off. onCreate
				// starts it at 0.5.
				if (it.alpha == 1.0f) {
					cameraFragment.setBeautyEnabled(false)
					it.alpha = 0.5f
				} else {
					cameraFragment.setBeautyEnabled(true)
					it.alpha = 1.0f
				}
			}
		}

		binding.nextIv.setOnClickListener {
			if (it.isFastDoubleClick().not()) {
				// No data intent is attached; the caller gets the file path from VIDEO_URI.
				setResult(Activity.RESULT_OK)
				finish()
			}
		}

		binding.tlSelectMediaFile.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				// Tab 0 is photo and tab 1 is video; a null tab leaves photoMode unchanged but
				// still refreshes the button state.
				when (tab?.position) {
					0 -> {
						photoMode = true
					}
					1 -> {
						photoMode = false
					}
				}
				updateRecordState()
			}

			override fun onTabReselected(tab: TabLayout.Tab?) {

			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {

			}
		})
	}

	private fun startRecording() {
		binding.ivPreview.visibility = View.GONE
		binding.recordIv.drawable.level = 2
		// The chronometer restarts from zero. Each tick compares elapsed milliseconds with the
		// limit, so a 30 s limit stops recording on the first tick after 30000 ms has passed.
		binding.chronometer.apply {
			base = SystemClock.elapsedRealtime()
			start()
			setTextColor(Color.RED)
			if (maxVideoDuration > 0) {
				setOnChronometerTickListener {
					if (SystemClock.elapsedRealtime() - it.base > maxVideoDuration * 1000) {
						stopRecording()
					}
				}
			}
		}

		cameraFragment.startRecord(getMoviesPath(this))
	}

	private fun stopRecording() {
		// Level 1 makes the next record click start a new recording; resetting base makes the
		// stopped chronometer read zero.
		binding.recordIv.drawable.level = 1
		binding.chronometer.apply {
			base = SystemClock.elapsedRealtime()
			stop()
			setTextColor(Color.WHITE)
		}
		cameraFragment.stopRecord()
	}

	/**
	 * Keeps the chronometer's visibility and the record button level in step with photoMode; call
	 * it after every change to photoMode.
	 */
	private fun updateRecordState() {
		if (photoMode) {
			binding.chronometer.visibility = View.GONE
			binding.recordIv.drawable.level = 3
		} else {
			binding.chronometer.visibility = View.VISIBLE
			binding.recordIv.drawable.level = 1
		}
	}

	private fun capturePicture() {
		// Brings the live preview back in place of any earlier result before asking the fragment
		// to save into the pictures directory.
		binding.ivPreview.visibility = View.GONE
		binding.flContainer.visibility = View.VISIBLE
		cameraFragment.takePicture(getPicturesPath(this))
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Forwards the result so the helper can run the grant or deny callback set in
		// requestCameraPermissions.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityCameraPreviewBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Starts in the video-ready state; updateRecordState at the end of onCreate corrects it to
		// 3 if photo mode is chosen.
		binding.recordIv.drawable.level = 1
		binding.beautyIv.alpha = 0.5f

		intent.also { intent ->
			takePicture = intent.getBooleanExtra("isTakePicture", false)
			fileType = intent.getIntExtra("file_type", TYPE_TAKE_PICTURE)
			maxVideoDuration = intent.getIntExtra("max_video_duration", DEFAULT_VIDEO_DURATION_LIMIT)
			maxVideoDuration = if (maxVideoDuration > 0) maxVideoDuration else DEFAULT_VIDEO_DURATION_LIMIT
			// Photo mode wins when both types are allowed, so file_type 3 opens on photos and
			// file_type 2 on video.
			photoMode = isPictureType
			useFrontCamera = intent.getBooleanExtra("use_front_camera", false)
		}

		bindListeners()
		requestCameraPermissions()

		// The tabs appear only when both bits are set; with a single type, the mode is fixed.
		binding.tlSelectMediaFile.visibility =
			if (isVideoType && isPictureType) View.VISIBLE else View.GONE

		updateRecordState()
	}

	override fun onStart() {
		super.onStart()
		// Applied on every start, so immersive mode is set again after the activity returns to the
		// foreground.
		setFullScreenMode()
	}

	private fun getPicturesPath(context: Context): String {
		val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)
		var pathName: String? = null
		if (externalFilesDirs.isNotEmpty()) {
			// Uses the last app-specific pictures directory, which can be on secondary storage. A
			// null entry, or no entries at all, falls back to the root of primary external
			// storage.
			pathName = externalFilesDirs.last()?.absolutePath
		}
		return pathName ?: Environment.getExternalStorageDirectory().absolutePath
	}

	private fun String.decodePicture(): Bitmap? {
		// Returns null when the file cannot be decoded as an image.
		return BitmapFactory.decodeFile(this)
	}

	private fun getMoviesPath(context: Context): String {
		val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_MOVIES)
		var pathName: String? = null
		if (externalFilesDirs.isNotEmpty()) {
			// Picks the directory for videos in the same way as getPicturesPath, from the
			// app-specific movies directories.
			pathName = externalFilesDirs.last()?.absolutePath
		}
		return pathName ?: Environment.getExternalStorageDirectory().absolutePath
	}

	// 获取视频文件截图
	fun getLocalVideoThumbnail(filePath: String?): Bitmap? {
		val retriever = MediaMetadataRetriever()
		var bitmap: Bitmap? = null
		// Only IllegalArgumentException, which comes from an unusable path, is caught; in that
		// case null is returned. The retriever is released on every path.
		try {
			retriever.setDataSource(filePath)
			bitmap = retriever.frameAtTime
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
		} finally {
			retriever.release()
		}
		return bitmap
	}

	override fun onBackPressed() {
		finish()
		super.onBackPressed()
	}
}
