package media

import android.webkit.MimeTypeMap

/**
 * 媒体文件类型判断
 */
class MediaHelper {

    companion object {

        /** The MIME type that the file's extension stands for; "" when it is unknown. */
        fun getMimeTypeFromPath(path: String?): String {
            val extension = path?.substringAfterLast('.', "")?.lowercase() ?: ""
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
        }

        fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true
    }
}
