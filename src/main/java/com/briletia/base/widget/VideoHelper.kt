/*
 * Records videos with the system camera app into a private Movies subfolder, turns a picked video
 * Uri into a readable file path, and compresses videos with VideoCompress. recordVideo prepares an
 * empty output file and its Uri, then hands control to the camera app; the result comes back
 * through the caller's onActivityResult. compressVideoFromUri resolves the Uri to a path and
 * passes it to compressVideoFile, which skips small sources and picks a compressor by quality.
 * Recorded, copied and compressed files all share the directory from getVideoDirPath when external
 * storage is available. Callers share one instance that has no fields.
 */
package com.briletia.base.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.briletia.base.widget.videoCompress.VideoCompress
import com.briletia.lib.utils.TimeUtils
import com.briletia.lib.utils.logMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * desc: 视频帮助类
 */
class VideoHelper private constructor() {

    /**
     * These defaults apply whenever no VideoConfig is given or a file name cannot be read.
     */
    companion object {

        private const val logTag = "VideoHelper"

        /*视频文件夹名称*/
        private const val videoDirName = "T3_Videos"

        /*默认视频文件名*/
        private const val defaultVideoFileName = "T3Apply.mp4"

        /*默认压缩文件后缀*/
        private const val compressedSuffix = "T3Compressed"

        /*默认压缩文件名*/
        private const val compressedFileName = "T3Compressed.mp4"

        /*默认视频录制时长上限 30s*/
        private const val defaultDurationLimit = 30

        /*默认视频录制质量 0：最低一档 1：较高一档*/
        private const val defaultVideoQuality = 1

        /*默认视频文件大小上限 150M*/
        private const val defaultSizeLimit: Long = 150 * 1024 * 1024

        /**
         * Returns the single instance held by Helper, which is created the first time Helper is
         * accessed.
         */
        fun getInstance(): VideoHelper {
            return Helper.videoHelper
        }
    }

    object Helper {
        @SuppressLint("StaticFieldLeak")
        val videoHelper: VideoHelper = VideoHelper()
    }

    /**
     * 视频录制配置
     */
    class VideoConfig {
        /**
         * When null, recordVideo creates a timestamped file in the video directory instead.
         */
        var videoPath: String? = null
        var durationLimit = defaultDurationLimit
        var sizeLimit = defaultSizeLimit
        /**
         * Sent as EXTRA_VIDEO_QUALITY. It is separate from the VideoQuality enum, which only
         * drives compression.
         */
        var videoQuality = defaultVideoQuality
    }

    /**
     * Sets both the size ratio for the skip check and which VideoCompress method runs.
     */
    enum class VideoQuality {
        LOW, MEDIUM, HIGH
    }

    /**
     * 录制视频，结果通过 onActivityResult 回调
     *
     * @param activity 调用intent的activity是为了回调结果
     * @param videoConfig 视频配置
     * @param requestCode requestCode
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun recordVideo(activity: Activity, videoConfig: VideoConfig? = null, requestCode: Int) {
        //保存视频文件路径，未配置时使用默认路径
        val videoPath: String? = videoConfig?.videoPath
        // A configured path is used as given. Otherwise createOutputFile returns null when no
        // external files directory exists, and the method returns without starting the camera.
        val videoFile = if (videoPath != null) File(videoPath) else createOutputFile(activity)
        if (videoFile == null) {
            logMessage(logTag, "初始化视频文件路径异常")
            return
        } else {
            logMessage(logTag, "record video path:${videoFile.absolutePath}")
        }

        // The parent directories are created and any old file is deleted, so the camera writes
        // into a fresh empty file. createNewFile can throw IOException, which this method
        // declares.
        if (videoFile.parentFile?.exists() == false) videoFile.parentFile?.mkdirs()
        if (videoFile.exists()) videoFile.delete()
        videoFile.createNewFile()

        // From Android M on, a FileProvider content Uri is used. getUriForFile throws
        // IllegalArgumentException unless a provider with the authority packageName plus
        // ".fileProvider" covers this path. Older versions get a plain file Uri.
        val videoUri: Uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileProvider",
                    videoFile
                )
            } else
                Uri.fromFile(videoFile)

        logMessage(logTag, "videoUri:$videoUri")
        // Each extra falls back to the companion default when videoConfig is null: quality 1, a
        // 30-second limit and 150*1024*1024 = 157,286,400 bytes.
        val intent = Intent().apply {
            action = MediaStore.ACTION_VIDEO_CAPTURE
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            //视频保存的地址
            putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            //视频质量
            putExtra(
                MediaStore.EXTRA_VIDEO_QUALITY,
                videoConfig?.videoQuality ?: defaultVideoQuality
            )
            //视频录制时长上限，默认值30s
            putExtra(
                MediaStore.EXTRA_DURATION_LIMIT, videoConfig?.durationLimit ?: defaultDurationLimit
            )
            //视频文件大小上限，默认值150M
            putExtra(MediaStore.EXTRA_SIZE_LIMIT, videoConfig?.sizeLimit ?: defaultSizeLimit)
        }

        // The video ends up at videoFile's path. The caller matches requestCode in
        // onActivityResult to find it.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 视频压缩
     *
     * @param context 上下文
     * @param uri 视频来源Uri
     * @param compressListener 压缩状态监听
     */
    fun compressVideoFromUri(
        context: Context,
        uri: Uri?,
        compressListener: VideoCompress.CompressListener
    ) {
        // The source is the picked video's own path. Returns without calling the listener when
        // the name or the path is unavailable.
        val videoName = queryDisplayName(context, uri) ?: return
        // On Android Q and above this path points to a fresh copy in the video directory, not to
        // the original.
        val videoPath = getRealPathFromUri(context, uri)
        if (videoPath.isNullOrBlank()) return
        // Always uses MEDIUM, with the destination taken from buildCompressedPath.
        compressVideoFile(
            context,
            videoPath,
            quality = VideoQuality.MEDIUM,
            compressListener = compressListener
        )
    }

