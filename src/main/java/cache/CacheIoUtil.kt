package cache

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

/**
 * I/O helpers of the response disk cache.
 */
object CacheIoUtil {

    /** The charset of cached text and of the journal. */
    @JvmField
    val charset: Charset = Charsets.UTF_8

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }

    /** Deletes everything inside [dir], recursively; the directory itself stays. */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteContents(dir: File) {
        val files = dir.listFiles() ?: throw IOException("not a readable directory: $dir")
        for (file in files) {
            if (file.isDirectory) deleteContents(file)
            if (!file.delete()) throw IOException("failed to delete file: $file")
        }
    }
}
