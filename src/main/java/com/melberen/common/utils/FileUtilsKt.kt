/*
 * Helpers for local file work: copying, creating and deleting files and directories, collecting
 * files by extension, hashing, sizing, reading bytes, and packing or unpacking zip archives.
 * zipFiles stages copies of the given files in a temporary "zip" directory and hands that
 * directory to addToZip, which walks it recursively and calls computeCrc32 first for stored
 * entries. unzip walks the archive entries and passes each accepted one to extractEntry, which
 * relies on createIfMissing for directories. getFileUri and formatSizeSystem read the shared
 * context, and the zip and storage-size helpers swallow or log errors instead of throwing.
 */
@file:JvmName("FileUtilsKt")

package com.melberen.common.utils

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.util.Log
import androidx.core.content.FileProvider
import com.melberen.common.context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Returns the CRC32 of every byte in the file, read one byte at a time through a checking stream;
 * addToZip needs it because a STORED entry must carry its size and CRC before putNextEntry.
 */
internal fun computeCrc32(file: File): Long {
    return FileInputStream(file).use { fileInputStream ->
        CheckedInputStream(fileInputStream, CRC32()).use {
            // The empty loop only drains the stream; each byte read updates the checksum.
            while (it.read() != -1) {}
            it.checksum.value
        }
    }
}


//压缩文件, dir 可以代表每个文件的每一层的路径 可以作为每个entry的第一层的路径表述
fun addToZip(
    zipOutStream: ZipOutputStream,
    sourceFile: File,
    dir: String = "",
    uncompressed: Boolean = false
) {
    if (sourceFile.exists()) {
        // dir is prepended verbatim, so it must end with a separator to form a path; e.g. dir
        // "zip/" and file a.txt give entry "zip/a.txt".
        val entryPath = dir + sourceFile.name

        if (!sourceFile.isDirectory) {//文件
            val entry = ZipEntry(entryPath)
            // ZipOutputStream rejects a STORED entry without size and CRC, so both are computed
            // from the file before the entry is opened.
            if (uncompressed) {
                entry.method = ZipEntry.STORED
                entry.size = sourceFile.length()
                entry.crc = computeCrc32(sourceFile)
            }
            zipOutStream.putNextEntry(entry)
            FileInputStream(sourceFile).use {
                BufferedInputStream(it).use { bis ->
                    val buffer = ByteArray(2048)
                    var length: Int
                    while (bis.read(buffer).also { length = it } != -1) {
                        zipOutStream.write(buffer, 0, length)
                    }
                    zipOutStream.closeEntry()
                }
            }
        } else {//文件夹
            // listFiles returns null when the directory can't be listed; then nothing is added.
            val fileList = sourceFile.listFiles() ?: return
            val baseDir = entryPath + File.separator
            // An empty directory gets no entry of its own, so it does not appear in the archive.
            if (fileList.isEmpty()) {
                //空文件夹
            } else {
                //文件夹处理
                for (file in fileList) {
                    // Each child gets this directory's path plus a separator as its prefix, which
                    // builds the nested entry names.
                    addToZip(zipOutStream, file, baseDir, uncompressed)
                }
            }
        }
    }
}

/**
 * 文件拷贝
 */
fun copyFile(source: File, newFile: File) {
    // A missing or zero-length source is skipped entirely, so newFile is not created in that case.
    if (source.exists() && source.length() != 0L) {
        if (!newFile.exists()) newFile.createIfMissing(false)
        RandomAccessFile(source, "r").channel.use {
            val out = it.map(FileChannel.MapMode.READ_ONLY, 0, it.size())
            RandomAccessFile(newFile, "rw").channel.use {
                // Truncating first keeps a longer existing target from keeping trailing bytes
                // after the mapped source is written.
                it.truncate(0)
                it.write(out)
            }
        }
    }
}

/**
 * With deleteOld the directory and its contents are removed first, giving an empty directory;
 * otherwise an existing one is kept as is.
 */
fun File.recreateDirectory(deleteOld: Boolean): File {
    if (deleteOld) deleteRecursively()
    if (!exists()) {
        mkdirs()
    }
    return this
}

/**
 * An existing path keeps its old kind and is recreated when deleteOld is set; a missing one
 * becomes a file when its name has a dot, else a directory.
 */
