/*
 * File and zip helpers for creating files or folders, copying, listing, deleting, hashing, sizing,
 * building URIs, reading disk space, and packing and unpacking zip archives. zip copies the
 * sources into a scratch folder under rootPath, then hands that folder to the recursive compress,
 * which writes one entry per regular file. unzipByKeyword walks the archive entries and passes
 * each accepted one to unZipChildFile. That function relies on createFile and createFileIgnoreDir
 * to lay out parent folders before it streams the bytes. Several functions catch and log
 * exceptions, so callers see a failure only through partial results or return codes.
 */
package com.t3.common.utils

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import androidx.core.content.FileProvider
import com.t3.common.contextGlobal
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Recurses depth-first, and each regular file becomes one entry named by the accumulated dir
 * prefix plus its name. For example, folder zip holding a.txt gives entry zip/a.txt when dir
 * starts empty. Folders with no children add no entry, so empty directories do not appear in the
 * archive.
 */
fun compress(zipOutStream: ZipOutputStream, sourceFile: File, dir: String = "") {
    if (sourceFile.exists()) {
        val compressName = "$dir${sourceFile.name}"
        if (sourceFile.isDirectory) {
            val newDir = "$compressName${File.separator}"
            val files = sourceFile.listFiles()
            if (files == null || files.isEmpty()) {
                //空文件夹不压缩
            } else {
                files.forEach {
                    compress(zipOutStream, it, newDir)
                }
            }
        } else {
            val zipEntry = ZipEntry(compressName)
            zipOutStream.putNextEntry(zipEntry)
            val buff = ByteArray(2048)
            FileInputStream(sourceFile).use { srcUrl ->
                BufferedInputStream(srcUrl).use { bis ->
                    var len = 0
                    while (bis.read(buff).also { len = it } != -1) {
                        zipOutStream.write(buff, 0, len)
                    }
                    zipOutStream.closeEntry()
                }
            }

        }
    }
}

fun copyFile(source: File, newFile: File) {
    // A missing or zero-length source returns early, so newFile is neither created nor touched.
    if (!source.exists() || source.length() == 0L) {
        return
    }
    if (!newFile.exists()) {
        newFile.createFile()
    }
    // Memory-maps the whole source read-only and writes it over newFile, which is truncated first.
    RandomAccessFile(source, "r").channel.use { readChannel ->
        val src = readChannel.map(
            FileChannel.MapMode.READ_ONLY, 0, readChannel.size()
        )
        RandomAccessFile(newFile, "rw").channel.use { writeChannel ->
            writeChannel.truncate(0)
            writeChannel.write(src)
        }
    }

}

/**
 * Names containing a dot are created as files, with parents made first, and other names as
 * directories. With deleteOld, an existing item is removed and then recreated by the recursive
 * call, which takes the not-exists branch.
 */
fun File.createFile(deleteOld: Boolean = false): File {
    if (this.exists()) {
        //文件已存在
        if (deleteOld) {
            if (isDirectory) {
                deleteRecursively()
            } else {
                delete()
            }
            this.createFile()
        }
    } else {
        //文件不存在
        if (this.name.indexOf('.') != -1) {
            //名称带后缀，按文件创建
            this.parentFile?.apply {
                // A regular file sitting where the parent folder must go is deleted so that mkdirs
                // can succeed.
                if (this.isFile) {
                    this.delete()
                }

                if (!exists()) {
                    mkdirs()
                }
            }
            try {
                createNewFile()
            } catch (e: Exception) {
                logStackTrace("zdd", e)
            }
        } else {
            mkdirs()
        }
    }
    return this
}

/**
 * Unlike createFile, this always creates a regular file whatever the name looks like;
 * unZipChildFile and zip use it for their target files.
 */
fun File.createFileIgnoreDir(deleteOld: Boolean = false): File {
    if (this.exists()) {
        //文件已存在
        if (deleteOld) {
            delete()
            this.createFile()
        }
    } else {
        //文件不存在
        this.parentFile?.apply {
            if (this.isFile) {
                this.delete()
            }

            if (!this.exists()) {
                mkdirs()
            }
        }
        try {
            createNewFile()
        } catch (e: Exception) {
            logStackTrace("zdd", e)
        }
    }
    return this
}

