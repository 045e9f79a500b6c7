/*
 * Provides file helpers: a recursive delete, a create-or-reset step for a path that becomes a file
 * or a directory, and a network cache directory built on that step. The FileUtils object exposes
 * the same three functions for callers that want object-style access.
 */
package app.util2

import android.app.Application
import java.io.File
import java.io.IOException

fun File.deleteRecursively() {
    if (!exists()) {
        return
    }
    if (isDirectory) {
        // Children are removed before the directory itself, because a directory must be empty to
        // be deleted. A null from listFiles skips the children.
        listFiles()?.forEach { file ->
            if (isDirectory) {
                file.deleteRecursively()
            }
            file.delete()
        }
    }
    delete()
}

/**
 * For an existing path with clearWhenExists, a directory is emptied and recreated, and a file is
 * deleted and recreated empty. Without clearing, an existing entry is left as it is. IOExceptions
 * from createNewFile are swallowed.
 */
fun File.ensureExists(clearWhenExists: Boolean): File {
    if (exists()) {
        val wasFile = isFile
        if (clearWhenExists) {
            deleteRecursively()
            if (!wasFile) {
                mkdirs()
            }
        }

        if (wasFile) {
            try {
                createNewFile()
            } catch (e: IOException) {
            }
        }
    } else {
        // A missing path is never a directory, so the dot in its name decides the outcome. For
        // example, "logs" becomes a directory, while "a.txt" gets its parents created and then an
        // empty file.
        if (isDirectory || name.lastIndexOf(".") == -1) {
            mkdirs()
        } else {
            parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }

            try {
                createNewFile()
            } catch (e: IOException) {
            }
        }
    }

    return this
}

/**
 * Uses the app's external files directory, or the internal filesDir when that is null. The result,
 * for example ".../files/network", has no dot, so it is made a directory, and existing contents
 * are kept.
 */
fun getNetworkCacheDir(context: Application): String {
    var dir = context.getExternalFilesDir("")?.absolutePath
    if (dir == null) {
        dir = context.filesDir.absolutePath
    }

    val final = "$dir${File.separator}network"
    return File(final).ensureExists(false).absolutePath
}

object FileUtils {

    fun deleteRecursively(file: File) = file.deleteRecursively()

    fun ensureExists(file: File, clearWhenExists: Boolean): File = file.ensureExists(clearWhenExists)

    fun getNetworkCacheDir(context: Application): String = app.util2.getNetworkCacheDir(context)
}
