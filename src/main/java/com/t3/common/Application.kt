/*
 * Holds the application context and global app settings. install stores the context once and then
 * starts crash handling, WebView data-directory handling, lifecycle callbacks, the standard font
 * scale, network registration and an RxJava error handler. contextGlobal reads the stored context
 * and falls back to com.melberen.common.getContext() when none is stored. setAppFontMode rescales
 * text, setDebugGlobal opens Xlog and prunes old logs, and trimMemory marks the app as
 * backgrounded.
 */
package com.t3.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.t3.common.exception.CrashException
import com.t3.common.model.FontType
import com.t3.common.utils.ActivityExt
import com.t3.common.utils.NetConnectService
import com.t3.common.utils.createFile
import com.t3.common.utils.getCurProcessName
import com.t3.common.utils.getLogPath
import com.t3.common.utils.isHuawei
import com.t3.common.utils.logStackTrace
import com.t3.common.utils.appBackground
import com.t3.common.utils.trackError
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Falls back to the context that com.melberen.common.install keeps; throws until one install has run.
 */
val contextGlobal: Context
    get() {
        // Once install has stored a context, that context wins over the fallback.
        return contextGlobalOrNull ?: com.melberen.common.getContext()
    }

/**
 * The JvmName keeps this from clashing with the property's own getContextGlobal getter on the JVM.
 */
@JvmName("contextGlobalOf")
fun getContextGlobal(): Context = contextGlobal

/**
 * Only install writes this, and it stores the application context, not an activity.
 */
@SuppressLint("StaticFieldLeak")
private var contextGlobalOrNull: Context? = null

/**
 * The default matches FontType.STANDARD; only setAppFontMode changes it.
 */
var appFontScale = 1.1f
    private set

/**
 * PublishedApi lets public inline functions read this. Only setDebugGlobal sets it, and only to
 * true.
 */
@PublishedApi
internal var debugGlobal = false
    private set

/**
 * 解决同一个app中webview跨进程导致的crash，仅在Android 9.0及以上处理。
 */
private fun hookWebViewMultiProcess() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        try {
            val proName = getCurProcessName()
            // The main process keeps the default WebView directory; any other process gets its own
            // name as a suffix.
            if (proName != contextGlobal.packageName) {
                WebView.setDataDirectorySuffix(proName)
            }
            // The suffix is added even for the main process, giving app_webview_<package>.
            val dataDir = contextGlobal.dataDir.absolutePath
            val suffix = "_$proName"
            val lockPathList = arrayListOf<String>().apply {
                add("$dataDir/app_webview$suffix/webview_data.lock")
                if (isHuawei) {
                    add("$dataDir/app_hws_webview$suffix/webview_data.lock")
                }
            }
            for (it in lockPathList) {
                val lockFile = File(it)
                if (lockFile.exists()) {
                    try {
                        // Taking and then releasing the lock checks that the file can be locked. A
                        // held lock makes tryLock return null or throw, and both cases reach the
                        // catch, which recreates the file.
                        RandomAccessFile(lockFile, "rw").channel.tryLock().close()
                    } catch (e: Exception) {
                        //重新新建文件
                        lockFile.createFile(deleteOld = true)
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }
}


fun install(context: Application) {
    // Repeat calls return at once, so callbacks and handlers are registered only once.
    if (contextGlobalOrNull != null) {
        return
    }
    // This is stored before the steps below, because hookWebViewMultiProcess and setAppFontMode
    // read contextGlobal.
    contextGlobalOrNull = context.applicationContext
    CrashException.start()
    hookWebViewMultiProcess()
    context.registerActivityLifecycleCallbacks(ActivityExt.lifecycleCallbacks)
    setAppFontMode(FontType.STANDARD)
    NetConnectService.register()

    // This replaces any earlier global RxJava error handler; errors are tracked and logged under
    // the tag "zdd".
    RxJavaPlugins.setErrorHandler {
        trackError(it)
        logStackTrace("zdd", it)
    }
}

fun setAppFontMode(mode: FontType) {
    // For example, STANDARD on a screen of density 3.0 gives a scaledDensity of 3.3.
    appFontScale = when (mode) {
        FontType.SMALL -> 1.0f
        FontType.STANDARD -> 1.1f
        FontType.LARGE -> 1.3f
    }

    // This writes the shared display metrics, so sp sizes resolved afterwards use the new scale.
    contextGlobal.resources.displayMetrics.scaledDensity =
        appFontScale * contextGlobal.resources.displayMetrics.density
}

@JvmOverloads
fun setDebugGlobal(
    consoleOpen: Boolean,
    logTime: Int = 7,
    logRoot: String = "",
    pubKey: String = ""
) {
    // The flag is set even in processes that end up with no log name.
    debugGlobal = true
    val curProcessName = getCurProcessName()
    val packageName = contextGlobal.packageName
    // The main process logs as "T3" and also prunes logs; the ":T3Server" process logs as
    // "T3Server"; any other process gets an empty name and no Xlog.
    val name = when (curProcessName) {
        packageName -> {
            // Delete xlog files older than logTime days in the background
            thread {
                try {
                    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    val logDir = File(getLogPath(logRoot)).createFile(deleteOld = false)
                    logDir.listFiles()?.forEach { log ->
                        val fileName = log.name
                        if (!fileName.endsWith(".xlog")) {
                            return@forEach
                        }
                        // The text between the first "_" and the first "." is parsed as yyyyMMdd.
                        // A parse exception jumps to the outer catch and ends the sweep.
                        val dateString = log.name.substring(
                            log.name.indexOf("_") + 1,
                            log.name.indexOf(".")
                        )
                        val fileCreateTime = dateFormat.parse(dateString) ?: return@forEach
                        // Long arithmetic avoids Int overflow; the default of 7 days is
                        // 604,800,000 ms.
                        if (System.currentTimeMillis() - fileCreateTime.time > logTime * (24 * 3600 * 1000L)) {
                            log.delete()
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
            "T3"
        }
        "$packageName:T3Server" -> {
            "T3Server"
        }
        else -> {
            ""
        }
    }
    if (name.isNotEmpty()) {
        // Logs are cached under the app cache dir, written to getLogPath(logRoot) with the chosen
        // name prefix, and pubKey is passed through.
        Xlog.open(
            true,
            1,
            0,
            "${contextGlobal.cacheDir}/xlog",
            getLogPath(logRoot),
            name,
            pubKey
        )
        // From here on, Log calls go to Xlog.
        Log.setLogImp(Xlog())
        Xlog.setConsoleLogOpen(consoleOpen)
    }
}


fun trimMemory(level: Int) {
    // Only TRIM_MEMORY_UI_HIDDEN sets the flag; other levels leave it, and nothing here clears it.
    val appIsBackRound = level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
    if (appIsBackRound) {
        appBackground = true
    }
}
