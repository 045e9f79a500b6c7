/*
 * Hosts a camera preview in a RelativeLayout and forwards recording, capture, flash, zoom and
 * focus requests to a RenderThread and CameraEngine. The RenderThread and its TextureView are
 * created by setupPreview, either in onCreateView when the PREVIEW_NOW argument is true or later
 * through startPreview. Until that happens every renderer call is a no-op. Surface callbacks pass
 * the view size to CameraConfig2 and the texture to the renderer. A quick single-finger tap
 * requests focus, while multi-finger gestures drive zoom through the scale detector. onResume and
 * onPause start and stop the orientation and sensor controllers, and the orientation controller
 * keeps deviceRotation current for rotated saves.
 */
package com.briletia.mediaturbo.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.media.RotationCallback
import app.media.ScaleCallback
import app.media.SavePathCallback
import app.media.StartCallback
import com.briletia.mediaturbo.camera.controller.OrientationListener
import com.briletia.mediaturbo.camera.listener.OnCompletionListener
import com.briletia.mediaturbo.camera.listener.OnZoomChangeListener
import com.briletia.mediaturbo.camera.controller.SensorController
import com.briletia.mediaturbo.camera.render.RenderThread
import engine.CameraEngine
import com.briletia.mediaturbo.camera.entity.SnapInfoEntity as CaptureRequest
import java.io.File

class CameraFragment : Fragment() {
    /**
     * Receives the engine's zoom ratio during a pinch with completed false, and the final ratio
     * with completed true when the pinch ends.
     */
    var zoomListener: ScaleCallback? = null
    /**
     * Handed to the renderer only when setupPreview runs, so set it before the preview starts;
     * later changes do not reach an existing renderer.
     */
    var previewCallback: SavePathCallback? = null

    /**
     * Lazy, so the detector is built on the first multi-pointer touch, when the fragment has a
     * context.
     */
    val scaleDetector by lazy {
        ScaleGestureDetector(context, ScaleListener())
    }
    /**
     * Stores each reported rotation in deviceRotation, which saves use only when useRotation is
     * true.
     */
    val orientationController by lazy {
        OrientationListener(context).also {
            it.callback = (object : RotationCallback {
                override fun onRotation(rotation: Int) {
                    deviceRotation = rotation
                }
            })
        }
    }
    /**
     * When the sensor controller reports a start, focus and metering are requested with no target
     * point.
     */
    val sensorController by lazy {
        SensorController(context).also {
            it.listener = (object : StartCallback {
                override fun onStart() {
                    CameraEngine.instance.requestFocusAndMetering()
                }
            })
        }
    }
    private lateinit var contentView: RelativeLayout
    /**
     * Null until setupPreview runs, and every use goes through ?. so calls made before then do
     * nothing.
     */
    private var renderer: RenderThread? = null

    var isMirror = false
    /**
     * Read from the arguments in onAttach, so it must be in the bundle before onCreateView.
     */
    private var previewNow = false //camera准备就绪，立即打开预览
    private var deviceRotation = 0 //设备角度

    private var resolution = ResolutionType.R_720
    private var aspectRatio = AspectRatioType.FULL //全面屏模式

    /**
     * Finger span that corresponds to a zoom ratio of 1.0, computed in onScaleBegin.
     */
    private var pinchBaseSpan = 0f

    /**
     * useRotation 是否根据设备方向调整
     */
    @JvmOverloads
    fun saveVideo(dirPath: String, fileName: String = "vod_${System.currentTimeMillis()}.mp4", useRotation: Boolean = false) {
        // Removes one trailing separator and one leading one, e.g. "/sdcard/DCIM/" with "/a.mp4"
        // gives "/sdcard/DCIM/a.mp4".
        val newDirPath = if (dirPath.endsWith(File.separator)) dirPath.substring(0, dirPath.length - 1) else dirPath
        val newFileName = if (fileName.startsWith(File.separator)) fileName.substring(1) else fileName
        val dir = File(newDirPath)
        // A missing directory is not created; the call silently does nothing.
        if (dir.exists() && dir.isDirectory) {
            val path = "$newDirPath${File.separator}$newFileName"
            renderer?.startRecording(path, if (useRotation) deviceRotation else 0)
        }
    }

