/*
 * Replaces the process-wide default uncaught exception handler with one that builds a text crash
 * report from device, app and stack-trace details. The report is logged, passed to every
 * registered callback and written to a file named after the current date-time, while a toast is
 * shown on a separate thread. The process is then killed. install must run before any crash is to
 * be caught, and it keeps the previous default handler, which is called only when AppManager
 * counts zero activities.
 */
package app.crash

import android.os.Build
import android.os.Looper
import android.os.Process
import android.util.Log
import android.widget.Toast
import com.melberen.common.getContext
import com.melberen.common.utils.AppManager
import com.melberen.common.utils.ScreenUtils2
import com.melberen.common.utils.createIfMissing
import com.melberen.common.utils.generateDeviceIdentification
import com.melberen.common.utils.getCrashLogPath
import com.melberen.common.utils.getCurrentDateTime
import com.melberen.common.utils.getOperatorName
import com.melberen.common.utils.getVersionCode
import com.melberen.common.utils.getVersionName
import com.melberen.common.utils.printByLevel
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import callback.Callback2

object CrashHandler2 : Thread.UncaughtExceptionHandler {
    /**
     * Set by install to whatever handler was the default before; null if there was none or install
     * never ran.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Insertion-ordered, so callbacks run in the order they were added, and an equal callback
     * added twice runs only once.
     */
    private val callbacks: LinkedHashSet<Callback2<String>> = LinkedHashSet()
    /**
     * Runs on an executor thread that has no looper, so prepare is needed before showing the
     * toast; loop then blocks that thread until the process is killed.
     */
    private fun showCrashToast() {
        Looper.prepare()
        Toast.makeText(getContext(), "很抱歉,程序发生异常,即将退出", Toast.LENGTH_SHORT).show()
        Looper.loop()
    }

    private fun buildCrashReport(ex: Throwable): String {
        var log = ""
        log += "-------------Crash Log Begin-------------\n"
        log += "Phone Id:" + generateDeviceIdentification() + "\n"
        log += "SimOperator:" + getOperatorName() + "\n"
        log += "ScreenWidth:" + ScreenUtils2.getScreenWidth() + "\n"
        log += "ScreenHeight:" + ScreenUtils2.getUsableScreenHeight() + "\n"
        log += "VersionCode:" + getVersionCode() + "\n"
        log += "VersionName:" + getVersionName() + "\n"
        log += "Phone Manufacturer:(" + Build.MANUFACTURER + ")\n"
        log += "Phone System Version:( " + Build.VERSION.RELEASE + ")\n"
        log += "Phone Model:(" + Build.MODEL + ")\n"
        log += Log.getStackTraceString(ex) + "\n"
        log += "-------------Crash Log End-------------\n"
        return log
    }

    private fun writeLogFile(log: String) {
        // The stream is not opened in append mode, so a second crash with the same date-time
        // string overwrites the earlier file.
        val fileName: String = getCurrentDateTime() + ".log"
        val file = File(getCrashLogPath(), fileName).createIfMissing(false)
        FileOutputStream(file).use {
            it.write(log.toByteArray())
        }
    }

    fun addCallback(callback: Callback2<String>){
        callbacks.add(callback)
    }

    fun install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, ex: Throwable) {
        AppManager.getLifecycleCallbacks().unregister()
        val crashInfo = buildCrashReport(ex)
        printByLevel("CrashException", crashInfo)
        Executors.newSingleThreadExecutor().submit { showCrashToast() }
        callbacks.forEach {
            it.onResult(crashInfo)
        }
        writeLogFile(crashInfo)
        // Leave time for the toast before the process goes down.
        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // The previous handler is called only when AppManager counts no activities; otherwise the
        // process is ended here without it.
        if (AppManager.getCount()==0){
            defaultHandler?.uncaughtException(t, ex)
        }
        AppManager.finishAllActivities()

        Process.killProcess(Process.myPid())
        exitProcess(0)
    }


}
