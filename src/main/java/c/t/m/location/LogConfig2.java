/*
 * Holds global logging switches and sets up file logging. init records the debug flags and level,
 * resolves the log directory, then calls initLogger, which creates the directory, builds a
 * LocalLogger and installs an AndroidLogWriter into LogRouter, or clears the writer when logging
 * is off or no logger was made. The writer then sends each message both to the local logger and to
 * logcat.
 */
package c.t.m.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.map.fusionlocation.LocationLogCallback;

import java.io.File;

public class LogConfig2 {

    public static volatile boolean enabled;
    public static volatile boolean consoleEnabled;
    public static volatile boolean fileEnabled;
    /**
     * Compared with Android Log priorities; AndroidLogWriter drops messages below it.
     */
    public static volatile int minLevel = Log.VERBOSE;
    public static boolean verbose = false;

    private static volatile String logDir;


    public static void init(boolean isDebug, int printLevel, String logDir, LocationLogCallback locationLogCallback) {
        enabled = isDebug;
        consoleEnabled = isDebug;
        fileEnabled = isDebug;
        minLevel = printLevel;

        CryptoHub.setLogCallback(locationLogCallback);
        // Any failure in this block, including inside initLogger, is swallowed, leaving the flags
        // set but the logger possibly unset.
        try {
            // An empty logDir falls back to SDKLOG/tencentMap under the app's external MapEva
            // files directory; otherwise logs go into a txloc subdirectory of the given path.
            if (TextUtils.isEmpty(logDir)) {
                File externalFilesDir = AppContextHolder.getContext().getExternalFilesDir("MapEva");
                File file = new File(externalFilesDir, "/SDKLOG/tencentMap");
                LogConfig2.logDir = file.getAbsolutePath();
            } else {
                LogConfig2.logDir = new File(logDir, "txloc").getAbsolutePath();
            }

            initLogger(AppContextHolder.getContext());
        } catch (Throwable e) {
        }
    }

    private static LocalLogger logger;

    public static LocalLogger getLogger() {
        return logger;
    }

    public static LocalLogger getActiveLogger() {
        return logger;
    }

    public static void initLogger(Context context) {
        // getLogDir must already be non-null, since new File with a null path throws; init sets it
        // before calling here. mkdir creates only the last directory, so its parent has to exist.
        File txloc = new File(getLogDir());
        if (!txloc.exists()) {
            txloc.mkdir();
        }

        if (enabled) {
            if(context == null){
                return;
            }
            LogConfig2.logger = LocalLoggerFactory.create(context,
                    TextUtils.isEmpty(logDir) ? new File(FS.getExternalDir(context, "MapEva"), "/SDKLOG/tencentMap") : new File(getLogDir()));
            // The writer is installed only when a logger exists, so a failed factory call turns
            // routing off.
            if (logger != null) {
                LogRouter.setWriter(new AndroidLogWriter());
            } else {
                LogRouter.setWriter((LogWriter) null);
            }
        } else {
            LogRouter.setWriter((LogWriter) null);
        }
    }

    public static String getLogDir() {
        return logDir;
    }

    public static class AndroidLogWriter implements LogWriter {
        private AndroidLogWriter() {
        }

        @Override
        public void write(int level, String tag, String msg, Throwable t) {
            printLog(level, tag, msg, t);
        }

        private void printLog(int level, String tag, String msg, Throwable t) {
            // Messages whose tag contains GRIND or FLOOR are dropped.
            if(tag.contains("GRIND") || tag.contains("FLOOR")){
            }else if (level >= LogConfig2.minLevel && LogConfig2.getActiveLogger() != null) {
                if (level >= LogConfig2.minLevel && LogConfig2.getActiveLogger() != null) {
                    if (t != null) {
                        // The exception's stack trace is appended before the message goes to the
                        // file logger and to logcat.
                        msg = msg + ". exception: " + Log.getStackTraceString(t);
                    }
                    LogConfig2.getActiveLogger().log(tag, level, msg);
                    Log.println(level, tag, msg);
                }
            }
        }

    }
}
