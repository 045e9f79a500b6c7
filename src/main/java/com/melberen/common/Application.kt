/*
 * Keeps a process-wide application context and sets up app-wide services from it. install must run
 * before anything else, because every accessor and helper here reads the context through
 * getContext. install stores the application context, registers lifecycle callbacks, installs the
 * crash handler, prepares the WebView data directories, applies the standard font scale, routes
 * RxJava errors to logging and may start network monitoring. initLog opens Xlog under a
 * per-process log name and, in the main process, deletes expired .xlog files on a background
 * thread.
 */
package com.melberen.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.crash.CrashHandler2
import com.melberen.common.utils.AppConfig2
import com.melberen.common.utils.AppManager
import com.melberen.common.utils.RomUtils
import com.melberen.common.utils.createIfMissing
import com.melberen.common.utils.getCurrentProcessName
import com.melberen.common.utils.getFullLogPath
import com.melberen.common.utils.isMainProcess
import com.melberen.common.utils.logException
import com.melberen.common.utils.isForeground
import com.t3.common.model.FontType
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread

@SuppressLint("StaticFieldLeak")
private var contextHolder: Context? = null
var isDebugEnabled: Boolean = false
    private set
var fontScale = 1.1f
    private set

fun getContext(): Context {
    // Throws until install has stored the context, so every accessor below fails if used earlier.
    return contextHolder ?: throw RuntimeException("install first")
}

val appContext: Context get() = getContext()

fun appContext(): Context = getContext()

val context: Context @JvmName("contextValue") get() = getContext()

/**
 * 非主进程设置 WebView 数据目录后缀，并处理被占用的 webview_data.lock
 */
fun fixWebViewDataDirectory() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        runCatching {
            val processName = getCurrentProcessName()
            // Only non-main processes get a suffix, since WebView data directories cannot be
            // shared between processes.
            if (processName != getContext().packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
            val baseDir = getContext().dataDir.absolutePath
            val processNameSuffix = "_$processName"
            val dirs = arrayListOf<String>().apply {
                add(baseDir + "/app_webview" + processNameSuffix + "/webview_data.lock")
                if (RomUtils.needsHwsWebView()) {
                    add(baseDir + "/app_hws_webview" + processNameSuffix + "/webview_data.lock")
                }
            }
            dirs.forEach {
                val lock = File(it)
                if (lock.exists()) {
                    try {
                        // When another process holds the lock, tryLock yields null and the close
                        // call throws, so the catch branch runs.
                        RandomAccessFile(lock, "rw").channel.tryLock().close()
                    } catch (e: Exception) {
                        lock.createIfMissing(true)
                    }
                }
            }
        }
    }
}

@Suppress("Unused")
@JvmOverloads
fun install(context: Application, netStateMultiProcess: Boolean = false) {
    // Repeat calls are ignored, so the first caller's arguments decide whether network monitoring
    // starts.
    if (contextHolder != null) return
    contextHolder = context.applicationContext
    context.registerActivityLifecycleCallbacks(AppManager.getLifecycleCallbacks())
    CrashHandler2.install()
    fixWebViewDataDirectory()
    // Must follow the assignment of contextHolder, because setFontMode reads getContext.
    setFontMode(FontType.STANDARD)

    RxJavaPlugins.setErrorHandler { logException("default", it) }
    // Outside the main process, monitoring starts only when netStateMultiProcess is true.
    if (netStateMultiProcess || isMainProcess()) AppConfig2.startNetworkMonitor()
}


/**
 * 设置应用字体大小
 *
 * @param mode 字体类型
 */
@Suppress("Unused")
fun setFontMode(mode: FontType) {
    // With a density of 3.0, LARGE gives a scaledDensity of 3.9, while STANDARD and any other type
    // fall back to 1.1.
    fontScale = when (mode) {
        FontType.SMALL -> 1.0f
        FontType.LARGE -> 1.3f
        else -> 1.1f
    }
    // Changes the application's shared display metrics in place.
    getContext().resources.displayMetrics.scaledDensity =
        getContext().resources.displayMetrics.density * fontScale
}

/**
 * 初始化日志
 * [consoleOpen] 是否打印日志到控制台
 * [logTime] 保存时长
 * [logRoot] 日志存储根目录
 * [pubKey] 公钥，可选
 * [logNamePrefix] 日志名称前缀，默认为 Log
 */
@Suppress("Unused")
@JvmOverloads
fun initLog(
    consoleOpen: Boolean,
    logTime: Int = 7,
    logRoot: String = "",
    pubKey: String = "",
    logNamePrefix: String = "Log"
) {
    // Set on every call, whatever consoleOpen is.
    isDebugEnabled = true
    val processName = getCurrentProcessName()
    val logName = if (processName == getContext().packageName) {
        // 主进程中清理过期的日志文件
        thread {
            runCatching {
                val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val path = getFullLogPath(logRoot)
                File(path).createIfMissing(false).listFiles()?.forEach { file ->
                    file.takeIf {
                        it.name.endsWith(".xlog")
                    }?.also {
                        // The text between the first "_" and the first "." must parse as yyyyMMdd;
                        // a parse failure ends the whole cleanup inside runCatching.
                        val fileDateStr = it.name.substring(it.name.indexOf("_") + 1, it.name.indexOf("."))
                        dateFormat.parse(fileDateStr)?.takeIf {
                            // logTime counts days and is converted to milliseconds as a Long; with
                            // the default 7, files older than 604,800,000 ms are deleted.
                            System.currentTimeMillis() - it.time > logTime * (24 * 60 * 60 * 1000L)
                        }?.also {
                            file.delete()
                        }
                    }
                }
            }
        }
        logNamePrefix
    } else {
        if (processName.contains(":")) {
            // A process named "pkg:push" with prefix "Log" gives "Logpush".
            logNamePrefix + processName.substringAfter(":")
        } else {
            processName
        }
    }
    // An empty name, such as an empty prefix in the main process, leaves Xlog unopened.
    if (logName.isNotEmpty()) {
        Xlog.open(true, 1, 0, "${getContext().cacheDir}/xlog", getFullLogPath(logRoot), logName, pubKey)
        Log.setLogImp(Xlog())
        Xlog.setConsoleLogOpen(consoleOpen)
    }
}

/**
 * 处理内存回收回调，界面隐藏时更新应用的前后台状态。
 */
@Suppress("Unused")
fun onTrimMemory(level: Int) {
    // Only the UI-hidden level clears the foreground flag; other levels leave it unchanged.
    if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
        isForeground = false
    }
}
