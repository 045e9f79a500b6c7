package app.crash2

import android.os.Process
import java.io.FileInputStream
import java.nio.charset.Charset

/**
 * Tool methods for Exceptions.
 */
object StackTraces {
    /**
     * Format exception and stack traces as text string.
     */
    @JvmStatic
    @JvmOverloads
    fun format(t: Thread, e: Throwable, layer: Int = 10): String = buildString {
        // A pid whose cmdline cannot be read yields null here, which is printed as the text
        // "null".
        append("Process Name: ${StackTraces.getProcessName(Process.myPid())}\n")
        append("Thread Name: ${t.name}\n")
        append("Back traces starts.\n")

        append("${e}\n")
        // At most layer frames of the top-level throwable only; coerceAtMost keeps the index
        // inside stackTrace, so layer 0 prints just the exception line.
        for(i in 0 until (layer.coerceAtMost(e.stackTrace.size))){
            append("\tat ${e.stackTrace[i]}\n")
        }
        append("Back traces ends.\n")

    }


    /**
     * Same frame limit as format, without the exception line or headers.
     */
    fun getStackFrames(e: Throwable, layer:Int = 10) : List<String> =
        mutableListOf<String>().apply {
            for(i in 0 until (layer.coerceAtMost(e.stackTrace.size))){
                val traceLine = e.stackTrace[i].toString()
                this.add(traceLine)
            }
        }

    /**
     * Get process name by pid
     * @param pid process pid
     * @return process name
     */
    fun getProcessName(pid:Int) : String? {
        var processName : String? = null
        try {
            val stream = FileInputStream("/proc/$pid/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            // cmdline is NUL-terminated; read at most 256 bytes up to the first NUL
            while (true) {
                val read = stream.read()
                if (read <= 0 || len >= 256) {
                    break
                }
                buffer[len] = read.toByte()
                len++
            }
            if(len > 0){
                processName = String(buffer, 0, len, Charset.forName("UTF-8"))
            }
        } catch (ex: Exception) {
            // the process name is optional; ignore read failures
        }

        return processName
    }
}