fun File.createIfMissing(deleteOld: Boolean): File {
    when {
        exists() -> {
            // The kind is captured before deletion, since isFile would be false afterwards.
            val wasFile = isFile
            if (deleteOld) {
                deleteRecursively()
            }
            if (wasFile) {
                try {
                    createNewFile()
                } catch (e: IOException) {
                    // ignored
                }
            } else {
                mkdirs()
            }
        }

        // For a missing path isDirectory is false, so only the dot decides: "logs/a.txt" becomes a
        // file with its parents created, "logs/cache" a directory.
        !isDirectory && name.lastIndexOf(".") != -1 -> {
            //如果不是目录，同时后缀名存在则当做文件处理
            parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            try {
                createNewFile()
            } catch (e: IOException) {
                // ignored
            }
        }

        else -> {
            mkdirs()
        }
    }
    return this
}


/**
 * Recursively appends matching regular files to fileArray and returns that same list, so callers
 * can pass an existing list to accumulate into.
 */
fun File.collectFiles(
    fileArray: MutableList<File> = mutableListOf(),
    suffix: String = ""
): MutableList<File> {
    when {
        isDirectory -> {
            val files = listFiles()
            files?.forEach {
                it.collectFiles(fileArray, suffix)
            }
        }

        isFile -> {
            if (suffix.isEmpty()) fileArray.add(this)
            else if (suffix.startsWith(".")) {
                if (".$extension" == suffix) {
                    fileArray.add(this)
                }
            } else {
                if (extension == suffix) {
                    fileArray.add(this)
                }
            }
        }
    }
    return fileArray
}

/**
 * 递归删除文件
 */
fun File.deleteRecursively() {
    if (!exists()) return
    if (isDirectory) {
        val files = listFiles()
        if (files != null) {
            for (file in files) {
                if (isDirectory) {
                    file.deleteRecursively()
                }
                file.delete()
            }
        }
    }
    delete()
}

fun File.getFileMd5(): String {
    val buffer = ByteArray(8192)
    var len: Int
    // MessageDigest looks algorithm names up case-insensitively, so "Md5" resolves to MD5.
    val digest = MessageDigest.getInstance("Md5")
    FileInputStream(this).use {
        while (it.read(buffer).also { len = it } > 0) {
            digest.update(buffer, 0, len)
        }
    }
    return digest.digest().toHex()
}

fun File.getFileUri(): Uri {
    // Above API 23 a content URI is built through FileProvider with the package name as authority,
    // so a provider with that authority covering this file must be declared; older versions get a
    // plain file URI.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        FileProvider.getUriForFile(context, context.packageName, this)
    } else {
        Uri.fromFile(this)
    }
}

/**
 * Uses steps of 1024 and at most two decimals: 500 gives "500B", 1536 gives "1.5KB".
 */
fun formatSize(size: Long): String {
    var formatted = ""
    val format: NumberFormat = DecimalFormat("##.##")
    when {
        size < 1024 -> {
            formatted = "${format.format(size.toDouble())}B"
        }

        size < 1024 * 1024 -> {
            formatted = "${format.format(size / 1024.toDouble())}KB"
        }

        size < 1024 * 1024 * 1024 -> {
            formatted = "${format.format(size / (1024 * 1024).toDouble())}MB"
        }

        else -> {
            formatted = "${format.format(size / (1024 * 1024 * 1024).toDouble())}G"
        }
    }

    return formatted
}

/**
 * 获取系统标准的文件大小格式
 */
fun formatSizeSystem(size: Long): String {
    // Unlike formatSize, units and number style come from the platform formatter for the shared
    // context.
    return Formatter.formatFileSize(context, size)
}

/**
 * Returns null only when the file does not exist; the stream is closed after reading.
 */
fun readBytes(file: File): ByteArray? {
    if (file.exists()) {
        return FileInputStream(file).use { inputStream ->
            readBytes(inputStream)
        }
    }
    return null
}

/**
 * Reads to end of stream in 1 KB chunks; inputStream is not closed here, so the caller keeps
 * ownership of it.
 */
fun readBytes(inputStream: InputStream): ByteArray {
    ByteArrayOutputStream().use {
        val buffer = ByteArray(1024)
        var len: Int

        while (inputStream.read(buffer).also { len = it } != -1) {
            it.write(buffer, 0, len)
        }
        return it.toByteArray()
    }
}