    /**
     * 视频文件压缩
     *
     * @param context 上下文
     * @param srcPath 原始视频文件地址
     * @param destPath 目标视频保存地址
     * @param quality 视频质量
     * @param compressListener 压缩结果监听
     */
    @JvmOverloads
    fun compressVideoFile(
        context: Context,
        srcPath: String,
        destPath: String = buildCompressedPath(context, srcPath),
        quality: VideoQuality,
        compressListener: VideoCompress.CompressListener
    ) {
        // When destPath is omitted, its default is built from srcPath at call time.
        logMessage(logTag, "srcPath:$srcPath, destPath:$destPath")

        val srcFile = File(srcPath)
        // A missing source returns without notifying the listener.
        if (!srcFile.exists()) {
            logMessage(logTag, "压缩文件失败，原始文件不存在！")
            return
        }

        //原始文件大小按压缩比估算后少于500KB的就不用压缩了
        val srcSize = srcFile.length()
        // The ratio estimates the compressed size. For MEDIUM, 500 KB / 0.08 means any source
        // under 6,400,000 bytes is skipped; LOW skips under about 17,066,667 bytes and HIGH under
        // about 1,706,667 bytes.
        val compressRatio: Double = when (quality) {
            VideoQuality.LOW -> 0.03

            VideoQuality.MEDIUM -> 0.08

            VideoQuality.HIGH -> 0.30
        }
        // Example: a 5,000,000-byte source at MEDIUM gives 400,000, which is below 512,000, so no
        // compression runs.
        if ((srcSize * compressRatio) < 500 * 1024) {
            logMessage(logTag, "原始文件体积较小，已不足压缩！")
            // The untouched source path is reported as the result with -2, and no destination file
            // is written.
            compressListener.onSuccess(srcPath, -2)
            return
        }

        val destFile = File(destPath)
        // Any stale output is removed so the compressor writes a new file.
        if (destFile.parentFile?.exists() == false) destFile.parentFile?.mkdirs()
        //若已经存在，则先删除重新生成
        if (destFile.exists()) destFile.delete()

        // From here the listener is notified by VideoCompress, not by this class.
        when (quality) {
            VideoQuality.LOW -> VideoCompress.compressVideoLow(srcPath, destPath, compressListener)
            VideoQuality.MEDIUM -> VideoCompress.compressVideoMedium(srcPath, destPath, compressListener)
            VideoQuality.HIGH -> VideoCompress.compressVideoHigh(srcPath, destPath, compressListener)
        }
    }

