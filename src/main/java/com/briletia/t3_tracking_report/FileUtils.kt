/*
 * Holds file helpers used by the crash log. ensureFileOrDir decides between creating a file or a
 * directory by whether the name contains a dot. It can also recreate an existing entry when asked.
 * Read errors are printed and turned into an empty string.
 */
package com.briletia.t3_tracking_report

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

internal object FileUtils {

    fun ensurePath(file: File, clearFile: Boolean): File {
        return ensureFileOrDir(file, clearFile)
    }

    fun readFileString(file: File):String
    {
        return readFileContent(file)
    }

    // 名称含有"."时按文件创建，否则按目录创建
    fun ensureFileOrDir(file: File, deleteOld: Boolean): File {
        if (file.exists()) {
            if (deleteOld) {
                file.delete()
                // Recursing with false recreates the entry once and cannot loop.
                ensureFileOrDir(file, false)
            }
        } else {
            if (file.name.indexOf('.') != -1) {
                // A regular file occupying the parent's path is removed so the directory can be
                // made.
                if (file.parentFile.isFile) {
                    file.parentFile.delete()
                }
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                try {
                    file.createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                file.mkdirs()
            }
        }
        return file
    }

    fun readFileContent(file: File): String {
        return try {
            val reader = BufferedReader(FileReader(file))
            val result = StringBuilder()
            while (true) {
                // readLine strips line terminators, so the lines are joined with no separator.
                val line = reader.readLine() ?: break
                result.append(line)
            }
            reader.close()
            result.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Only Exceptions are swallowed; Errors still propagate.
     */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

}
