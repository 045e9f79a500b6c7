/*
 * Drives the record, compress and upload flow behind the video dialog. onShootVideoClick records a
 * clip of at most 30 s, moves it into videoDir and loads its first frame, which enables upload.
 * onUploadClick compresses videoPath into compressedPath, and on success uploadVideo sends that
 * file. The observable fields carry button text, progress and busy state to the bound layout. A
 * successful upload deletes videoDir and posts EVENT_DISMISS.
 */
package com.briletia.taxidriver.home.taxivideo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.garnovel.common.basebind.PageEvent
import com.t3.network.common.IUploadProgressListener
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.camera.utils.BitmapTools
import com.briletia.camera.utils.FileManager
import com.briletia.camera.video.TakeVideoActivity
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity
import com.briletia.lib.api.ApiConfig
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.picture.PictureRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.logDebug
import com.briletia.lib.videoCompress.VideoCompress
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.taxivideo.UploadVideoDialogFragment.Companion.TAG11
import java.io.File

class UploadVideoViewModel : BaseBindViewModel() {

    /**
     * False until a frame loads. Set false while compressing or uploading, and true again on
     * failure or completion.
     */
    val uploadEnabled = ObservableBoolean(false)
    val buttonText = ObservableField<String>(
        BaseApp.getInstance().getString(
            R.string.shoot_video_upload
        )
    )
    val frameLoaded = ObservableBoolean(false)
    val frameBitmap = ObservableField<Bitmap>()
    val uploading = ObservableBoolean(false)
    /**
     * Shared by both stages. Compression writes values below 90, while upload writes a value only
     * when it exceeds the current one, so the bar never drops back to 0 when upload begins.
     */
    val uploadProgress = ObservableField<Int>(0)

    val videoDir = Environment.getExternalStorageDirectory().absolutePath +
            "/taxiNewDriver/videos"
    /**
     * Fixed name, so each compression replaces the previous output; compressVideo deletes the old
     * file first.
     */
    val compressedPath = videoDir + "/AcmeCompressed.mp4"
    val maxDurationMs = 30 * 1000 // 拍摄视频的最大允许时长
    var videoPath = ""
    var sampleVideoUrl: String? = ""

    /**
     * BitmapTools writes a frame to a file. Only if that file exists is the bitmap decoded and
     * upload enabled; otherwise all state is left as it was.
     */
    private fun loadFrameOf(path: String) {
        val frameFilePath = BitmapTools.getFrameAtTime(path)
        logDebug(TAG11, "录像第一帧文件路径：${frameFilePath}")
        if (FileManager.isExitsFile(frameFilePath)) {
            val bitmap = BitmapFactory.decodeFile(frameFilePath)
            frameBitmap.set(bitmap)
            uploadEnabled.set(true)
            frameLoaded.set(true)
        }
    }

    private fun uploadVideo() {
        val url = ApiConfig.getTaxiDriverApiBase() + "api/taxi/v1/get/uploadVideo"
        val repository = PictureRepository()
        repository.uploadTaxiVideo(File(compressedPath), url, requestTag, object :
            IUploadProgressListener {
            override fun progress(currentByte: Long, contentLength: Long) {
                // Integer percentage. For example, 512 of 2048 bytes gives 100*512/2048 = 25.
                val percent = (100 * currentByte / contentLength)
                logDebug(TAG11, "上传进度：$percent")
                if (percent > uploadProgress.get()!!) {
                    uploadProgress.set(percent.toInt())
                }
            }
        }, object : NetCallback<Any>() {
            // Clears the busy flags and restores the button text. uploadProgress is not reset
            // here.
            override fun onComplete(requestId: String?) {
                logDebug(TAG11, "上传图片结束")
                hideLoading()
                uploading.set(false)
                uploadEnabled.set(true)
                buttonText.set(
                    BaseApp.getInstance().getString(
                        R.string.shoot_video_upload
                    )
                )
            }

            // Reports the error through ExceptionUtil with the host activity, then re-enables
            // upload so the driver can try again.
            override fun onError(requestId: String?, code: Int, message: String?) {
                ExceptionUtil.dispatchException(
                    RequestErrorException(
                        code,
                        message
                    ), null, activity
                )
                hideLoading()
                uploadEnabled.set(true)
                buttonText.set(
                    BaseApp.getInstance().getString(
                        R.string.shoot_video_upload
                    )
                )
            }

            override fun onStart(requestId: String?) {
                logDebug(TAG11, "上传图片开始")
            }

            // Deletes the whole videoDir, both the recording and the compressed file, then asks
            // the fragment to dismiss.
            override fun onSuccess(requestId: String?, code: Int, data: Any?, message: String?) {
                FileManager.deleteByFolder(videoDir)
                hideLoading()
                postPageEvent(PageEvent(UploadVideoDialogFragment.EVENT_DISMISS))
            }
        })
    }

