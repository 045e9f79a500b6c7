/*
 * Owns a dedicated HandlerThread and turns each public call into a message for a RenderHandler
 * bound to that thread's looper, so all render work runs in order on one thread. Calls return at
 * once without waiting for the work. The only exception is the completion listener, which is
 * assigned straight onto the handler.
 */
package com.briletia.mediaturbo.camera.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder
import com.briletia.mediaturbo.camera.entity.SnapInfoEntity as CaptureRequest
import app.media.SavePathCallback
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.ResolutionType

class RenderThread constructor(private val context: Context) {

    private val handler: RenderHandler
    private var thread = HandlerThread("Java Render Thread")

    init {
        thread.start()
        // The handler is created after start() because the looper exists only once the thread is
        // running.
        handler = RenderHandler.newInstance(context, thread.looper)
    }

    fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        // The three surface setters share code 1 and differ only in the type of obj.
        handler.sendMessage(handler.obtainMessage(1, surfaceTexture))
    }

    fun setSurface(surface: Surface) {
        handler.sendMessage(handler.obtainMessage(1, surface))
    }

    fun setSurfaceHolder(surfaceHolder: SurfaceHolder) {
        handler.sendMessage(handler.obtainMessage(1, surfaceHolder))
    }

    fun stop() {
        handler.sendMessage(handler.obtainMessage(2))
    }

    fun setResolution(resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        // Enum ordinals travel as arg1 and arg2, so reordering either enum changes the values the
        // handler receives.
        handler.sendMessage(handler.obtainMessage(17, resolutionType.ordinal, aspectRatioType.ordinal))
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun setBeautyEnabled(enable: Boolean) {
        handler.sendMessage(handler.obtainMessage(18, enable))
    }

    fun setOnCompletionListener(onCompletionListener: SavePathCallback?) {
        // Assigned from the caller's thread rather than queued, so it applies before any messages
        // still pending.
        handler.captureCallback = onCompletionListener
    }

    fun startRecording(filePath: String,rotation:Int) {
        // Rotation is sent as both arg1 and arg2.
        handler.sendMessage(handler.obtainMessage(5, rotation,rotation, filePath))
    }

    fun stopRecording() {
        handler.sendMessage(handler.obtainMessage(6))
    }


    fun pauseRecording() {
        handler.sendMessage(handler.obtainMessage(8))
    }

    fun takeSnapshot(filePath: String, rotation: Int) {
        // Uses the same code 10 as takeSnapshotWithInfo, wrapping the path and rotation in a
        // request.
        handler.sendMessage(handler.obtainMessage(10,
                CaptureRequest(filePath, rotation)
        ))
    }

    fun takeSnapshotWithInfo(snapInfoEntity: CaptureRequest) {
        handler.sendMessage(handler.obtainMessage(10, snapInfoEntity))
    }

    fun setTorch(turnOn: Boolean) {
        handler.sendMessage(handler.obtainMessage(16, turnOn))
    }

    fun stopRendering() {
        // Uses code 3, which is different from the code 2 sent by stop().
        handler.sendMessage(handler.obtainMessage(3))
    }
}