    /**
     * 停止录像
     */
    fun stopRecording() = renderer?.stopRecording()

    fun pauseRender() {
        renderer?.pauseRecording()
    }

    /**
     * useRotation 是否根据设备方向调整
     */
    @JvmOverloads
    fun capturePicture(dirPath: String, fileName: String = "pic_${System.currentTimeMillis()}.jpg", clipRect: Rect? = null, useRotation: Boolean = false) {
        // Same path normalisation and existence check as saveVideo.
        val newDirPath = if (dirPath.endsWith(File.separator)) dirPath.substring(0, dirPath.length - 1) else dirPath
        val newFileName = if (fileName.startsWith(File.separator)) fileName.substring(1) else fileName
        val dir = File(newDirPath)
        if (dir.exists() && dir.isDirectory) {
            val path = "$newDirPath${File.separator}$newFileName"
            renderer?.takeSnapshotWithInfo(CaptureRequest(path, if (useRotation) deviceRotation else 0, clipRect))
        }
    }

    /**
     * 图像镜像切换
     */
    fun toggleMirror() {
        isMirror = !isMirror
        renderer?.setTorch(isMirror)
    }

    /**
     * 设置清晰度
     */
    fun setResolution(resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        // Stored values feed updateViewport on the next surface event; presetResolution stores
        // them without notifying the renderer.
        this.resolution = resolutionType
        this.aspectRatio = aspectRatioType
        renderer?.setResolution(resolutionType, aspectRatioType)
    }

    /**
     * 只记录清晰度，不通知渲染
     */
    fun presetResolution(resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        this.resolution = resolutionType
        this.aspectRatio = aspectRatioType
    }

    fun setPreviewEnabled(enable: Boolean) {
        renderer?.setBeautyEnabled(enable)
    }

    /**
     * 获取图片真正的显示区域的宽高，并设置到Preview中
     */
    private fun updateViewport(viewWidth: Int, viewHeight: Int) {
        // Falls back to portrait when no context is attached.
        val landscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        CameraConfig2.instance.configure(resolution, aspectRatio, viewWidth, viewHeight, landscape)
    }

