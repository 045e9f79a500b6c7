package engine

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Log
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.CameraConfig2
import com.briletia.mediaturbo.camera.CameraParam
import com.briletia.mediaturbo.camera.ResolutionType

/**
 * The device camera behind the mediaturbo camera pages (android.hardware.Camera): opens the lens
 * the page asked for, previews into the render thread's SurfaceTexture at the size CameraConfig2
 * picks, and serves focus, zoom, torch and lens switching. One shared instance; calls are
 * serialized.
 */
@Suppress("DEPRECATION")
class CameraEngine private constructor() {
    private var camera: Camera? = null
    private var cameraId = -1
    private var previewTexture: SurfaceTexture? = null
    private var torchOn = false
    private var resolutionType = ResolutionType.R_720
    private var aspectRatioType = AspectRatioType.W_9_H_16

    @Synchronized
    fun isInit() = camera != null

    /**
     * Opens the camera if needed and previews into the texture.
     */
    @Synchronized
    fun setPreviewTexture(context: Context?, texture: SurfaceTexture) {
        previewTexture = texture
        if (camera == null) {
            // The pages ask for the front lens by setting 1 on CameraConfig2.bitrate (adriver page)
            // or CameraParam.rotation (base page); the request is consumed here.
            val front = CameraConfig2.getInstance().bitrate == 1 || CameraParam.instance.rotation == 1
            CameraConfig2.getInstance().bitrate = 0
            CameraParam.instance.rotation = 0
            open(if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK)
        }
        startPreview()
    }

    @Synchronized
    fun configure(context: Context?, resolutionType: ResolutionType, aspectRatioType: AspectRatioType, texture: SurfaceTexture) {
        this.resolutionType = resolutionType
        this.aspectRatioType = aspectRatioType
        previewTexture = texture
        camera?.let {
            it.stopPreview()
            startPreview(true)
        }
    }

    @Synchronized
    fun removeTexture(context: Context?, texture: SurfaceTexture) {
        if (previewTexture === texture) {
            stopPreview()
            try {
                camera?.setPreviewTexture(null)
            } catch (e: Exception) {
                Log.e(TAG, "remove texture failed", e)
            }
            previewTexture = null
        }
    }

    @Synchronized
    fun stopPreview() {
        try {
            camera?.stopPreview()
        } catch (e: Exception) {
            Log.e(TAG, "stop preview failed", e)
        }
    }

    @Synchronized
    fun release() {
        camera?.release()
        camera = null
        torchOn = false
    }

    /**
     * Reopens with the other lens and the same preview texture.
     */
    @Synchronized
    fun switchCamera(context: Context?) {
        val facing = if (currentFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
        stopPreview()
        release()
        open(facing)
        startPreview()
    }

    @Synchronized
    fun isFlashSupported(): Boolean {
        val modes = parameters()?.supportedFlashModes ?: return false
        return modes.contains(Camera.Parameters.FLASH_MODE_TORCH)
    }

    @Synchronized
    fun isTorchOn() = torchOn

    @Synchronized
    fun setTorch(turnOn: Boolean) {
        val params = parameters() ?: return
        if (!isFlashSupported()) {
            torchOn = false
            return
        }
        params.flashMode = if (turnOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        if (apply(params)) {
            torchOn = turnOn
        }
    }

    /**
     * Focuses and meters on a point of the preview view (view pixels), or on the centre.
     */
    @JvmOverloads
    @Synchronized
    fun requestFocusAndMetering(point: Point? = null) {
        val cam = camera ?: return
        val params = parameters() ?: return
        val config = CameraConfig2.getInstance()
        if (point != null && config.viewWidth > 0 && config.viewHeight > 0) {
            // Camera areas run from -1000 to 1000 on both axes.
            val x = point.x * 2000 / config.viewWidth - 1000
            val y = point.y * 2000 / config.viewHeight - 1000
            val rect = Rect(clamp(x - AREA_HALF), clamp(y - AREA_HALF), clamp(x + AREA_HALF), clamp(y + AREA_HALF))
            val areas = listOf(Camera.Area(rect, 1000))
            if (params.maxNumFocusAreas > 0) params.focusAreas = areas
            if (params.maxNumMeteringAreas > 0) params.meteringAreas = areas
        }
        if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            apply(params)
            try {
                cam.cancelAutoFocus()
                cam.autoFocus(null)
            } catch (e: Exception) {
                Log.e(TAG, "auto focus failed", e)
            }
        } else {
            apply(params)
        }
    }

    /**
     * Zooms to the given ratio (1 = no zoom) as near as the lens allows; returns the ratio set.
     */
    @Synchronized
    fun zoom(ratio: Float): Float {
        val params = parameters() ?: return 1f
        if (!params.isZoomSupported) return 1f
        val ratios = params.zoomRatios
        val target = (ratio * 100).toInt()
        var index = 0
        for (i in ratios.indices) {
            if (ratios[i] <= target) index = i
        }
        params.zoom = index
        apply(params)
        return ratios[index] / 100f
    }

    @Synchronized
    fun getZoomRatio(): Float {
        val params = parameters() ?: return 1f
        if (!params.isZoomSupported) return 1f
        return params.zoomRatios[params.zoom] / 100f
    }

    private fun open(facing: Int) {
        val info = Camera.CameraInfo()
        var id = -1
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) {
                id = i
                break
            }
        }
        if (id == -1 && Camera.getNumberOfCameras() > 0) id = 0
        if (id == -1) {
            Log.e(TAG, "no camera")
            return
        }
        try {
            camera = Camera.open(id)
            cameraId = id
        } catch (e: Exception) {
            Log.e(TAG, "open camera failed", e)
            camera = null
        }
    }

    /**
     * reconfigure: size the output anew from the resolution and ratio given to configure();
     * otherwise keep what CameraFragment configured for its view and only pick the preview size.
     */
    private fun startPreview(reconfigure: Boolean = false) {
        val cam = camera ?: return
        val texture = previewTexture ?: return
        try {
            val params = cam.parameters
            val config = CameraConfig2.getInstance()
            if (reconfigure) {
                config.configure(resolutionType, aspectRatioType, config.viewWidth, config.viewHeight)
            }
            val size = config.selectPreviewSize(params.supportedPreviewSizes)
            params.setPreviewSize(size.width, size.height)
            if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == true) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            cam.parameters = params
            texture.setDefaultBufferSize(size.width, size.height)
            cam.setPreviewTexture(texture)
            cam.startPreview()
        } catch (e: Exception) {
            Log.e(TAG, "start preview failed", e)
        }
    }

    private fun currentFacing(): Int {
        if (cameraId < 0) return Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        return info.facing
    }

    private fun parameters(): Camera.Parameters? = try {
        camera?.parameters
    } catch (e: Exception) {
        null
    }

    private fun apply(params: Camera.Parameters): Boolean = try {
        camera?.parameters = params
        camera != null
    } catch (e: Exception) {
        Log.e(TAG, "set parameters failed", e)
        false
    }

    private fun clamp(value: Int) = value.coerceIn(-1000, 1000)

    companion object {
        private const val TAG = "CameraEngine"
        private const val AREA_HALF = 100
        private val shared by lazy { CameraEngine() }

        @get:JvmName("sharedInstance")
        val instance: CameraEngine
            get() = shared

        fun getInstance(): CameraEngine = shared
    }
}
