/*
 * Runs camera preview rendering, photo capture and video encoding on one looper thread, driven by
 * messages. MSG_SET_SURFACE builds an EGL context on the output surface, creates an OES texture
 * wrapped in a SurfaceTexture and hands it to CameraEngine as the preview target. Each new camera
 * frame posts MSG_DRAW_FRAME, and drawFrameNow renders it through RenderManager, reads it back for
 * a pending capture, feeds it to the encoder while recording and presents it. Other messages start
 * or stop recording, queue captures, change configuration, flash and beauty, or tear everything
 * down.
 */
package com.briletia.mediaturbo.camera.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import app.media.FrameCallback
import app.media.SavePathCallback
import egl.EglCore
import egl.EglWindowSurface
import app.gl.BufferUtils
import app.gl.ImageSaver
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.CameraConfig2
import com.briletia.mediaturbo.camera.ResolutionType
import com.briletia.mediaturbo.codec.AudioSettings
import com.briletia.mediaturbo.codec.EncoderSession
import engine.CameraEngine
import com.briletia.mediaturbo.camera.entity.SnapInfoEntity as CaptureRequest
import java.nio.ByteBuffer

class RenderHandler(private val context: Context, looper: Looper) : Handler(looper), SurfaceTexture.OnFrameAvailableListener {
    companion object {
        private val TAG = RenderHandler::class.java.simpleName
        /**
         * These codes are matched against Message.what in handleMessage; the spare codes have no
         * case there and are ignored.
         */
        const val MSG_SET_SURFACE = 0x01
        const val MSG_CLEAR_SURFACE = 0x02
        const val MSG_RELEASE = 0x03
        const val MSG_DRAW_FRAME = 0x04
        const val MSG_START_RECORD = 0x05
        const val MSG_STOP_RECORD = 0x06
        const val MSG_DETACH_TEXTURE = 0x08
        const val MSG_SPARE_9 = 0x09
        const val MSG_SET_ENTITY = 0x0A
        const val MSG_SPARE_11 = 0x0B
        const val MSG_SPARE_12 = 0x0C
        const val MSG_SPARE_13 = 0x0D
        const val MSG_SPARE_14 = 0x0E
        const val MSG_SPARE_15 = 0x0F
        const val MSG_TOGGLE_FLASH = 0x10
        const val MSG_SET_CONFIG = 0x11
        const val MSG_SET_ENABLED = 0x12

        fun newInstance(context: Context, looper: Looper) = RenderHandler(context, looper)
    }

    private var eglCore: EglCore? = null
    private var eglWindowSurface: EglWindowSurface? = null
    private val renderManager by lazy {
        RenderManager(context)
    }

    /**
     * A 4x4 texture-coordinate transform, refreshed from the SurfaceTexture on every frame.
     */
    private val transformMatrix = FloatArray(16)

    private var surfaceTexture: SurfaceTexture? = null
    private var textureId = 0

    private var recording = false
    private var encoder: EncoderSession? = null

    var captureCallback: SavePathCallback? = null

    private var photoCallback: FrameCallback? = null
    /**
     * Set by setCaptureRequest and cleared after the next drawn frame, so one request yields one
     * read-back.
     */
    private var pendingCapture = false
    private var captureRequest: CaptureRequest? = null

    fun drawFrameNow() {
        surfaceTexture?.apply {
            // makeCurrent comes first because updateTexImage and rendering need this thread's EGL
            // context bound.
            eglWindowSurface?.makeCurrent()
            updateTexImage()
            getTransformMatrix(transformMatrix)
            val texId = renderManager.renderFrame(textureId, transformMatrix)
            if (pendingCapture) {
                eglWindowSurface?.apply {
                    photoCallback?.let {
                        // Pixels are read before swapBuffers because the back buffer's contents
                        // are undefined after a swap. With no crop rect, the whole surface width
                        // and height are reported.
                        val pixelBuffer = readPixels(captureRequest?.rect)
                        it.onFrame(pixelBuffer, captureRequest?.rect?.width() ?: width, captureRequest?.rect?.height() ?: height)
                    }
                    captureRequest?.let {
                        // The saved path is reported after onFrame returns, even if onFrame
                        // skipped saving.
                        captureCallback?.onSaved(it.path)
                    }
                }
                // Cleared even when there was no window surface, so the request is dropped rather
                // than retried.
                pendingCapture = false
                photoCallback = null
            }
            if (recording) {
                // The encoder gets the rendered texture, not the raw camera texture, together with
                // the SurfaceTexture timestamp in nanoseconds.
                encoder?.encodeFrame(texId, timestamp)
            }
            eglWindowSurface?.swapBuffers()
        }
    }

    fun setCaptureRequest(entity: CaptureRequest) {
        // A second call before the next frame replaces the first request.
        captureRequest = entity
        pendingCapture = true
        photoCallback = PhotoSaveCallback(entity)
    }

    fun setEnabled(enable: Boolean) {
        renderManager.setBeautyEnabled(enable, context)
    }

    fun applyConfig(resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        // Ignored until MSG_SET_SURFACE has created the preview texture.
        surfaceTexture?.let {
            CameraEngine.getInstance().configure(context, resolutionType, aspectRatioType, it)
        }
    }