    /**
     * 通过Uri获取视频所在设备的路径，不保证路径一定有效
     *
     * @param videoUri 视频Uri
     * @return 视频所在设备路径
     */
    fun getRealPathFromUri(context: Context, videoUri: Uri?): String? {
        // A null Uri leaves this null and returns it.
        var filePath: String? = null
        videoUri?.let {
            val pathHolder = videoUri.path
            // The Uri's own path is kept as the fallback, so if the query below fails, that path
            // is still returned.
            filePath = pathHolder
            val file = if (pathHolder.isNullOrEmpty()) null else File(pathHolder)
            // A content Uri's path, such as /external/video/media/12, usually names no real file,
            // so it falls through to the lookup below.
            if (file == null || !file.exists()) { //Uri的路径在本设备上不存在，尝试获取其绝对路径
                // Below Q, the path comes from the DATA column of the first row. From Q on, the
                // stream is copied into the video directory instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    var cursor: Cursor? = null
                    try {
                        cursor = context.contentResolver.query(videoUri, null, null, null, null)
                        if (cursor != null) {
                            cursor.moveToFirst()
                            filePath =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                            logMessage(logTag, "filePath:$filePath")
                        }
                    } catch (e: Exception) {
                        // Query failures are only printed, so the earlier Uri path stays the
                        // result.
                        e.printStackTrace()
                    } finally {
                        cursor?.close()
                    }
                } else {
                    //复制Uri的文件流到本地路径
                    filePath = copyUriToLocalPath(context, videoUri)
                }

            } else {
                filePath = pathHolder
            }

        }
        return filePath
    }

    /**
     * 复制Uri的文件流到本地路径，复制完成后才返回
     *
     * @param contentUri 来源Uri
     * @return 本地路径
     */
    private fun copyUriToLocalPath(context: Context, contentUri: Uri): String? {
        // The copy is named with a timestamp plus the display name, or the default file name when
        // no name is found. It is null when the video directory is unavailable.
        val videoFile: File? = createOutputFile(context, queryDisplayName(context, contentUri)) ?: return null
        if (videoFile?.parentFile?.exists() == false) videoFile.parentFile?.mkdirs()

        return context.contentResolver?.let { contentResolver ->
            var os: OutputStream? = null
            var inputStream: InputStream? = null
            try {
                inputStream = contentResolver.openInputStream(contentUri)
                os = FileOutputStream(videoFile!!)
                if (inputStream != null) {
                    // The stream is read in 1024-byte chunks until read returns 0 or -1. A null
                    // input stream leaves an empty file.
                    val bytes = ByteArray(1024)
                    var len = 0
                    while (true) {
                        len = inputStream.read(bytes)
                        if (len <= 0) break
                        os.write(bytes, 0, len)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                os?.close()
                inputStream?.close()
            }
            // The copy has finished when this path is returned.
            videoFile?.absolutePath
        }
    }

    /**
     * 获取视频的名称
     *
     * @param videoUri 视频Uri
     * @return 视频名称
     */
    private fun queryDisplayName(context: Context, videoUri: Uri?): String? {
        var name: String? = null
        videoUri?.let {
            // Only DISPLAY_NAME is requested, and only the first row is read.
            val projection = arrayOf(MediaStore.Video.VideoColumns.DISPLAY_NAME)
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(videoUri, projection, null, null, null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    name = toFileName(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME))
                    )
                }
            } catch (e: Exception) {
                // Any failure, including a missing column, leaves the name null.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        return name
    }

    /**
     * 只保留名称中的文件名部分，去掉其中的目录部分
     */
    private fun toFileName(displayName: String?): String? {
        // File(it).name drops directory parts, so "a/b/clip.mp4" becomes "clip.mp4". An empty
        // name, ".", or ".." gives null.
        val fileName = displayName?.let { File(it).name } ?: return null
        return if (fileName.isEmpty() || fileName == "." || fileName == "..") null else fileName
    }

    /**
     * 创建视频文件
     *
     * @param context 上下文
     * @param suffixName 指定文件名，需要后缀
     *
     * @return 视频目录下以时间为前缀的视频文件，视频目录不可用时为null
     */
    private fun createOutputFile(context: Context, suffixName: String? = defaultVideoFileName): File? {
        val videoDirPath = getVideoDirPath(context)
        // The video directory path already ends with a separator, so the timestamp and name are
        // appended directly, for example dir + formatTime(now) + "T3Apply.mp4".
        return if (videoDirPath == null) null else File(
            videoDirPath + TimeUtils.formatTime(
                System.currentTimeMillis()
            ) + (suffixName ?: defaultVideoFileName)
        )
    }

    /**
     * 获取视频录制，处理，保存等一系列对视频操作目录
     *
     * @return 外部存储私有 Movies 目录下的 T3_Videos 目录路径
     */
    private fun getVideoDirPath(context: Context): String? {
        // The array has one entry per storage volume, and an entry may be null for an unavailable
        // volume.
        val files = ContextCompat.getExternalFilesDirs(
            context,
            Environment.DIRECTORY_MOVIES
        )  //外部存储，私有目录
        val mediaDir =
            if (files.isEmpty()) null else files[files.size - 1] //取最后一个外部存储目录
        // A null last entry makes the whole directory path null.
        val mediaDirPath = mediaDir?.absolutePath

        // The trailing separator lets callers append file names with no extra separator.
        return if (mediaDirPath == null) null else mediaDirPath + File.separator + videoDirName + File.separator
    }

    /**
     * 创建默认的压缩视频路径，优先放在视频目录下，文件名在原名基础上加后缀；视频目录不可用时放在原视频同级目录下
     *
     * @param originVideoPath 原始视频地址
     */
    private fun buildCompressedPath(context: Context, originVideoPath: String): String {
        val defaultCompressedPath = getVideoDirPath(context)
        val videoName = File(originVideoPath).name
        // Example: "clip.mp4" splits into ["clip", "mp4"] and becomes "clipT3Compressed.mp4". A
        // name with no dot, such as "clip", becomes "T3Compressedclip".
        val videoNameParts = videoName.split(".")
        val videoPureNameParts = if (videoNameParts.size > 1) videoNameParts else null
        val compressedVideoName =
            if (videoPureNameParts != null) videoPureNameParts[0] + compressedSuffix + "." + videoPureNameParts[1] else compressedSuffix + videoName //视频带有后缀
        return if (defaultCompressedPath == null) {
            // Without the video directory, the compressed file goes beside the source by replacing
            // the name inside the full path.
            originVideoPath.replace(videoName, compressedVideoName) //默认压缩就在原视频同级目录下
        } else {
            // Otherwise, the compressed file is placed in the shared video directory.
            defaultCompressedPath + compressedVideoName
        }
    }
}