/**
 * Collects regular files under this tree into fileArray, which is shared across the recursion and
 * returned. suffix matches the extension with or without a leading dot, so txt and .txt both pick
 * notes.txt, and an empty suffix keeps every file.
 */
fun File.deepListFiles(
    fileArray: MutableList<File> = mutableListOf(),
    suffix: String = ""
): MutableList<File> {
    if (isDirectory) {
        val files = listFiles()
        files?.forEach {
            it.deepListFiles(fileArray, suffix)
        }
    } else if (isFile) {
        if (suffix.isEmpty()) {
            fileArray.add(this)
        } else if (suffix.startsWith(".")) {
            if (".${this.extension}" == suffix) {
                fileArray.add(this)
            }
        } else if (this.extension == suffix) {
            fileArray.add(this)
        }
    }
    return fileArray
}

/**
 * For a directory, only its direct children get a single delete call each and the directory itself
 * stays; zip uses this to empty its scratch folder.
 */
fun File.deleteAll() {
    if (!this.exists()) {
        return
    }
    if (isDirectory) {
        val files = listFiles()
        files?.forEach { it.delete() }
    } else {
        delete()
    }
}

/**
 * Streams the file through MD5 in 8192-byte chunks and passes the final digest bytes to
 * toHexString.
 */
fun File.encodeMd5(): String {
    var readSum: Int
    //输入流,读取缓冲区
    val buffer = ByteArray(8192)
    //MD5算法
    val digest = MessageDigest.getInstance("Md5")
    FileInputStream(this).use { inputStream ->
        //循环读取文件流
        while (inputStream.read(buffer).also { readSum = it } > 0) {
            //更新算法
            digest.update(buffer, 0, readSum)
        }
    }
    return digest.digest().toHexString()
}

/**
 * Above API 23 the URI comes from FileProvider with the package name as authority, so a provider
 * with that authority must cover the file's path or getUriForFile throws. Older versions get a
 * plain file URI.
 */
fun File.fileUri(): Uri {
    return if (Build.VERSION.SDK_INT > 23) {
        FileProvider.getUriForFile(contextGlobal, contextGlobal.packageName, this)
    } else {
        Uri.fromFile(this)
    }
}
/**
 * Uses steps of 1024 and at most two decimals: 500 gives 500B, 1536 gives 1.5KB, and 3221225472
 * gives 3G.
 */
fun formatFileSize(size:Long):String{
    val format = DecimalFormat("##.##")
    val result = when{
        size < 1024->format.format(size.toDouble())+"B"
        size < 1024*1024->format.format(size.toDouble()/1024)+"KB"
        size < 1024 * 1024 * 1024->format.format(size.toDouble()/(1024*1024))+"MB"
        else->format.format(size.toDouble()/(1024*1024*1024))+"G"
    }
    return result
}

fun formatFileSize2(size:Long):String{
    return Formatter.formatFileSize(contextGlobal,size)
}

/**
 * Takes the text after the last separator, so a/b/c.apk gives c.apk, or the whole string when
 * there is no separator. An empty url yields the current time in milliseconds as the name.
 */
fun getFileNameWithURL(url: String) = if (url.isNotEmpty()) {
    url.substring(url.lastIndexOf(File.separator) + 1)
} else {
    System.currentTimeMillis().toString()
}

/** The same name, for callers that ask the url itself. */
@JvmName("fileNameWithURL")
fun String.getFileNameWithURL() = getFileNameWithURL(this)

/**
 * 获取SD卡可用空间
 */
fun getFreeDiskSpace(): Long {
    // Returns -1 when external storage is not mounted and 0 when StatFs fails. Otherwise it
    // returns free bytes, so 1000 available blocks of 4096 bytes give 4096000.
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        try {
            val sdFile: File = Environment.getExternalStorageDirectory()
            val fs = StatFs(sdFile.getPath())
            return fs.blockSizeLong * fs.availableBlocksLong // SDcard可用空间
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        return -1
    }
    return 0
}