    fun startRecording(filePath: String, rotation: Int) {
        eglCore?.apply {
            // Does nothing before an EGL core exists. An existing encoder is reused, so rotation
            // takes effect only when a new one is made, e.g. after stopRecording has cleared it.
            if (encoder == null) {
                encoder = EncoderSession(rotation)
            }
            encoder?.callback = captureCallback
            encoder?.start(eglContext, filePath)
            recording = true
        }
    }

    fun stopRecording() {
        if (!recording) {
            return
        }
        recording = false
        encoder?.stop()
        encoder = null
    }

    fun releaseRender() {
        // Makes the context current so that RenderManager's GL calls reach this context.
        eglWindowSurface?.makeCurrent()
        renderManager.updateViewport()
        renderManager.updateInputSize()
        renderManager.updateSize()
        renderManager.releaseFilters()
    }

    private fun initWithTexture(renderTexture: SurfaceTexture) {
        val core = EglCore(flags = 1)
        val window = EglWindowSurface(core, renderTexture)
        eglWindowSurface = window
        window.makeCurrent()
        eglCore = core
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        // The texture is created only after the window surface is current, since GL objects belong
        // to the current context.
        textureId = BufferUtils.createOesTexture()
        val cameraTexture = SurfaceTexture(textureId)
        cameraTexture.setOnFrameAvailableListener(this)
        // The camera now streams into textureId, and each frame comes back through
        // onFrameAvailable.
        CameraEngine.getInstance().setPreviewTexture(context, cameraTexture)
        surfaceTexture = cameraTexture
    }

    /**
     * Same setup as initWithTexture, except that the window surface wraps a Surface and receives
     * false.
     */
    private fun initWithSurface(renderSurface: Surface) {
        val core = EglCore(flags = 1)
        val window = EglWindowSurface(core, renderSurface, false)
        eglWindowSurface = window
        window.makeCurrent()
        eglCore = core
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        textureId = BufferUtils.createOesTexture()
        val cameraTexture = SurfaceTexture(textureId)
        cameraTexture.setOnFrameAvailableListener(this)
        CameraEngine.getInstance().setPreviewTexture(context, cameraTexture)
        surfaceTexture = cameraTexture
    }

    fun release() {
        // Teardown order: renderer state first, then the camera, so it stops feeding the
        // SurfaceTexture before that is released, then the window surface, and finally the EGL
        // core that owns it.
        renderManager.reset()
        CameraEngine.getInstance().let {
            it.stopPreview()
            it.release()
        }
        surfaceTexture?.release()
        surfaceTexture = null
        eglWindowSurface?.release()
        eglWindowSurface = null

        eglCore?.release()
        eglCore = null
        AudioSettings.getInstance().release()
    }

    fun detachTexture() {
        surfaceTexture?.let {
            CameraEngine.getInstance().removeTexture(context, it)
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // Posts a message instead of drawing, so updateTexImage and rendering run on this
        // handler's thread, where the EGL context is current.
        sendMessage(obtainMessage(MSG_DRAW_FRAME))
    }

    fun toggleFlash(toggle: Boolean) {
        CameraEngine.getInstance().setTorch(toggle)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_SET_SURFACE -> {
                // Objects of any other type are ignored and no EGL setup happens.
                when (val obj = msg.obj) {
                    is SurfaceHolder -> initWithSurface(obj.surface)
                    is Surface -> initWithSurface(obj)
                    is SurfaceTexture -> initWithTexture(obj)
                }
            }

            MSG_CLEAR_SURFACE -> releaseRender()
            MSG_RELEASE -> release()
            MSG_DRAW_FRAME -> drawFrameNow()
            MSG_START_RECORD -> {
                val obj = msg.obj
                if (obj is String) {
                    // arg1 carries the rotation given to a newly created encoder.
                    startRecording(obj, msg.arg1)
                }
            }

            MSG_STOP_RECORD -> stopRecording()
            MSG_DETACH_TEXTURE -> detachTexture()
            MSG_SET_ENTITY -> {
                val obj = msg.obj
                if (obj is CaptureRequest) {
                    setCaptureRequest(obj)
                }
            }

            MSG_TOGGLE_FLASH -> {
                val obj = msg.obj
                if (obj is Boolean) {
                    toggleFlash(obj)
                }
            }

            MSG_SET_CONFIG -> {
                // arg1 and arg2 are ordinals of ResolutionType and AspectRatioType; an
                // out-of-range value throws.
                applyConfig(ResolutionType.values()[msg.arg1], AspectRatioType.values()[msg.arg2])
            }

            MSG_SET_ENABLED -> {
                val obj = msg.obj
                if (obj is Boolean) {
                    setEnabled(obj)
                }
            }
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the handler; TAG comes from the
     * companion.
     */
    class PhotoSaveCallback(private val entity: CaptureRequest) : FrameCallback {
        override fun onFrame(byteBuffer: ByteBuffer?, width: Int, height: Int) {
            if (width == 0 || height == 0) {
                Log.e(TAG, "picture's width or height cannot be 0")
                return
            }
            // Without a crop rect the frame is scaled to the configured portraitResolution width,
            // e.g. 720/1080 ≈ 0.667 for a surface 1080 wide. A cropped frame is saved at the size
            // it was read.
            val scale = if (entity.rect == null) CameraConfig2.getInstance().portraitResolution.toFloat() / width else 1f
            ImageSaver.saveAsJpeg(entity.path, byteBuffer, scale, width, height, entity.rotation)
            Log.d(TAG, "照片保存在：${entity.path}")
        }
    }
}