fun getFileNameFromUrl(url: String): String {
    return if (url.isNotEmpty()) {
        // Takes everything after the last separator, e.g. "files/img/a.png" gives "a.png"; with no
        // separator lastIndexOf gives -1 and the whole string is returned.
        url.substring(url.lastIndexOf(File.separator) + 1)
    } else {
        // An empty input yields the current time in milliseconds as the name.
        System.currentTimeMillis().toString()
    }
}

/**
 *
 * 获取SDCard剩余存储空间
 */
fun getAvailableExternalSize(): Long {
    // Returns -1 when external storage is not mounted and 0 when querying it throws; otherwise
    // free bytes as available blocks times block size.
    return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        try {
            val exStoragePath = Environment.getExternalStorageDirectory()
            val exStatFs = StatFs(exStoragePath.path)
            val blockSize = exStatFs.blockSizeLong
            val availableBlocks = exStatFs.availableBlocksLong
            availableBlocks * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    } else -1
}

/**
 *
 * 获取SDCard总存储空间
 */
fun getTotalExternalSize(): Long {
    // Same sentinels as getAvailableExternalSize: -1 when unmounted, 0 on error, else block count
    // times block size.
    return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        try {
            val exStorageDirectory = Environment.getExternalStorageDirectory()
            val exStatFs = StatFs(exStorageDirectory.path)
            val blockCount = exStatFs.blockCountLong
            val blockSize = exStatFs.blockSizeLong
            blockCount * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    } else -1
}

/**
 * Creates one entry under destDir and records it in files, directories included; file content
 * overwrites any existing file.
 */
private fun extractEntry(destDir: File, files: MutableList<File>, zip: ZipFile, entry: ZipEntry, name: String) {
    val currentFile = File(destDir, name).let {
        // Directory entries go through createIfMissing; for files only the parent directories are
        // made, since FileOutputStream creates the file itself.
        if (entry.isDirectory) it.createIfMissing(false) else it.apply { parentFile?.mkdirs() }
    }
    files.add(currentFile)
    if (!entry.isDirectory) {
        BufferedOutputStream(FileOutputStream(currentFile)).use { currentFileOutStream ->
            BufferedInputStream(zip.getInputStream(entry)).use { entryInputStream ->
                val buffer = ByteArray(8192)
                var length: Int
                while (entryInputStream.read(buffer).also { length = it } != -1) {
                    currentFileOutStream.write(buffer, 0, length)
                }
            }
        }
    }
}

/**
 * Returns the paths created; any exception ends extraction silently, and the files written so far
 * are still returned.
 */
fun unzip(zipFile: File, destDir: File): MutableList<File> {
    val files = mutableListOf<File>()
    kotlin.runCatching {
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                // Backslashes are normalised first so the "../" check also catches Windows-style
                // traversal such as "..\x".
                val entryName = entry.name.replace("\\", "/")
                when {
                    // Entries that could resolve outside destDir are logged and skipped rather
                    // than extracted.
                    entryName.contains("../") -> {
                        Log.e("default", "entryName: $entryName is dangerous!")
                    }
                    else -> {
                        extractEntry(destDir, files, zip, entry, entryName)
                    }
                }
            }
        }
    }
    return files
}

//压缩多个文件至一个文件内
@JvmOverloads
fun zipFiles(sourceFiles: List<File>, zipFile: File, uncompressed: Boolean = false) {
    // Every entry ends up named "zip/<name>", and sources sharing a name overwrite each other's
    // copy; errors are swallowed, and the staging directory is removed only when zipping
    // completes.
    kotlin.runCatching {
        // createIfMissing(true) on a dotless name deletes any old staging directory and makes an
        // empty one, so leftovers from earlier runs are not zipped.
        val zipSourceFolder = File(zipFile.parentFile, "zip").createIfMissing(true)
        ZipOutputStream(FileOutputStream(zipFile)).use {
            // copyFile skips zero-length sources, but createNewFile still leaves an empty copy, so
            // they appear as empty entries.
            sourceFiles.forEach { copyFile(it, File(zipSourceFolder, it.name).apply { createNewFile() }) }
            addToZip(it, zipSourceFolder, "", uncompressed)
            // finish writes the archive's central directory; use then closes the file stream.
            it.finish()
        }
        zipSourceFolder.deleteRecursively()
    }
}
