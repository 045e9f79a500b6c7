/*
 * Acts as the default uncaught exception handler once start has run. On a crash it builds a report
 * of device and app details plus the stack trace. It then shows a toast, notifies the registered
 * callbacks, writes the report to a timestamped file and waits two seconds. Finally it finishes
 * all activities and kills the process.
 */
package com.t3.common.exception

import android.os.Build
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.t3.common.getContextGlobal
import com.t3.common.listener.Callback
import com.t3.common.utils.ActivityExt
import com.t3.common.utils.appBackground
import com.t3.common.utils.appVersionCode
import com.t3.common.utils.appVersionName
import com.t3.common.utils.crashPath
import com.t3.common.utils.deviceId
import com.t3.common.utils.simOperatorName
import com.t3.common.utils.createFile
import com.t3.common.utils.currentTime
import com.t3.common.utils.log
import com.t3.common.utils.screenHeight
import com.t3.common.utils.screenWidth
import java.io.File
import java.util.concurrent.Executors
import kotlin.system.exitProcess

/**
 * 拦截全局异常
 */

object CrashException : Thread.UncaughtExceptionHandler {

    /**
     * This is the handler that was installed before start. It is delegated to only when no
     * activity is alive.
     */
    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Insertion-ordered, so callbacks run in registration order and an equal callback is stored
     * once.
     */
    private var mCallback = LinkedHashSet<Callback<String>>()

    fun setCrashExceptionListener(callback: Callback<String>) {
        mCallback.add(callback)
    }

    fun start() {
        // The previous handler is captured before being replaced, so it stays reachable
        // afterwards.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, ex: Throwable) {
        appBackground = true
        ActivityExt.lifecycleCallbacks.appExitByCrash()
        val crashLog = getExceptionInfo(ex)
        log(CrashException::class.java.simpleName, crashLog)
        // A Toast needs a Looper, so a new single-thread executor prepares one and loops while the
        // crashing thread carries on.
        Executors.newSingleThreadExecutor().submit {
            Looper.prepare()
            Toast.makeText(getContextGlobal(), "很抱歉,程序发生异常,即将退出", Toast.LENGTH_SHORT).show()
            Looper.loop()
        }
        mCallback.forEach { it.call(crashLog) }
        saveToSdcard(crashLog)

        try {
            // The pause gives the toast time to appear before the process is killed.
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // The saved handler sees the crash only when no activity is alive. The process is killed
        // either way.
        if (ActivityExt.activityAliveCount == 0) defaultUncaughtExceptionHandler?.uncaughtException(t, ex)
        ActivityExt.finishAllActivity()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    private fun getExceptionInfo(ex: Throwable): String {
        val phoneId = "Phone Id:$deviceId\n"
        val simOperator = "SimOperator:$simOperatorName\n"
        val screenWidthInfo = "ScreenWidth:$screenWidth\n"
        val screenHeightInfo = "ScreenHeight:$screenHeight\n"
        val versionCodeInfo = "VersionCode:$appVersionCode\n"
        val versionNameInfo = "VersionName:$appVersionName\n"
        val phoneFactory = "Phone Manufacturer:(${Build.MANUFACTURER})\n"
        val phoneSystemVersion = "Phone System Version:( ${Build.VERSION.RELEASE})\n"
        val phoneModel = "Phone Model:(${Build.MODEL})\n"

        // The report is a header, nine labelled device and app lines, the full stack trace, then a
        // footer.
        val crashLog = "-------------Crash Log Begin-------------\n" + phoneId + simOperator + screenWidthInfo + screenHeightInfo + versionCodeInfo + versionNameInfo + phoneFactory + phoneSystemVersion + phoneModel + Log.getStackTraceString(ex) + "\n" + "-------------Crash Log End-------------\n"

        return crashLog
    }

    private fun saveToSdcard(log: String) {
        val crashFileName =  "${currentTime}.log"
        // The file is named from currentTime plus ".log" under crashPath.
        val crashLogFile = File(crashPath, crashFileName).createFile(false)

        val fos = crashLogFile.outputStream()
        // `use` closes the stream even if the write throws.
        fos.use { fos.write(log.toByteArray()) }
    }
}