    /**
     * Creates the missing parent directory and removes any stale output before compressing.
     * Progress and the result arrive only through listener.
     */
    private fun compressVideo(listener: VideoCompress.CompressListener) {
        val file = File(compressedPath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (file.exists()) {
            file.delete()
        }
        VideoCompress.compressVideo(videoPath, compressedPath, listener)
    }

    fun onShootVideoClick(view: View) {
        // The callback's videoPath parameter shadows the property, so the property is written
        // through this@UploadVideoViewModel.
        TakeVideoActivity.launch(activity!!, maxDurationMs) { confirmed: Boolean, videoPath: String? ->
            if (confirmed) {
                logDebug(TAG11, "拍摄录像成功，文件路径：$videoPath")
                val fileName = File(videoPath!!).name
                // Computed before the move. For example, /x/a.mp4 becomes videoDir + "/a.mp4". If
                // the move fails, no frame is loaded for this clip.
                this@UploadVideoViewModel.videoPath = videoDir + "/" + fileName
                if (FileManager.move(true, videoPath, videoDir)) {
                    logDebug(
                        TAG11,
                        "文件移动成功，保存文件路径：" + this@UploadVideoViewModel.videoPath
                    )
                    loadFrameOf(this@UploadVideoViewModel.videoPath)
                }
            }
        }
    }

    fun onPlayVideoClick(view: View) {
        // Does nothing when no sample URL is set.
        sampleVideoUrl?.let {
            VideoPlayerActivity.start(activity, listOf(it))
        }
    }

    fun onUploadClick(view: View) {
        logDebug(TAG11, "点击上传视频")
        logDebug(TAG11, "开始压缩视频")

        // Catches only exceptions thrown while starting compression. Failures reported later come
        // through onFail.
        try {
            val videoFile = File(videoPath)
            // If the recorded file is missing, the click does nothing.
            if (videoFile.exists()) {
                compressVideo(object : VideoCompress.CompressListener {
                    override fun onFail() {
                        logDebug(TAG11, "压缩文件失败")
                        uploadEnabled.set(true)
                        buttonText.set(
                            BaseApp.getInstance().getString(
                                R.string.shoot_video_upload
                            )
                        )
                        ExceptionUtil.dispatchException(
                            RequestErrorException(
                                -1, "视频压缩失败"
                            ), null, activity
                        )
                        hideLoading()
                        uploading.set(false)
                    }

                    override fun onProgress(percent: Float) {
                        val p = percent.toInt()
                        logDebug(TAG11, "压缩进度：$p")
                        // Compression moves the bar only up to 89. Values from 90 upward come only
                        // from the upload listener.
                        if (p < 90) {
                            uploadProgress.set(p)
                        }
                    }

                    // Enters the busy state: a non-cancelable loading view, uploading set true and
                    // upload disabled. It lasts until onFail or an upload callback resets it.
                    override fun onStart() {
                        showNotCancelableLoading("正在上传")
                        uploading.set(true)
                        uploadEnabled.set(false)
                        buttonText.set(
                            BaseApp.getInstance().getString(
                                R.string.shoot_video_uploading
                            )
                        )
                    }

                    override fun onSuccess() {
                        logDebug(TAG11, "压缩文件成功结束")
                        // Upload starts only after compression succeeds, because it reads
                        // compressedPath.
                        uploadVideo()
                    }
                })
            }
        } catch (e: Exception) {
            logDebug(TAG11, "上传文件失败")
            uploadEnabled.set(true)
            buttonText.set(
                BaseApp.getInstance().getString(
                    R.string.shoot_video_upload
                )
            )
            hideLoading()
            uploading.set(false)
        }
    }
}