    /**
     * 实例化画布（播放），添加手势功能
     */
    private fun setupPreview() {
        // Without a context nothing is created and renderer stays null.
        context?.also { ctx ->
            renderer = RenderThread(ctx)
            renderer?.setOnCompletionListener(previewCallback)

            val textureView = TextureView(ctx)
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    // The viewport is configured before the surface reaches the renderer.
                    updateViewport(width, height)
                    renderer?.setSurfaceTexture(surface)
                    renderer?.stop()
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                    updateViewport(width, height)
                    renderer?.stop()
                }

                // Recording is stopped before rendering; returning true lets the TextureView
                // release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    stopRecording()
                    renderer?.stopRendering()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }

            }
            // startPreview uses this child to detect a repeated call.
            contentView.addView(textureView)
            // Single-pointer events are always consumed; multi-pointer events go to the scale
            // detector, which decides whether they are consumed.
            contentView.setOnTouchListener { _, event ->
                if (event.pointerCount == 1) {
                    // 点击对焦，长按不对焦
                    if (event.action == MotionEvent.ACTION_UP && event.eventTime - event.downTime < 500) {
                        CameraEngine.instance.requestFocusAndMetering(Point(event.x.toInt(), event.y.toInt()))
                    }
                    true
                } else {
                    scaleDetector.onTouchEvent(event)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            previewNow = it.getBoolean(previewNowArg)
        }
    }

    /**
     * contentView exists only from here on, so startPreview called earlier would fail on the
     * uninitialised lateinit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = RelativeLayout(context)
        contentView.keepScreenOn = true

        if (previewNow) {
            setupPreview()
        }
        return contentView
    }

    override fun onPause() {
        super.onPause()

        // Stops deviceRotation updates and sensor callbacks while the fragment is paused.
        orientationController.disable()
        sensorController.stop()
    }

    override fun onResume() {
        super.onResume()

        orientationController.run {
            // Enabled only when the controller reports that it can detect orientation; otherwise
            // deviceRotation keeps its last value, starting at 0.
            if (canDetectOrientation()) {
                enable()
            }
        }
        sensorController.start()
    }

    fun isCameraSupported() = CameraEngine.instance.isInit()

    private var cameraSwitchCallback: (() -> Unit)? = null

    /**
     * 切换前后摄像头。切换在渲染线程进行，完成后调用 setCameraSwitchCallback 设置的回调（在渲染线程）
     */
    fun switchCamera() {
        // Runs on the render thread, and the callback fires there after the switch; with no
        // renderer, neither the switch nor the callback happens.
        renderer?.post(Runnable {
            CameraEngine.instance.switchCamera(context)
            cameraSwitchCallback?.invoke()
        })
    }

    fun setCameraSwitchCallback(callback: () -> Unit) {
        cameraSwitchCallback = callback
    }

    /**
     * 打开或关闭闪光灯（常亮）
     */
    fun setFlashEnabled(enable: Boolean) {
        CameraEngine.instance.setTorch(enable)
    }

    /**
     * Reads the current torch state from the engine rather than keeping its own flag.
     */
    fun toggleFlash() {
        setFlashEnabled(!isFlashOn())
    }

    fun isFlashOn() = CameraEngine.instance.isTorchOn()

    /**
     * 当前摄像头是否有闪光灯（前置摄像头通常没有）
     */
    fun isFlashAvailable() = CameraEngine.instance.isFlashSupported()

    // The same operations under the names the base camera page calls them by.

    fun setOnZoomChangeListener(listener: OnZoomChangeListener?) {
        // Wraps the listener as a ScaleCallback; passing null clears zoom reporting.
        zoomListener = listener?.let {
            object : ScaleCallback {
                override fun onScale(scale: Float, completed: Boolean) = it.onZoomChanged(scale, completed)
            }
        }
    }

    /**
     * Affects only renderers created afterwards, because previewCallback is read in setupPreview.
     */
    fun setOnCompletionListener(listener: OnCompletionListener?) {
        previewCallback = listener?.let {
            object : SavePathCallback {
                override fun onSaved(savePath: String) = it.onCompletion(savePath)
            }
        }
    }

    fun setFlashOn(enable: Boolean) = setFlashEnabled(enable)

    fun isFlashSupported() = isFlashAvailable()

    /**
     * Runs the callback once the camera has been switched and is ready again.
     */
    fun doOnCameraReady(callback: () -> Unit) = setCameraSwitchCallback(callback)

    fun setBeautyEnabled(enable: Boolean) = setPreviewEnabled(enable)

    /**
     * Uses the default timestamped file name and rotation 0.
     */
    fun startRecord(dirPath: String) = saveVideo(dirPath)

    fun stopRecord() = stopRecording()

    fun takePicture(dirPath: String) = capturePicture(dirPath)

    fun postToRenderThread(runnable: Runnable) {
        renderer?.post(runnable)
    }

    fun startPreview() {
        if (context == null) {
            Toast.makeText(context, "Please add CameraPreviewFragment in Activity", Toast.LENGTH_SHORT).show()
        } else {
            // A child already present means setupPreview ran, so it is not repeated.
            if (contentView.childCount > 0) {
                Toast.makeText(context, "Do not call startPrewiew() again", Toast.LENGTH_SHORT).show()
            } else {
                setupPreview()
            }
        }
    }

    companion object {
        const val previewNowArg = "PREVIEW_NOW"

        @JvmStatic
        @JvmOverloads
        fun newInstance(bundle: Bundle? = null) = CameraFragment().apply {
            bundle?.let {
                arguments = it
            }
        }
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: with a base span of 200 and a current span of 400, a ratio of 2.0 is
            // requested, and the ratio the engine returns is reported.
            val span = detector.currentSpan / pinchBaseSpan
            val zoom = CameraEngine.instance.zoom(span)
            zoomListener?.onScale(zoom, false)
            return super.onScale(detector)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Dividing by the current zoom makes the pinch continue from that zoom, e.g. a span of
            // 300 at zoom 1.5 gives a base of 200.
            pinchBaseSpan = detector.currentSpan / CameraEngine.instance.getZoomRatio()
            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector?) {
            zoomListener?.onScale(CameraEngine.instance.getZoomRatio(), true)
            super.onScaleEnd(detector)
        }
    }
}
