/*
 * Records fatal uncaught exceptions from any thread to a crash log file and reads that log back
 * later. After init installs the object as the default handler, uncaughtException builds a
 * one-line entry with buildCrashLog, writes it through saveCrashToFile, and then hands the
 * exception to the handler that was the default before this one. getCrashFile picks external app
 * storage, or internal files storage when that path is null or empty, and creates the directory
 * and file on demand.
 */
package com.briletia.t3_tracking_report

import android.app.Application
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.text.Charsets
import org.json.JSONObject

object CrashHandler2 : Thread.UncaughtExceptionHandler {

    private lateinit var appContext: Application
    /**
     * Captured when the object is first initialized, which happens before init replaces the
     * default, so it holds the previous handler and the handler chain is preserved.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    fun getCrashFile(): File {
        val filePath = appContext.getExternalFilesDir("")?.absolutePath;
        val storagePath = if (filePath.isNullOrEmpty()) {
            appContext.filesDir.absolutePath
        } else {
            filePath
        }
        // The directory name has no dot, so ensurePath creates it as a directory; the log name
        // below has one, so it is created as an empty file.
        val crashFileDir = FileUtils.ensurePath(
            File(
                "$storagePath${File.separator}t3_trackreport_crash"
            ), false
        )
        val crashFileDirPath = crashFileDir.absolutePath
        return FileUtils.ensurePath(File(crashFileDirPath, "HSCrash.log"), false)
    }

    fun buildCrashLog(e: Throwable): String {
        val ste: StackTraceElement = e.stackTrace[0]
        // Only the top stack frame is recorded, formatted as Class.method(File.kt:42).
        val methodName = ste.run { "$className.$methodName($fileName:$lineNumber)" }
        val logMap = hashMapOf<String, Any>(
            "exception_type_name" to e::class.java.simpleName,
            "reason" to e.localizedMessage,
            "code_name" to methodName
        )
        val jsonObj = JSONObject(logMap)
        val errorType = TrackLogLevel.FATAL
        // Produces one line of the form [abbreviation][timestamp][FATAL_ANDROID] followed by the
        // JSON object.
        return "[${errorType.abbreviation}][${LogWriter.currentTimestamp()}][FATAL_ANDROID]$jsonObj"
    }

    fun init(application: Application) {
        // Must run before getCrashFile(), because appContext is lateinit.
        Thread.setDefaultUncaughtExceptionHandler(this)
        appContext = application
    }

    /// 读取奔溃信息
    fun readCrashInfo(): String {
        return try {
            // A missing log yields an empty string; read failures return an error text instead of
            // throwing.
            var info = if (getCrashFile().exists()) {
                // java.nio.file is only available from API 26; the older path reads line by line
                // and drops line breaks.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    var allBytes = Files.readAllBytes(
                        Paths.get(
                            getCrashFile().path
                        )
                    )

                    val crashStr = String(allBytes, Charsets.UTF_8)
                    crashStr
                } else {
                    FileUtils.readFileString(getCrashFile())
                }
            } else ""
            Log.e("CrashHandler", "readCrashInfo info : $info")
            info
        } catch (e: Exception) {
            Log.e("CrashHandler", "readCrashInfo exception message : ${e.message}")
            "readCrashInfo error:${e.message}"
        }
    }

    /// 写入奔溃信息
    fun saveCrashToFile(log: String) {
        try {
            // The stream is opened without append, so each crash replaces the previous entry and
            // only the latest is kept.
            FileOutputStream(getCrashFile()).use { fos ->
                fos.write(log.toByteArray(Charsets.UTF_8))
            }
        } catch (e: Exception) {
            Log.e("CrashHandler", "saveCrashToFile exception message : ${e.message}")
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val buildCrashLog = buildCrashLog(e)
        Log.e("CrashHandler", "exception message : $buildCrashLog")
        saveCrashToFile(buildCrashLog)
        // 调用系统默认的处理器处理异常
        defaultHandler?.uncaughtException(t, e)
    }

}
