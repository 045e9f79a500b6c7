package com.briletia.mediaturbo.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.os.HandlerThread
import android.util.Log
import android.view.Surface
import app.media.SavePathCallback
import com.briletia.mediaturbo.gles.filter.BaseGlFilter
import java.nio.FloatBuffer

/**
 * One recording: the rendered frames are drawn into an H.264 encoder's input surface (an EGL
 * surface sharing the render thread's context), the microphone is encoded to AAC by an
 * [AudioEncodeHandler] on its own thread, and both tracks go into one MP4 muxer. The muxer starts
 * once both tracks are added (or the video track alone when the microphone cannot be used).
 * start, encodeFrame and stop run on the render thread.
 */
class EncoderSession(private val rotation: Int) {
    var callback: SavePathCallback? = null

    @Volatile
    var isMuxerStarted = false
    var muxer: MediaMuxer? = null
    @Volatile
    var audioTrackIndex = -1
    @Volatile
    var videoTrackIndex = -1
    val lock = java.lang.Object()

    private var filePath: String? = null
    private var videoCodec: MediaCodec? = null
    private var inputSurface: Surface? = null
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var drawFilter: BaseGlFilter? = null
    private val bufferInfo = MediaCodec.BufferInfo()
    private var audioThread: HandlerThread? = null
    private var audioHandler: AudioEncodeHandler? = null
    private var audioEnabled = false

