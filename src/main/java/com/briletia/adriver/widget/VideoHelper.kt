/*
 * Picks, records and compresses videos, keeping its files in a T3_Videos folder under the app's
 * external Movies directory. getVideoPath turns a picked Uri into a readable file path; on Android
 * Q and later it first copies the content into that folder. compressSelectedVideo then hands that
 * path to compressVideoTo, which checks the source size and passes the work to VideoCompressor,
 * and the listener receives the outcome. recordVideo prepares an empty output file, wraps it in a
 * Uri and starts the system camera for a result. The helper holds no fields of its own, and
 * callers reach it through the single instance from getInstance.
 */
package com.briletia.adriver.widget

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.common.TimeFormatter
import com.melberen.common.utils.printByLevel
import com.briletia.adriver.widget.videoCompress.VideoCompressor
import com.briletia.camera.utils.ThreadPoolUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class VideoHelper private constructor() {

    companion object {
        private const val TAG = "VideoHelper"
        private const val VIDEO_DIR = "T3_Videos"
        private const val DEFAULT_FILE_NAME = "T3Apply.mp4"
        private const val COMPRESSED_PREFIX = "T3Compressed"
        private const val COMPRESSED_FILE_NAME = "$COMPRESSED_PREFIX.mp4"
        private const val DEFAULT_DURATION_LIMIT = 30

        /**
         * 0 to acquire the video at low resolution
         * 1 to acquire the video at high resolution.
         */
        private const val DEFAULT_VIDEO_QUALITY = 1
        /**
         * 150 × 1024 × 1024 = 157,286,400 bytes, sent as the capture size limit unless a
         * VideoConfig overrides it.
         */
        private const val DEFAULT_SIZE_LIMIT: Long = 150L * 1024 * 1024 // 150M

        /**
         * Returns the instance kept in SingletonHolder, which is created when that object is first
         * accessed.
         */
        fun getInstance(): VideoHelper = SingletonHolder.getInstance()

        /**
         * Copy the content of the Uri into the file.
         */
        private fun copyUriToFile(contentResolver: ContentResolver, uri: Uri, file: File?) {
            // If openInputStream yields null, the output file is still opened, so an empty file is
            // left behind. An IOException is printed and swallowed, and both streams are closed in
            // finally whether or not the copy succeeded.
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = contentResolver.openInputStream(uri)
                outputStream = FileOutputStream(file)
                if (inputStream != null) {
                    val buffer = ByteArray(1024)
                    var bufferSize = 0
                    // also stores each read count so exactly that many bytes are written; a count
                    // of 0 or -1 ends the loop.
                    while (inputStream.read(buffer).also { bufferSize = it } > 0) {
                        outputStream.write(buffer, 0, bufferSize)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                outputStream?.close()
                inputStream?.close()
            }
        }
    }

    /**
     * 压缩质量
     */
    enum class VideoQuality {
        LOW, MEDIUM, HIGH
    }

    object SingletonHolder {

        private val INSTANCE2 = VideoHelper()

        fun getInstance(): VideoHelper = INSTANCE2
    }

    /**
     * @param context Context
     * @param uri Uri
     * @param compressListener CompressListener
     */
    fun compressSelectedVideo(
        context: Context, uri: Uri?,
        compressListener: VideoCompressor.CompressListener
    ) {
        // When no display name can be read, the method returns here and the listener is never
        // called.
        val orgFileName = getDisplayName(context, uri) ?: return
        // The resolved path of the picked video is passed as the source path. If no file
        // exists there, compressVideoTo reports a failure.
        val destVideoPath = getVideoPath(context, uri)?.takeIf {
            it.isNotBlank()
        }
        // A null or blank path also returns without notifying the listener. Otherwise MEDIUM
        // quality and the default destination from buildCompressedPath are used.
        if (destVideoPath != null) {
            compressVideoTo(context, destVideoPath,
                quality = VideoQuality.MEDIUM, compressListener = compressListener)
        }
    }

    /**
     * @param context Context
     * @param srcPath String 原始视频文件的路径
     * @param quality VideoQuality 压缩质量
     * @param compressListener CompressListener
     */
    fun compressVideo(context: Context, srcPath: String, quality: VideoQuality,
                      compressListener: VideoCompressor.CompressListener) {
        // destPath is left to its default, so the output name comes from buildCompressedPath.
        compressVideoTo(context, srcPath, quality = quality, compressListener = compressListener)
    }

    /**
     * @param context Context
     * @param srcPath String 原始视频文件的路径
     * @param destPath String 压缩后视频文件的存储路径
     * @param quality VideoQuality 压缩质量
     * @param compressListener CompressListener
     */
    fun compressVideoTo(context: Context, srcPath: String,
                        destPath: String = buildCompressedPath(context, srcPath),
                        quality: VideoQuality,
                        compressListener: VideoCompressor.CompressListener) {
        // The default destPath is built at call time from srcPath; for example ".../clip.mp4"
        // gives the video directory followed by "clipT3Compressed.mp4".
        printByLevel(TAG, "srcPath:$srcPath, destPath:$destPath")
        val srcVideoFile = File(srcPath)
        // A missing source is reported to the listener as a failure.
        if (!srcVideoFile.exists()) {
            printByLevel(TAG, "压缩文件失败，原始文件不存在！")
            compressListener.onFailure(srcPath, VideoCompressor.ERROR_FAILED)
            return
        }

        val srcSize = srcVideoFile.length()
        val minSize: Double = when (quality) {
            VideoQuality.LOW -> 0.03
            VideoQuality.MEDIUM -> 0.08
            VideoQuality.HIGH -> 0.3
        }
        // 500KB
        if (srcSize * minSize < 512_000.0) {
            printByLevel(TAG, "原始文件体积较小，已不足压缩！")
            compressListener.onFailure(srcPath, -2)
            return
        }

        val destVideoFile = File(destPath)
        val destVideoDir = destVideoFile.parentFile
        // The output folder is created and any earlier output deleted, so the compressor starts
        // with no file at destPath.
        if (destVideoDir != null && !destVideoDir.exists()) {
            destVideoDir.mkdirs()
        }
        if (destVideoFile.exists()) {
            destVideoFile.delete()
        }

        // Each quality goes to a different VideoCompressor entry point. The result reaches
        // compressListener, not this method's return.
        when (quality) {
            VideoQuality.LOW -> {
                VideoCompressor.compressVideoHigh(srcPath, destPath, compressListener)
            }
            VideoQuality.MEDIUM -> {
                VideoCompressor.compressVideoMedium(srcPath, destPath, compressListener)
            }
            VideoQuality.HIGH -> {
                VideoCompressor.compressVideo(srcPath, destPath, compressListener)
            }
        }
    }

    /**
     * Copies the content behind uri into the video folder and returns the copy's absolute path. It
     * returns null when no directory or content resolver is available.
     */
    private fun importVideoUri(context: Context, uri: Uri): String? {
        // Only the File object and its directory are made here; the copy creates the file.
        val videoFile = createVideoFile(context, getDisplayName(context, uri)) ?: return null
        videoFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
        val contentResolver = context.contentResolver ?: return null
        // The copy completes before this method returns. A failed copy is only
        // printed, never reported.
        copyUriToFile(contentResolver, uri, videoFile)
        return videoFile?.absolutePath
    }

    /**
     * @param context Context
     * @param originVideoPath String
     * @return String
     */
    private fun buildCompressedPath(context: Context, originVideoPath: String): String {
        val videoDir = getVideoDirectory(context)
        val name = File(originVideoPath).name
        // The name is split on dots, and the first two pieces are joined around the prefix:
        // "clip.mp4" becomes "clipT3Compressed.mp4". A name with no dot, such as "clip", becomes
        // "T3Compressedclip".
        val suffixNames = name.split(".").takeIf { it.size > 1 }
        val compressedName = suffixNames?.let { "${it[0]}$COMPRESSED_PREFIX.${it[1]}"
        } ?: (COMPRESSED_PREFIX + name)
        // When a video directory exists, the new name is appended to it, since that path already
        // ends in a separator. Otherwise every occurrence of the name in the original path is
        // replaced, which keeps the original folder.
        return videoDir?.let { "$it$compressedName" } ?: originVideoPath
            .replace(name, compressedName)
    }

    /**
     * @param context Context
     * @param uri Uri?
     * @return String?
     */
    private fun getDisplayName(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        var displayName: String? = null
        if (uri != null) {
            val projection = arrayOf(MediaStore.Video.Media.DISPLAY_NAME)
            try {
                // Only DISPLAY_NAME is requested. On an empty cursor, moveToFirst fails and
                // getString throws; the catch turns that into a null result.
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    displayName = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        // File(it).name keeps only the last path segment, so "a/b.mp4" yields "b.mp4". Names that
        // would point at the folder itself or its parent are rejected, which keeps the file built
        // from this name inside the video directory.
        return displayName?.let { File(it).name }?.takeUnless {
            it.isEmpty() || it == "." || it == ".."
        }
    }

    /**
     * @param context Context
     * @param uri Uri?
     * @return String?
     */
    fun getVideoPath(context: Context, uri: Uri?): String? {
        var path: String? = null
        if (uri != null) {
            // A Uri whose path already names an existing file is returned as is, with no query.
            path = uri.path
            (if (path.isNullOrEmpty()) null else File(path))?.takeIf {
                it.exists()
            }?.let { return path }
            // Below Android Q, the MediaStore DATA column gives the file path. From Q on, the
            // content is copied into the app's folder and the copy's path is returned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        val filePath = cursor.getString(cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.DATA))
                        path = filePath
                        printByLevel(TAG, "filePath:$filePath")
                    }
                } catch (e: Exception) {
                    // If the query fails or the cursor is null, path keeps uri.path, even though
                    // no file was found there.
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            } else {
                // The copy runs synchronously on the calling thread, so the time it takes grows
                // with the video's size.
                path = importVideoUri(context, uri)
            }
        }
        return path
    }

    /**
     * @param context Context
     * @param fileName String?
     * @return File?
     */
    private fun createVideoFile(context: Context, fileName: String? = DEFAULT_FILE_NAME): File? {
        // The result is the directory, then the formatted timestamp, then the name, for example
        // ".../T3_Videos/" + timestamp + "T3Apply.mp4". A null fileName passed explicitly also
        // falls back to the default name, and no external directory means null.
        val videoDir = getVideoDirectory(context)
        return videoDir?.let {
            return@let File("$it${TimeFormatter.formatTimestamp(
                    System.currentTimeMillis())}${fileName ?: DEFAULT_FILE_NAME}")
        }
    }

    /**
     * @param context Context
     * @return String?
     */
    private fun getVideoDirectory(context: Context): String? {
        // getExternalFilesDirs returns one entry per storage volume, and an entry can be null.
        // lastOrNull takes the last volume, so a null entry there gives a null result. The
        // returned path ends with a separator so callers can append file names directly.
        val videoDir = ContextCompat.getExternalFilesDirs(
            context, Environment.DIRECTORY_MOVIES).lastOrNull()
        return videoDir?.absolutePath?.let {
            "$it${File.separator}$VIDEO_DIR${File.separator}"
        }
    }

    /**
     * @param activity Activity
     * @param videoConfig VideoConfig?
     * @param requestCode Int
     */
    @JvmOverloads
    fun recordVideo(activity: Activity, videoConfig: VideoConfig? = null, requestCode: Int) {
        // An explicit outputPath wins; otherwise a new timestamped file in the video folder is
        // used. If neither yields a file, the method only logs and no camera is started.
        val videoFile = videoConfig?.outputPath?.let { File(it) } ?: createVideoFile(activity)
        if (videoFile == null) {
            printByLevel(TAG, "初始化视频文件路径异常")
            return
        }

        printByLevel(TAG, "record video path:${videoFile.absolutePath}")
        val videoFileDir = videoFile.parentFile
        if (videoFileDir != null && !videoFileDir.exists()) {
            videoFileDir.mkdirs()
        }
        // Any old file is removed and an empty one created, so the camera writes to a fresh file
        // at that path.
        if (videoFile.exists()) {
            videoFile.delete()
        }
        videoFile.createNewFile()

        // From Android M on, a content Uri from the app's FileProvider is used; getUriForFile
        // throws if that authority or the file's folder is not configured for the provider. Older
        // versions get a plain file Uri.
        val videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(
                activity, "com.briletia.taxiNewDriver.fileProvider", videoFile)
        } else {
            Uri.fromFile(videoFile)
        }
        printByLevel(TAG, "videoUri:$videoUri")

        val intent = Intent()
        intent.action = MediaStore.ACTION_VIDEO_CAPTURE
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
        // Each extra comes from videoConfig when one is given, else from the defaults. The
        // duration is read in seconds and the size in bytes.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,
            videoConfig?.quality ?: DEFAULT_VIDEO_QUALITY)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,
            videoConfig?.durationLimit ?: DEFAULT_DURATION_LIMIT)
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
            videoConfig?.sizeLimit ?: DEFAULT_SIZE_LIMIT)
        // The outcome arrives in the activity's onActivityResult under requestCode. This method
        // returns nothing, so a caller that needs the file location must supply outputPath.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Optional overrides for recordVideo. Each field starts at the value recordVideo uses when no
     * config is given, and a null outputPath means a generated file.
     */
    class VideoConfig {

        var outputPath: String? = null
        var durationLimit: Int = DEFAULT_DURATION_LIMIT
        var quality: Int = DEFAULT_VIDEO_QUALITY
        var sizeLimit: Long = DEFAULT_SIZE_LIMIT
    }
}
