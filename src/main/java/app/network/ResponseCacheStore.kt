package app.network

import android.app.Application
import android.os.Build
import cache.CacheIoUtil
import cache.DiskLruCache
import com.google.gson.Gson
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.getJsonMediaType
import com.melberen.network.server.NetClient
import app.util2.FileUtils
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.ByteString.Companion.encodeUtf8
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringWriter

/**
 * 响应缓存存储
 */
class ResponseCacheStore internal constructor(private val baseUrl: String) {

    /**
     * 获取缓存
     */
    fun readCached(
        model: ProtocolSettings
    ): ResponseBody {
        var cacheValue: String? = null
        val permanentUrl = if (model.urlOrPath.matches("^(https|http)://.*".toRegex()))
            model.urlOrPath else baseUrl + model.urlOrPath
        diskCache?.let { c ->
            (permanentUrl + gson.toJson(model)).encodeUtf8().md5().hex().let { key ->
                c.get(key)?.let { snapshot ->
                    val reader = InputStreamReader(
                        FileInputStream(snapshot.getFile(0)), CacheIoUtil.charset
                    )
                    // Reads file 0 of the snapshot as text in 1024-character chunks; the reader is
                    // closed even when reading throws.
                    try {
                        val writer = StringWriter()
                        val buffer = CharArray(1024)
                        var count: Int
                        while ((reader.read(buffer).also { count = it }) != -1) {
                            writer.write(buffer, 0, count)
                        }
                        cacheValue = writer.toString()
                    } finally {
                        reader.close()
                    }
                }
            }

        }

        // No cache, a missing entry and an empty file all give an empty body with the JSON media
        // type, never null.
        return (if (cacheValue.isNullOrEmpty()) "" else cacheValue!!).toResponseBody(getJsonMediaType())
    }


    /**
     * 写入缓存
     */
    @Throws(IOException::class)
    fun writeCache(model: ProtocolSettings, source: String) {
        // Stays null when the cache is unavailable or edit returns no editor for the key, and in
        // that case nothing is written.
        var editor: DiskLruCache.Editor? = null
        var cachePath = if (model.urlOrPath.matches("^(https|http)://.*".toRegex()))
            model.urlOrPath else baseUrl + model.urlOrPath
        diskCache?.let { c ->
            (cachePath + gson.toJson(model)).encodeUtf8().md5().hex().let { key ->
                editor = c.edit(key)
            }
        }
        editor?.let { e ->
            //写入缓存
            var writer: OutputStreamWriter? = null
            // The writer is closed before completeEdit, so the dirty file is fully written when
            // the edit is committed. Any failure in writing, committing or flushing aborts the
            // edit instead, and the exception is not passed on to the caller.
            try {
                try {
                    writer = OutputStreamWriter(
                        FileOutputStream(e.dirtyFile()), CacheIoUtil.charset
                    )
                    writer.write(source)
                } finally {
                    CacheIoUtil.closeQuietly(writer)
                }
                DiskLruCache.completeEdit(e.diskLruCache, e, true)
                //刷新
                diskCache?.flush()
            } catch (exception: Exception) {
                try {
                    e.abort()
                } catch (ignore: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * Built once, on first use of the companion. A leftover journal.bkp is deleted when
         * journal exists and is otherwise renamed to journal, with a failed rename throwing
         * IOException. An existing journal is read and replayed; if that throws IOException, the
         * directory is emptied and a new journal is written, which is also what happens when there
         * is no journal.
         */
        private val diskCache: DiskLruCache? = run {
            NetClient.application?.let { application ->
                val cache = NetClient.provider
                val directory =
                    File(FileUtils.getNetworkCacheDir(application))
                // The app version code is given to the cache, and it is 0 when it can't be read.
                val versionCode = AppVersionReader.getVersionCode(application).toInt()
                val journalFile = File(directory, "journal")
                val journalBkpFile = File(directory, "journal.bkp")
                if (journalBkpFile.exists()) {
                    if (journalFile.exists()) {
                        journalBkpFile.delete()
                    } else {
                        if (!journalBkpFile.renameTo(journalFile)) {
                            throw IOException()
                        }
                    }
                }
                var diskCache = DiskLruCache(directory, versionCode)
                if (diskCache.journalFile.exists()) {
                    try {
                        diskCache.readJournal()
                        diskCache.processJournal()
                        return@run diskCache
                    } catch (journalIsCorrupt: IOException) {
                        println("DiskLruCache " + directory + " is corrupt: " + journalIsCorrupt.message + ", removing")
                        diskCache.close()
                        CacheIoUtil.deleteContents(diskCache.directory)
                    }
                }
                directory.mkdirs()
                diskCache = DiskLruCache(directory, versionCode)
                diskCache.rebuildJournal()
                diskCache
            }
        }

        private val gson = Gson()
    }

    object AppVersionReader {
        /**
         * Returns 0 for a null context or for any lookup failure. Above API level 27 the long
         * version code is read; below that, the int versionCode is widened to Long.
         */
        fun getVersionCode(context: Application?): Long {
            if (context == null) return 0
            return try {
                val packageManager = context.packageManager
                val pname = context.packageName
                val packageInfo = packageManager.getPackageInfo(pname, 0)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: Exception) {
                0
            }
        }
    }
}