    fun start(sharedContext: EGLContext, path: String) {
        filePath = path
        val settings = AudioSettings.getInstance()
        try {
            muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).apply {
                setOrientationHint(rotation)
            }
            val format = MediaFormat.createVideoFormat(VIDEO_MIME_TYPE, settings.width, settings.height)
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            format.setInteger(MediaFormat.KEY_BIT_RATE, if (settings.bitrate > 0) settings.bitrate else settings.width * settings.height * 3)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, settings.frameRate)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, settings.iFrameInterval)
            val codec = MediaCodec.createEncoderByType(VIDEO_MIME_TYPE)
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            inputSurface = codec.createInputSurface()
            codec.start()
            videoCodec = codec
            createEglSurface(sharedContext)
        } catch (e: Exception) {
            Log.e(TAG, "start video encoder failed", e)
            release()
            return
        }
        val thread = HandlerThread("Audio Encode Thread").apply { start() }
        val handler = AudioEncodeHandler(thread.looper, this)
        audioThread = thread
        audioHandler = handler
        audioEnabled = handler.configureCodec()
        if (audioEnabled) {
            handler.post { handler.startRecording() }
        }
    }

    /**
     * Draws the texture into the encoder's surface with the frame's timestamp (ns), then writes what
     * the encoder has ready. The render thread's current surface is restored afterwards.
     */
    fun encodeFrame(textureId: Int, timestampNs: Long) {
        if (videoCodec == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            return
        }
        val previousDisplay = EGL14.eglGetCurrentDisplay()
        val previousDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
        val previousRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
        val previousContext = EGL14.eglGetCurrentContext()
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        val settings = AudioSettings.getInstance()
        val filter = drawFilter ?: BaseGlFilter().also {
            it.setInputSize(settings.width, settings.height)
            drawFilter = it
        }
        filter.setViewport(settings.width, settings.height)
        filter.draw(textureId, VERTEX_BUFFER, TEXTURE_BUFFER)
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, timestampNs)
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
        if (previousContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglMakeCurrent(previousDisplay, previousDraw, previousRead, previousContext)
        }
        drainVideo(false)
    }

    /**
     * Ends both tracks, waits for the audio thread, closes the file and reports its path.
     */
    fun stop() {
        val codec = videoCodec ?: return
        try {
            codec.signalEndOfInputStream()
            drainVideo(true)
        } catch (e: Exception) {
            Log.e(TAG, "stop video encoder failed", e)
        }
        audioHandler?.let { handler ->
            if (audioEnabled) {
                handler.post { handler.setEndOfStream(true) }
            }
            audioThread?.quitSafely()
            try {
                audioThread?.join(AUDIO_JOIN_TIMEOUT_MS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        val started = isMuxerStarted
        release()
        filePath?.let {
            if (started) {
                callback?.onSaved(it)
            }
        }
    }

    private fun drainVideo(endOfStream: Boolean) {
        val codec = videoCodec ?: return
        var waits = 0
        while (true) {
            val index = codec.dequeueOutputBuffer(bufferInfo, if (endOfStream) DRAIN_TIMEOUT_US else 0)
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++waits > MAX_DRAIN_WAITS) {
                    return
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized(lock) {
                    videoTrackIndex = muxer?.addTrack(codec.outputFormat) ?: -1
                    if (!audioEnabled && audioTrackIndex == -1) {
                        audioTrackIndex = NO_AUDIO_TRACK
                    }
                    if (videoTrackIndex > -1 && audioTrackIndex != -1 && !isMuxerStarted) {
                        muxer?.start()
                        isMuxerStarted = true
                    }
                    lock.notifyAll()
                }
            } else if (index >= 0) {
                val data = BufferAccessor.getOutputBuffer(codec, index)
                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0
                }
                if (data != null && bufferInfo.size > 0 && !isMuxerStarted) {
                    synchronized(lock) {
                        val deadline = System.currentTimeMillis() + AUDIO_JOIN_TIMEOUT_MS
                        try {
                            while (!isMuxerStarted && videoTrackIndex > -1) {
                                val remaining = deadline - System.currentTimeMillis()
                                if (remaining <= 0) {
                                    break
                                }
                                lock.wait(remaining)
                            }
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                if (data != null && bufferInfo.size > 0 && isMuxerStarted) {
                    data.position(bufferInfo.offset)
                    data.limit(bufferInfo.offset + bufferInfo.size)
                    try {
                        muxer?.writeSampleData(videoTrackIndex, data, bufferInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                codec.releaseOutputBuffer(index, false)
                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return
                }
            }
        }
    }

    private fun createEglSurface(sharedContext: EGLContext) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1)
        val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE)
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0)
        val config = configs[0] ?: throw IllegalStateException("no EGL config for recording")
        eglContext = EGL14.eglCreateContext(eglDisplay, config, sharedContext,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, inputSurface,
                intArrayOf(EGL14.EGL_NONE), 0)
    }

    private fun release() {
        try {
            videoCodec?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoCodec?.release()
        videoCodec = null
        try {
            if (isMuxerStarted) {
                muxer?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        muxer?.release()
        muxer = null
        isMuxerStarted = false
        audioHandler = null
        audioThread = null
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface)
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext)
            }
        }
        eglSurface = EGL14.EGL_NO_SURFACE
        eglContext = EGL14.EGL_NO_CONTEXT
        eglDisplay = EGL14.EGL_NO_DISPLAY
        inputSurface?.release()
        inputSurface = null
        drawFilter = null
    }

    companion object {
        private const val TAG = "EncoderSession"
        private const val VIDEO_MIME_TYPE = "video/avc"
        private const val EGL_RECORDABLE_ANDROID = 0x3142
        private const val DRAIN_TIMEOUT_US = 10_000L
        private const val MAX_DRAIN_WAITS = 100
        private const val AUDIO_JOIN_TIMEOUT_MS = 3_000L

        /**
         * Stands in for the audio track index when there is no microphone track, so the muxer
         * starts with the video track alone.
         */
        private const val NO_AUDIO_TRACK = -2

        private val VERTEX_BUFFER: FloatBuffer = toBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        private val TEXTURE_BUFFER: FloatBuffer = toBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

        private fun toBuffer(values: FloatArray): FloatBuffer =
                java.nio.ByteBuffer.allocateDirect(values.size * 4)
                        .order(java.nio.ByteOrder.nativeOrder())
                        .asFloatBuffer()
                        .apply {
                            put(values)
                            position(0)
                        }
    }
}
