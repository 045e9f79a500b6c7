/*
 * Runs a Camera1 preview into a Flutter texture and hands each preview frame to a face detector,
 * which is either a liveness detector or a plain one. startCamera picks the first camera with the
 * requested facing, computes the display rotation and picks a preview size. It then derives the
 * preview and scan rectangles, starts the preview on a texture from the registry, and builds the
 * detector from those rectangles and the rotation. The preview callback passes frame bytes to
 * whichever detector the field holds at that moment, so replacing or nulling the field changes
 * where frames go. stopCamera tears all of this down, and isIdle makes the other calls return
 * early until a camera is running.
 */
package com.briletia.driver.bd_face_detect

import util.SdkVersionCheck
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.view.Surface
import android.view.WindowManager
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import java.util.ArrayList
import java.util.Collections
import kotlin.math.roundToInt

class FaceDetectHandler2(
        private val appContext: Context,
        private val methodChannel: MethodChannel,
        private val textureRegistry: TextureRegistry) {

    private var activity : Activity? = null

    /**
     * Fractions of the preview size in the order left, top, right, bottom; null means the whole
     * preview is scanned.
     */
    private var scanWindow: List<Float>? = null
    /**
     * Scan area in preview pixels, derived from scanWindow and previewRect by updateScanRect.
     */
    private var scanRect: Rect? = null
    /**
     * Preview size in display orientation: when the display is not portrait, width and height are
     * swapped from the camera size.
     */
    private var previewRect: Rect? = null
    /**
     * Degrees the camera image is rotated for display, from getDisplayOrientation; the same value
     * is also passed to the detector.
     */
    private var displayRotation = 0

    private var surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var camera: Camera? = null
    private var detector: FaceFrameProcessor? = null

    /**
     * Detector settings stored by startCamera, so that resetDetector can rebuild the same kind of
     * detector.
     */
    private var livingFace = true
    private var actionCount = 2

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * The new window takes effect immediately only once a preview size exists; otherwise it is
     * applied on the next startCamera.
     */
    fun setScanWindow(scanWindow: List<Float>?) {
        this.scanWindow = scanWindow

        val previewRect = previewRect;
        if (previewRect != null) {
            updateScanRect()
            detector?.setCropRegion(previewRect, scanRect)
        }
    }

    /**
     * Precondition: previewRect is set whenever scanWindow is non-null, and scanWindow has at
     * least four entries. Example: a 1080x1920 preview and window [0.1, 0.2, 0.9, 0.6] give 108,
     * 384, 972, 1152, which is 864 wide by 768 high. The ratio 0.889 is below 1.334, so diff_y =
     * round(0.445 × 864) / 2 = 385 / 2 = 192, and the rect becomes 108, 192, 972, 1344, about
     * 1.333 times as tall as wide.
     */
    private fun updateScanRect() {
        val scanWindow = scanWindow
        if (scanWindow == null) {
            // 扫描区域是整个预览窗口
            this.scanRect = previewRect
        } else {
            val left = (scanWindow[0] * previewRect!!.width()).roundToInt()
            var top = (scanWindow[1] * previewRect!!.height()).roundToInt()
            val right = (scanWindow[2] * previewRect!!.width()).roundToInt()
            var bottom = (scanWindow[3] * previewRect!!.height()).roundToInt()

            var scanWidth = right - left;
            var scanHeight = bottom - top;

            val height_div_width = 1.334;
            val ratio = scanHeight.toDouble() / scanWidth
            // 扫描区域长宽比，高 >= 宽 * 1.334
            if (ratio < height_div_width) {
                // The missing height is split evenly above and below, so the rect stays vertically
                // centred and may extend past the preview edges.
                val diff_y = ((height_div_width - ratio)  * scanWidth).roundToInt() / 2
                top -= diff_y;
                bottom += diff_y;
            }
            this.scanRect = Rect(left, top, right, bottom)
        }
    }

    /**
     * Must run after previewRect, scanRect and displayRotation are set, since the new detector
     * receives them right after creation; the previous detector is released before the field is
     * replaced.
     */
    private fun restartDetector() {
        detector?.release()

        detector = if (livingFace) {
            LivenessDetector(methodChannel, actionCount)
        } else {
            PlainDetector(methodChannel)
        }
        detector?.setDetectionEnabled(true)
        detector?.setCropRegion(previewRect, scanRect)
        detector?.setDisplayDegree(displayRotation)
    }

    fun initLicense(licenseID: String, licensePath: String, initCallback: (result: Boolean, errorMsg: String?) -> Unit) {
        FaceDetectInitializer.initialize(appContext, licenseID, licensePath, initCallback)
    }

    /**
     * Runs for each preview frame; frames are dropped while detector is null.
     */
    private val previewCallback = Camera.PreviewCallback {
        data, _ -> detector?.feedFrame(data)
    }

    private val errorCallback = Camera.ErrorCallback { _, _ ->
        // camera errors are ignored
    }

    /**
     * True only when both the camera and the texture entry are null, which is always the case
     * after stopCamera runs past its guard.
     */
    private val isIdle: Boolean
        get() = camera == null && surfaceTextureEntry == null

    fun startCamera(facedFront: Boolean, livingFace: Boolean, actionCount: Int,
                    startedCallback: (result: CameraDeviceInfo) -> Unit,
                    errorCallback: (error: Exception) -> Unit) {

        // A running session is stopped first, so a second camera and texture are not opened on top
        // of it.
        if (camera != null && surfaceTextureEntry != null) {
            // it's running, stop first
            stopCamera()
        }

        // number of cameras
        val cameraDeviceId = Camera.getNumberOfCameras()
        // index ends at the first camera whose facing matches, or at the camera count when none
        // matches.
        var index = 0
        while (index < cameraDeviceId) {
            val cameraInfo = CameraInfo()
            Camera.getCameraInfo(index, cameraInfo)
            if (cameraInfo.facing == if (facedFront) CameraInfo.CAMERA_FACING_FRONT else CameraInfo.CAMERA_FACING_BACK) {
                break
            }
            index++
        }

        if (index < cameraDeviceId) {
            camera = Camera.open(index)
        }

        val localCamera = this.camera
        if (localCamera == null) {
            // No camera matched or none was opened: the error callback gets a CameraError and
            // nothing else is set up.
            errorCallback(CameraError())
            return
        }

        val previewParams = localCamera.parameters
        previewParams.pictureFormat = ImageFormat.JPEG

        displayRotation = getDisplayOrientation(appContext, index)
        // Rotation 0 or 180 counts as portrait; with 90 or 270, width and height are swapped
        // below.
        val isPortrait = displayRotation % 180 == 0

        // 1920x1080 is only used for its aspect ratio, about 1.778.
        val previewSize: Point = findBestPreviewSize(previewParams, Point(1920, 1080), isPortrait)

        // previewRect must be set before updateScanRect, which reads it.
        this.previewRect = Rect(0, 0, if (isPortrait) previewSize.x else previewSize.y, if (isPortrait) previewSize.y else previewSize.x)
        updateScanRect()

        // 计算预览画面的区域
        previewParams.setPreviewSize(previewSize.x, previewSize.y)
        localCamera.setDisplayOrientation(displayRotation)
        previewParams.set("rotation", displayRotation)
        localCamera.parameters = previewParams

        // Each start creates a new texture; its id is reported to Flutter through startedCallback.
        surfaceTextureEntry = textureRegistry.createSurfaceTexture()
        surfaceTexture = surfaceTextureEntry!!.surfaceTexture()

        localCamera.apply {
            stopPreview()
            setPreviewTexture(surfaceTexture)
            setPreviewCallback(previewCallback)
            setErrorCallback(this@FaceDetectHandler2.errorCallback)
            startPreview()
        }

        this.livingFace = livingFace
        this.actionCount = actionCount
        // The detector is built after the preview starts, using the rectangles and rotation
        // computed above.
        restartDetector()

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Reports the preview width and height in display orientation, the texture id, the number
        // of cameras and whether the detector is ready.
        startedCallback(CameraDeviceInfo(if (isPortrait) previewSize.x.toDouble() else previewSize.y.toDouble(),
            if (isPortrait) previewSize.y.toDouble() else previewSize.x.toDouble(),
            surfaceTextureEntry!!.id(), cameraDeviceId, detector!!.isReady()));
    }

    /**
     * Clears detector state but keeps the camera and preview running.
     */
    fun pauseDetection() {
        if (isIdle) return
        detector?.reset()
    }

    fun resetDetector() {
        if (isIdle) return
        restartDetector()
    }

    /**
     * Release order: the detector is nulled first so the preview callback drops frames, then the
     * camera callbacks are cleared and the camera released, then the texture; nulling camera and
     * the entry last makes isIdle true.
     */
    fun stopCamera() {
        if (isIdle) return

        detector?.release()
        detector = null

        camera?.apply {
            stopPreview()
            setPreviewCallback(null)
            setErrorCallback(null)
            release()
        }

        surfaceTextureEntry?.release()

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        camera = null
        surfaceTextureEntry = null
    }

    companion object {
        /**
         * The two bounds, 307,200 and 2,073,600 pixels, limit which preview sizes
         * findBestPreviewSize accepts.
         */
        private val minPixels = 640 * 480
        private val maxPixels = 1920 * 1080

        /**
         * Returns degrees for Camera.setDisplayOrientation. A back camera with sensor orientation
         * 90 on a display at rotation 0 gives 90. A front camera with orientation 270 at rotation
         * 0 gives (360 - 270) % 360 = 90, the extra negation compensating for the mirror. Without
         * camera info the result is (360 - rotation) % 360.
         */
        fun getDisplayOrientation(context: Context, index: Int): Int {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var rotation = 0

            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_0 -> rotation = 0
                Surface.ROTATION_90 -> rotation = 90
                Surface.ROTATION_180 -> rotation = 180
                Surface.ROTATION_270 -> rotation = 270
            }

            var result = (360 - rotation) % 360

            if (SdkVersionCheck.isCameraInfoSupported()) {
                val cameraInfo = CameraInfo()
                Camera.getCameraInfo(index, cameraInfo)

                result = if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                    // compensate the mirror
                    (360 - (cameraInfo.orientation + rotation) % 360) % 360
                } else {
                    // back-facing
                    (cameraInfo.orientation - rotation + 360) % 360
                }
            }
            return result
        }

        fun onPreviewFrame(handler: FaceDetectHandler2, data: ByteArray, camera: Camera) {
            handler.detector?.feedFrame(data)
        }

        fun onCameraError(error: Int, camera: Camera) {
        }

        /**
         * Orders sizes by area, largest first; a null on either side compares equal.
         */
        class AreaComparator : Comparator<Camera.Size?> {
            override fun compare(lhs: Camera.Size?, rhs: Camera.Size?): Int {
                if (lhs != null && rhs != null) {
                    val lhsAreaHeight = lhs.height * lhs.width
                    val rhsAreaHeight = rhs.height * rhs.width
                    when {
                        rhsAreaHeight < lhsAreaHeight -> return -1
                        rhsAreaHeight > lhsAreaHeight -> return 1
                    }
                }
                return 0
            }
        }

        /**
         * Scans sizes from largest to smallest area, skipping any outside the pixel bounds or with
         * a side not divisible by 4, and keeps the one whose height/width is closest to the target
         * ratio. The first kept size must be within 0.25 of the target. After that, a size
         * replaces the current one when its diff is equal or smaller, so ties go to the smaller
         * area. If nothing qualifies, the camera's current preview size is returned.
         */
        private fun findBestPreviewSize(parameters: Camera.Parameters, screenResolution: Point, isRotate: Boolean): Point {
            var bestSize: Camera.Size? = null
            var diff: Double
            // -1 means no size has been chosen yet
            var targetDiff = -1.0
            val targetRatio = maxOf(screenResolution.x, screenResolution.y) / minOf(screenResolution.x, screenResolution.y).toDouble()

            val allSizes = parameters.supportedPreviewSizes
            if (allSizes != null) {
                val sizes = ArrayList(allSizes)

                sortByResolution(sizes);

                for (size in sizes) {
                    // When not rotated the sides are swapped, so a 1920x1080 size gives
                    // height/width = 1920/1080, which is a diff of 0 against the 1.778 target.
                    val width = if (isRotate) size.width else size.height;
                    val height = if (isRotate) size.height else size.width;
                    val resolution = width * height
                    if (resolution < minPixels) {
                        continue
                    }
                    if (resolution > maxPixels) {
                        continue
                    }

                    // 选择比例相差最小
                    if (height % 4 != 0 || width % 4 != 0) continue

                    diff = Math.abs(height / width.toDouble() - targetRatio)
                    // the first chosen size must be within 0.25 of the target ratio
                    if ((targetDiff == -1.0 && diff <= 0.25) || targetDiff >= diff) {
                        bestSize = size
                        targetDiff = diff
                    }
                }
            }

            return if (bestSize != null) {
                // The returned point is in camera orientation, not swapped for the display.
                Point(bestSize.width, bestSize.height)
            } else {
                val defaultSize = parameters.previewSize
                Point(defaultSize.width, defaultSize.height)
            }
        }

        private fun sortByResolution(sizes: MutableList<Camera.Size>) {
            Collections.sort(sizes, AreaComparator())
        }
    }
}