/**
 * 获取SD卡总空间
 */
fun getTotalDiskSpace(): Long {
    // Uses the same codes as getFreeDiskSpace: -1 when unmounted, 0 on failure, otherwise total
    // blocks times block size.
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        try {
            val sdFile: File = Environment.getExternalStorageDirectory()
            val fs = StatFs(sdFile.getPath())
            return fs.blockCountLong * fs.blockSizeLong // SDcard空间
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        return -1
    }
    return 0
}


/**
 * The target is added to files before writing, so an entry whose copy throws is still listed.
 * Directory entries go through createFile and file entries through createFileIgnoreDir, then the
 * bytes are streamed in 8192-byte chunks.
 */
private fun unZipChildFile(
    destDir: File, files: MutableList<File?>,
    zip: ZipFile, entry: ZipEntry, name: String
): Boolean {
    val file = File(destDir, name)
    files.add(file)
    if (entry.isDirectory) {
        file.createFile()
    } else {
        file.createFileIgnoreDir()
        BufferedOutputStream(FileOutputStream(file)).use { bufos ->
            BufferedInputStream(zip.getInputStream(entry)).use { bis ->
                val buf = ByteArray(8192)
                var len: Int = 0
                while (bis.read(buf).also { len = it } != -1) {
                    bufos.write(buf, 0, len)
                }
            }
        }
    }
    return true
}

/**
 * 解压zipFile到destDir
 *
 * @param zipFile
 * @param destDir
 */
fun unzip(zipFile: File, destDir: File): MutableList<File?> {
    return unzipByKeyword(zipFile, destDir, null)
}

/**
 * Opens the archive once and extracts entries in archive order. A null or empty keyword takes all
 * entries; otherwise only entries whose normalised name contains keyword are taken. Any exception
 * ends extraction, is logged, and the files gathered so far are returned.
 */
fun unzipByKeyword(zipFile: File, destDir: File, keyword: String? = null): MutableList<File?> {
    val files = mutableListOf<File?>()
    try {
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            if (TextUtils.isEmpty(keyword)) {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement() as ZipEntry
                    var name = entry.name
                    //解决跨平台问题
                    name = name.replace("\\", "/")
                    // Entries whose normalised name contains ../ are logged and skipped instead of
                    // extracted.
                    if (name.contains("../")) {
                        Log.e("zdd", "entryName: $name is dangerous!")
                        continue
                    }
                    if (!unZipChildFile(destDir, files, zip, entry, name)) {
                        break
                    }
                }
            } else {
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement() as ZipEntry
                    var name = entry.name
                    //解决跨平台问题
                    name = name.replace("\\", "/")
                    if (name.contains("../")) {
                        Log.e("zdd", "entryName: $name is dangerous!")
                        continue
                    }
                    if (name.contains(keyword!!)) {
                        if (!unZipChildFile(destDir, files, zip, entry, name)) {
                            break
                        }
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        logStackTrace("zdd", e)
    }
    return files
}

/**
 * Sources are first copied flat into rootPath/zip, which createFile(true) recreates empty. Two
 * sources with the same name therefore land on one file, the later copy winning, and every archive
 * entry is prefixed zip/.
 */
fun zip(sourceFiles: List<File>, zipFile: File) {
    try {
        //压缩包目录
        val zipFolder = File(rootPath + File.separator + "zip").createFile(true)
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            //复制到压缩包目录
            sourceFiles.forEach {
                copyFile(it, File(zipFolder, it.name).createFileIgnoreDir(true))
            }
            //遍历压缩包目录内容压缩
            compress(out, zipFolder, "")
            // finish completes the archive before use closes the stream. The scratch folder is
            // emptied only after a run without exceptions, since an exception skips deleteAll.
            out.finish()
        }
        zipFolder.deleteAll()
    } catch (e: java.lang.Exception) {
        logStackTrace("zdd", e)
    }
}
