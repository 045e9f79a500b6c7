package com.briletia.mediaturbo.camera.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder
import com.briletia.mediaturbo.camera.AspectRatioType
import com.briletia.mediaturbo.camera.ResolutionType
import com.briletia.mediaturbo.camera.entity.SnapInfoEntity
import com.briletia.mediaturbo.camera.listener.OnCompletionListener

/**
 * Desc: 渲染器（集成渲染逻辑）
 *
 */
class PreviewRenderer(private val context: Context) {

    /**
     * 渲染线程
     */
    private var renderThread = HandlerThread("Java Render Thread").apply { start() }

    /**
     * 渲染线程Handler
     */
    private val renderHandler = RenderHandler(context, renderThread.looper)

    /**
     * 设置surfaceTexture
     */
    fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(1,
                surfaceTexture))
    }

    /**
     * 设置surface
     */
    fun setSurface(surface: Surface) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(1,
                surface))
    }

    /**
     * 设置surfaceHolder
     */
    fun setSurfaceHolder(surfaceHolder: SurfaceHolder) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(1,
                surfaceHolder))
    }

    /**
     * 释放资源
     */
    fun release() {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(3))
        // 处理完已排队的消息后退出渲染线程
        renderThread.quitSafely()
    }

    /**
     * 设置视频分辨率
     *
     * @param resolutionType 分辨率类型
     * @param aspectRatioType 长宽比类型
     */
    fun setResolutionAndRatio(resolutionType: ResolutionType,
                              aspectRatioType: AspectRatioType) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(17,
                resolutionType.ordinal, aspectRatioType.ordinal))
    }

    /**
     * 在渲染线程中执行runnable
     *
     * @param runnable 任务
     */
    fun runOnRenderThread(runnable: Runnable) {
        // The runnable runs on the render thread in queue order, so it sees every message already
        // sent before it.
        renderHandler.post(runnable)
    }

    /**
     * 设置是否启用
     *
     * @param enable 是否开启
     */
    fun setEnabled(enable: Boolean) {
        // The Boolean is passed as msg.obj, so the handler has to cast obj instead of reading
        // arg1.
        renderHandler.sendMessage(renderHandler.obtainMessage(18, enable))
    }

    /**
     * 设置完成回调
     *
     * @param listener 完成回调
     */
    fun setCompletionListener(listener: OnCompletionListener?) {
        // This is a direct call, not a message, so the listener is set on the caller's thread at
        // once, ahead of any queued work.
        renderHandler.captureCallback = listener?.let { l -> object : app.media.SavePathCallback {
            override fun onSaved(savePath: String) = l.onCompletion(savePath)
        } }
    }

    /**
     * 截取摄像头预览
     *
     * @param filePath 保存文件路径
     * @param rotation 旋转角度
     */
    fun saveFrame(filePath: String, rotation: Int) {
        // The handler saves the next drawn frame to the path, as captureSnapshot asks it to.
        renderHandler.sendMessage(renderHandler.obtainMessage(10,
                SnapInfoEntity(filePath, rotation)))
    }

    /**
     * 开始录制
     *
     * @param filePath 保存文件路径
     * @param rotation 旋转角度
     */
    fun startRecording(filePath: String, rotation: Int) {
        // Start and stop are sent as separate message codes, 5 and 6. Because one looper runs them
        // in order, a stop sent after a start is always handled after it.
        renderHandler.sendMessage(renderHandler.obtainMessage(5, rotation, rotation, filePath))
    }

    /**
     * 停止录制
     *
     */
    fun stopRecording() {
        // Only queues code 6 and does not wait for it, so the recording may still be open when
        // this returns.
        renderHandler.sendMessage(renderHandler.obtainMessage(6))
    }

    /**
     * 截图
     *
     * @param snapInfoEntity 截图文件信息
     */
    fun captureSnapshot(snapInfoEntity: SnapInfoEntity) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(10,
                snapInfoEntity))
    }

    /**
     * 截图
     *
     * @param filePath 文件存储路径
     */
    fun captureSnapshot(filePath: String, rotation: Int) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(10,
                SnapInfoEntity(filePath, rotation)))
    }

    /**
     * 开启闪光灯
     *
     * @param turnOn 是否开启
     */
    fun setTorch(turnOn: Boolean) {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(16, turnOn))
    }

    /**
     * 停止预览
     */
    fun stopPreview() {
        // 异步执行
        renderHandler.sendMessage(renderHandler.obtainMessage(3))
    }

}
