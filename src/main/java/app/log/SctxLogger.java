/*
 * Collects SDK log entries and sends them to od_2, to logcat when debug is on, to an hourly local
 * file, and to two upload paths. Each logX method sets a level on a ForbidResult. dispatchLog then
 * stamps it, turns it into JSON and hands it to od_2, and buffers it while any debug switch is on.
 * Every 50 buffered entries are flushed to uploadLogs and writeJsonLogs on the thread pool.
 * uploadLogFiles separately sends files from the od_2 log directory in size-capped batches. All
 * state is static and shared, and initLogger sets appContext, logFileName and the initialized flag
 * that other calls check.
 */
package app.log;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.col._3nslsc.nd_2;
import com.amap.api.col._3nslsc.od_2;
import com.amap.api.col._3nslsc.pg_2;
import com.amap.api.col._3nslsc.qg_2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.map.util.AuthConfig;
import app.map.util.ThreadPool;
import com.amap.sctx.core.c_2;
import com.amap.sctx.log.d_2;
import com.amap.sctx.log.g_2;
import com.amap.sctx.request.tsapiLog.event.b;
import logupload.LogFileUploadRequest;
import logupload.LogUploadRequest;
import config.SdkConfig;
import timesync.ServerTimeRequest;

public final class SctxLogger {
  private static final String TAG = "AMap_SCTX";
  /**
   * Indexed directly by ForbidResult.level, so levels must stay in 0..3: 0 gives "D" and 3 gives
   * "E".
   */
  public static final String[] levelNames = new String[] {"D", "I", "W", "E"};
  public static boolean printErrors = SdkConfig.debugMode;
  public static boolean verbose = printErrors;
  public static Context appContext;
  /**
   * Compared against session.j() in uploadLogFiles: a match uploads on any network.
   */
  public static String typeFilter = "ALL";
  /**
   * A match with session.j() uploads only when the active network type is 1.
   */
  public static String networkFilter = "WIFI";
  /**
   * Set while a file upload task runs, so a second uploadLogFiles call returns at once; cleared
   * when the task ends.
   */
  public static boolean uploading = false;
  /**
   * Counts upload passes in the current uploadLogFiles run and is compared against the chunk
   * estimate; reset to 0 afterwards.
   */
  public static int retryCount;
  /**
   * Running byte total of the files gathered by collectFiles; it feeds the chunk estimate and is
   * reset after each run.
   */
  public static long totalSize;
  /**
   * Per-batch byte budget for readBatch; a batch stops after the file that pushes it past this
   * value.
   */
  public static long maxUploadBytes = 327680L;
  public static b serverConfig = null;
  public static volatile boolean debugEnabled = false;
  public static volatile boolean traceEnabled = false;
  public static volatile boolean debugActive = false;
  public static boolean initialized = false;
  public static String logFileName = null;
  public static boolean alwaysUpload = false;
  public static String initMessage = "线上环境!";
  public static volatile d_2 config = new d_2();
  public static volatile long serverTimeBase = -1L;
  /**
   * Entries collected by bufferDebugLog until 50 are reached; guarded by bufferLock.
   */
  public static List<JSONObject> pendingLogs = Collections.synchronizedList(new ArrayList<JSONObject>(64));
  /**
   * Entries from failed tsapi uploads, kept for the next uploadLogs call; guarded by uploadLock
   * and trimmed at 200.
   */
  public static List<JSONObject> uploadQueue = Collections.synchronizedList(new ArrayList<JSONObject>(256));
  public static Object bufferLock = new Object();
  /**
   * Must stay sorted ascending because uploadLogs finds codes with Arrays.binarySearch; a code
   * found here means a failed upload is not kept for retry.
   */
  public static final int[] ignorableErrorCodes = {10024, 20000, 20007};
  public static Object uploadLock = new Object();

  /**
   * Runs on the thread pool, so it returns before the request finishes; a null context does
   * nothing.
   */
  public static void syncServerTime(Context context, final boolean isDriver) {
    if (context == null) return;
    appContext = context;
    ThreadPool.getInstance().execute(new Runnable() {

      public void run() {
        ForbidResult forbidResult = ForbidResult.create(null, new ForbidErrorInfo(false, "SDKLog", "syncServerTime"));
        StringBuilder sb = new StringBuilder();
        sb.append("同步服务器时间");
        try {
          ServerTimeRequest request = new ServerTimeRequest(context, isDriver);
          b response = (b) request.execute();

          // The response is stored even when it fails, so setupDebugAndTrace and uploadLogs see
          // its i and j flags either way.
          SctxLogger.setServerConfig(response);
          // A d of 0 or 10000 counts as success; any other value is logged as a warning and the
          // time is not set.
          if (response.d != 0 && response.d != 10000) {
            sb.append(", 失败！！！错误码：" + response.d);
            SctxLogger.logWarn(isDriver, sb.toString(), forbidResult);
          } else {
            sb.append(", 成功。");
            sb.append("serTs:").append(response.h);
            // Only the first accepted server time takes effect, because setServerTimeBase ignores
            // later calls once a base exists.
            SctxLogger.setServerTime(response.h);

            if (response.i) {
              sb.append(", 下发debug信息:").append(response.j);
              SctxLogger.setDebugActive(response.j);
            } else {
              sb.append(", 不包含debug信息。");
            }
            SctxLogger.logDebug(isDriver, sb.toString(), forbidResult);
          }
          // Makes sure applyConfig gets a value, since it returns early on null.
          if (SctxLogger.getConfig() == null) {
            SctxLogger.setConfig(new d_2());
          }

          SctxLogger.applyConfig(context, SctxLogger.getConfig(), isDriver);
        } catch (Throwable ex) {
          sb.append(",出现异常！！！");
          SctxLogger.logWarn(isDriver, sb.toString(), forbidResult);
          return;
        }
      }
    });
  }

  /**
   * Recurses into every directory the filter lets through and adds its regular files, skipping any
   * whose name contains "journal". Each added file's length is added to the static totalSize, so
   * callers must reset it between runs.
   */
  public static void collectFiles(File dir, FileAgeFilter filter, List<File> files) {
    for (File file : dir.listFiles(filter)) {
      if (file.isDirectory()) {
        collectFiles(file, filter, files);
      }
      if (file.isFile() && !file.getName().contains("journal")) {
        files.add(file);
        totalSize += file.length();
      }

    }
  }

  public static void writeJsonLogs(final List<JSONObject> logs) {
    try {
      // Continues only when both debugEnabled and traceEnabled are on, or when SdkConfig.debugMode
      // is on.
      if (!debugEnabled || !traceEnabled) if (!SdkConfig.debugMode) return;

      ThreadPool.getInstance().execute(new Runnable() {
        public void run() {
          try {
            StringBuilder sb = new StringBuilder();

            for (JSONObject log : logs) {
              // Each line starts with the entry's own devicets time when present, otherwise the
              // time of writing, then the JSON and CRLF.
              if (log.has("devicets"))
                sb.append(AuthConfig.formatDate(log.optLong("devicets"), "yyyy-MM-dd HH:mm:ss:SSS"));
              else {
                sb.append(AuthConfig.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
              }
              sb.append(" ");
              sb.append(log);
              sb.append("\r\n");
            }
            SctxLogger.writeLogLine(sb.toString());
          } catch (Throwable ex) {
            if (SctxLogger.printErrors) ex.printStackTrace();
          }
        }
      });
    }
    catch (Throwable ex) {
      if (printErrors) ex.printStackTrace();
    }
  }

  public static void logInfo(boolean isDriver, String content, ForbidResult forbidResult) {
    // The level is written into the caller's ForbidResult, so reusing one object across calls
    // overwrites it.
    forbidResult.level = 1;
    dispatchLog(isDriver, content, forbidResult, null);
  }

  /**
   * Fills in server time, device time, role and content, then serializes. Level 3 goes through
   * nd_2.f and other levels through nd_2.b, each wrapped as {"content": json}. The entry is then
   * printed and buffered. Any exception is swallowed, so logging never throws to the caller.
   */
  public static void dispatchLog(boolean isDriver, String content, ForbidResult forbidResult, Throwable throwable) {
    if (forbidResult == null) return;
    if (forbidResult.info == null) return;
    try {
      forbidResult.serverTime = currentServerTime();
      forbidResult.deviceTime = System.currentTimeMillis();
      forbidResult.isDriver = isDriver;
      forbidResult.info.content = content;
      JSONObject json = forbidResult.toJson();
      if (forbidResult.level == 3) {
        od_2.c(AuthConfig.getSdkInfo()).i(nd_2.f(forbidResult.type, wrapContent(json)));

        // For errors, an empty message is filled from the throwable before its module and action
        // are passed to he_2.r.
        if ((throwable != null) && (forbidResult.info instanceof ForbidErrorInfo)) {
          if (TextUtils.isEmpty(((ForbidErrorInfo)forbidResult.info).getMessage())) {
            ((ForbidErrorInfo)forbidResult.info).setMessage(throwable.getMessage());
          }
          he_2.r(throwable, ((ForbidErrorInfo)forbidResult.info).module, ((ForbidErrorInfo)forbidResult.info).action);
        }
      } else {
        od_2.c(AuthConfig.getSdkInfo()).i(nd_2.b(forbidResult.type, wrapContent(json)));
      }
      printToLogcat(forbidResult, throwable);
      bufferDebugLog(json, isDriver);
    } catch (Throwable ex) {
    }
  }

  public static void bufferDebugLog(final JSONObject json, final boolean isDriver) {
    // Buffering happens only while debugActive, debugEnabled or SdkConfig.debugMode is set;
    // otherwise entries reach od_2 alone.
    if (!debugActive && !debugEnabled && !SdkConfig.debugMode) return;

    synchronized (bufferLock) {
      if (pendingLogs == null)
        pendingLogs = Collections.synchronizedList(new ArrayList<JSONObject>(64));


      pendingLogs.add(json);

      // The 50th entry triggers a flush while bufferLock is still held, so no entry can land
      // between the copy and the clear.
      if (pendingLogs.size() >= 50) {
        flushDebugBuffer(isDriver);
      }
    }
  }

  public static void flushDebugBuffer(final boolean isDriver) {
    synchronized (bufferLock) {
      if ((pendingLogs != null) && (pendingLogs.size() > 0)) {
        // A copy is needed because both consumers run later on the thread pool while pendingLogs
        // is cleared right after.
        List buffer = new ArrayList<JSONObject>(64);
        buffer.addAll(pendingLogs);
        uploadLogs(buffer, isDriver);
        writeJsonLogs(buffer);
        pendingLogs.clear();
      }
    }
  }

  public static void printToLogcat(ForbidResult r, Throwable throwable) {
    if (debugEnabled || SdkConfig.debugMode) {
      StringBuilder sb = new StringBuilder();
      // Builds "[I][Driver][type]content", for example; verbose adds the full JSON after ",
      // origin:".
      sb.append("[").append(levelNames[(r).level]).append("]");
      sb.append("[").append(r.isDriver ? "Driver" : "Passenger").append("]");
      sb.append("[").append(r.type).append("]");
      sb.append(r.info.content);
      if (verbose) sb.append(", origin:").append(r.toJson());
      // Levels 0 to 3 map to Log.d, i, w and e; any other level prints nothing.
      int priority = r.level;
      if (priority == 0) {
        Log.d(TAG, sb.toString(), throwable);
      } else if (priority == 1) {
        Log.i(TAG, sb.toString(), throwable);
      } else if (priority == 2) {
        Log.w(TAG, sb.toString(), throwable);
      } else if (priority == 3) {
        Log.e(TAG, sb.toString(), throwable);
      }
    }
  }

  public static void logDebug(boolean isDriver, String content, ForbidResult forbidResult) {
    forbidResult.level = 0;
    dispatchLog(isDriver, content, forbidResult, null);
  }

  public static void logWarn(boolean isDriver, String content, ForbidResult forbidResult) {
    forbidResult.level = 2;
    dispatchLog(isDriver, content, forbidResult, null);
  }

  public static void logError(boolean isDriver, String content, ForbidResult forbidResult, Throwable throwable) {
    forbidResult.level = 3;
    dispatchLog(isDriver, content, forbidResult, throwable);
  }

  public static void writeLogLine(String log) {
    writeToFile(log);
  }

  /**
   * Does nothing unless AuthConfig.isLogFileEnabled() is true. It appends the text as UTF-8 to
   * "sctx_info_log_" plus logFileName in the log directory, creating directory and file when
   * missing.
   */
  public static void writeToFile(String log) {
    if (!AuthConfig.isLogFileEnabled()) return;

    String filename = "sctx_info_log_" + logFileName;
    StringBuilder fullPath = new StringBuilder();
    // The directory and file name are joined with no separator, so getLogDirPath must supply its
    // own trailing one.
    fullPath.append(AuthConfig.getLogDirPath());
    fullPath.append(filename);
    String fullName = fullPath.toString();

    File logFile = new File(fullName);
    File parentDir = logFile.getParentFile();

    if (!parentDir.exists() && !parentDir.mkdirs()) return;

    DataOutputStream outputStream = null;
    FileOutputStream fileOutputStream = null;
    try {
      // The same builder is emptied and reused to hold the text to write.
      fullPath.delete(0, fullPath.length());
      if (logFile.exists() || logFile.createNewFile()) {
        fullPath.append(log);
        String path = fullPath.toString();
        // The true flag opens in append mode, so every call adds to the end of the hour's file.
        fileOutputStream = new FileOutputStream(fullName, true);
        outputStream = new DataOutputStream(fileOutputStream);
        outputStream.write(path.getBytes("UTF-8"));
      }

    }
    catch (Throwable writeError)
    {
      writeError.printStackTrace();
    }
    finally {
      // Closing happens in finally so the streams are released even when the write throws.
      if (outputStream != null) {
        try {
          outputStream.flush();
          outputStream.close();
        } catch (Throwable e2) {
          if (printErrors)
            e2.printStackTrace();
        }
      }
      if (fileOutputStream != null) {
        try {
          fileOutputStream.flush();
          fileOutputStream.close();
        } catch (Throwable e2) {
          if (printErrors)
            e2.printStackTrace();
        }
      }
    }
    fullPath.delete(0, fullPath.length());
  }

  public static void initLogger(Context context, boolean isDriver) {
    if (context == null) return;
    try
    {
      appContext = context;
      // The file name changes each hour, e.g. "2024010109.log" then "2024010110.log", but only
      // when initLogger is called again.
      String date = AuthConfig.formatDate(System.currentTimeMillis(), "yyyyMMddHH");
      String filename = date + ".log";
      if ((TextUtils.isEmpty(logFileName)) || (!filename.equals(logFileName))) {
        logFileName = filename;
      }

      // The rest runs once until disableLogging clears the flag. Each of the four od_2 flags is
      // forced on by any debug switch, and config keys from l() are split on "&".
      if (!initialized) {
        d_2 cfg = AuthConfig.getLogConfig(context, isDriver);
        if (cfg == null) {
          cfg = new d_2();
        }
        config = cfg;
        alwaysUpload = cfg.n();
        List suppressList = splitParams(cfg.l());

        he_2.g(context, AuthConfig.getSdkInfo());
        od_2.c(AuthConfig.getSdkInfo()).h(context, cfg.c() || debugActive || debugEnabled || SdkConfig.debugMode, cfg.g() || debugActive || debugEnabled || SdkConfig.debugMode, cfg.i() || debugActive || debugEnabled || SdkConfig.debugMode, cfg.k() || debugActive || debugEnabled || SdkConfig.debugMode, suppressList);

        logDebug(isDriver, initMessage, ForbidResult.create(null, new ForbidErrorInfo(false, "SDKLog", "init")));
        // Set before syncServerTime so the applyConfig it triggers skips its own first-time od_2
        // setup.
        initialized = true;

        syncServerTime(context, isDriver);
      }
    }
    catch (Throwable e) {
      if (printErrors) e.printStackTrace();
    }
  }

  public static void disableLogging(boolean isDriver)
  {
    try {
      // Without initLogger or applyConfig having run first this is a no-op.
      if (!initialized) return;

      od_2.c(AuthConfig.getSdkInfo()).e();

      // updateUploadSwitch runs here while initialized is still true; the finally clears the flag
      // only afterwards, since that method returns early when it is false.
      if ((alwaysUpload) || (debugActive) || (debugEnabled))
        updateUploadSwitch(true);
      else {
        od_2.c(AuthConfig.getSdkInfo()).o();
      }

      // Flushing last sends any remaining buffered entries before logging is marked off.
      flushDebugBuffer(isDriver);
    } catch (Throwable e) {
      if (printErrors) e.printStackTrace();
    }
    finally
    {
      initialized = false;
    }
  }

  public static void uploadLogFiles(g_2 session, final boolean isDriver, UploadCallback callback) {
    // Only one upload run at a time; the flag is cleared by the task's reset calls or by the skip
    // path below.
    if (uploading) return;

    NetworkInfo networkInfo = AuthConfig.getNetworkInfo(appContext);
    int networkType = networkInfo != null ? networkInfo.getType() : -1;

    // "ALL" uploads on any network, "WIFI" only when connected to Wi-Fi
    if ((typeFilter.equalsIgnoreCase(session.j())) || ((networkFilter.equalsIgnoreCase(session.j())) && 1 == networkType)) {
      uploading = true;

      final g_2 session1 = session;

      final UploadCallback callback1 = callback;
      pg_2.i().f(new qg_2() {

        // Gathers files from the od_2 log directory whose last-modified time falls between
        // session1.d() and session1.i(). It then uploads them batch by batch and reports through
        // exactly one callback.
        public void runTask() {
          try {
            ArrayList allPaths = new ArrayList<File>(16);
            List logFiles;
            String logDir = od_2.c(AuthConfig.getSdkInfo()).r();

            File dir = new File(logDir);
            if ((dir.exists()) && (dir.isDirectory()))
              SctxLogger.collectLogFiles(dir, new SctxLogger.FileAgeFilter(session1.d(), session1.i()), allPaths);

            logFiles = allPaths;
            if (logFiles.size() != 0) {
              // Estimates the number of passes, e.g. 700000 bytes with a 327680 budget gives 1 + 2
              // = 3.
              long totalChunks = 1L + SctxLogger.getTotalSize() / SctxLogger.getMaxUploadBytes();

              Pair state = new Pair(0, null);
              do
              {
                SctxLogger.incrementRetryCount();
                // The Pair carries the index of the next unsent file from one pass to the next.
                Pair result = SctxLogger.tryUploadBatch((ArrayList)logFiles, state, isDriver);
                boolean success = ((Boolean)result.first).booleanValue();
                state = new Pair<Object, Object>((Integer)result.second, null);
                if (!success)
                {
                  callback1.onFailure();
                  break;
                }
                // Files remain, so the loop goes on until the pass count reaches totalChunks; an
                // upload that has not ended by then reports no callback.
                if (((Integer)result.second).intValue() < logFiles.size()) continue;
                callback1.onComplete();
                break;
              }
              while (SctxLogger.getRetryCount() < totalChunks);
            } else {
              callback1.onNoFiles();
            }
          } catch (Throwable ex) {
            try { callback1.onFailure(); } finally {
              SctxLogger.resetUploading();
              SctxLogger.resetRetryCount();
              SctxLogger.resetTotalSize();
            }
          }
          SctxLogger.resetUploading();
          SctxLogger.resetRetryCount();
          SctxLogger.resetTotalSize();
        }
      });
      return; }
    // Not on an allowed network: counters are cleared and the caller is told the upload was
    // skipped.
    uploading = false;
    retryCount = 0;
    totalSize = 0L;
    callback.onSkipped();
  }

  public static void collectLogFiles(File dir, FileAgeFilter filter, List files) {
    collectFiles(dir, filter, files);
  }

  public static void setupDebugAndTrace(boolean isDriver, boolean enableDebug, boolean enableTrace)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("设置是否开启debug模式:" + String.valueOf(enableDebug));
    // debugActive follows the local switch unless the server config has flag i set, in which case
    // the server's j value wins.
    debugEnabled = enableDebug;
    traceEnabled = enableTrace;
    debugActive = enableDebug;
    if (serverConfig != null) {
      if (serverConfig.i) {
        debugActive = serverConfig.j;
        sb.append(", 服务已经下发了debug开关：").append(serverConfig.j).append(", 是否上传按照服务端下发的执行");
      }
    }
    // The new switches are pushed into od_2 only when a context is known; before that they take
    // effect at the next initLogger or applyConfig.
    if (appContext != null) {
      if (config == null) {
        config = new d_2();
      }
      applyConfig(appContext, config, isDriver);
    }

    logInfo(isDriver, sb.toString(), ForbidResult.create(null, new ForbidErrorInfo(false, "SDKLog", "setDebugEnabled")));
  }

  public static boolean setDebugActive(boolean debugActive)
  {
    SctxLogger.debugActive = debugActive;
    return debugActive;
  }

  public static boolean isDebugActive() {
    return debugActive;
  }

  public static b setServerConfig(b serverConfig)
  {
    SctxLogger.serverConfig = serverConfig;
    return serverConfig;
  }

  public static b getServerConfig() {
    return serverConfig;
  }

  /**
   * Sends the text in one request; a d of 0 or 10000 counts as success, and request errors arrive
   * as c_2.
   */
  public static boolean uploadString(String filesText, boolean isDriver) throws c_2
  {
    LogFileUploadRequest logUploadRequest = new LogFileUploadRequest(appContext, isDriver);
    logUploadRequest.setContent(filesText);
    com.amap.sctx.request.tsapiLog.upload.b result = (com.amap.sctx.request.tsapiLog.upload.b)logUploadRequest.execute();
    return (result.d == 0) || (result.d == 10000);
  }

  public static byte[] readFileBytes(File file) {
    FileInputStream inputStream = null;
    byte[] bytes = new byte[0];
    try {
      inputStream = new FileInputStream(file);
      // The array is sized from available() and filled by one read call. On any error it returns
      // the bytes read so far, or an empty array if the open failed.
      int size = inputStream.available();
      bytes = new byte[size];
      inputStream.read(bytes);
    } catch (Throwable ex) {
      try {
        he_2.r(ex, "lse", "rl");
      } finally {
        if (inputStream != null)
          try {
            inputStream.close();
          } catch (Throwable ex2) {
            ex2.printStackTrace();
          }
      }
      return bytes;
    }
    try {
      inputStream.close();
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
    return bytes;
  }

  public static Pair tryUploadBatch(ArrayList files, Pair lastSegment, boolean isDriver) throws c_2 {
    return uploadBatch(files, lastSegment, isDriver);
  }

  public static Pair<Boolean, Integer> uploadBatch(ArrayList<File> files, Pair lastSegment, boolean isDriver) throws c_2 {
    // An empty batch text means no request and a false result, which makes uploadLogFiles call
    // onFailure.
    Pair batch = readBatch(files, lastSegment);
    int endIndex = ((Integer)batch.first).intValue();
    String text = (String)batch.second;
    boolean success = false;
    if (!TextUtils.isEmpty(text))
      success = uploadString(text, isDriver);
    return new Pair<Boolean, Integer>(Boolean.valueOf(success), Integer.valueOf(endIndex));
  }

  // Concatenates files from the given index until the byte budget is exceeded; returns the next index and the text.
  public static Pair readBatch(List<File> files, Pair lastSegment) {
    StringBuffer sb = new StringBuffer();
    int index = ((Integer)lastSegment.first).intValue();
    int maxIndex = files.size();
    int bytesRead = 0;
    try {
      // The file that crosses the budget is still included. Files of 200000, 200000 and 50000
      // bytes give a first batch of two files (400000 > 327680) and return index 2.
      while (index < maxIndex) {
        byte[] data = readFileBytes(files.get(index));
        // Bytes are decoded with the platform default charset.
        sb.append(new String(data));
        bytesRead += data.length;
        index++;
        if (bytesRead > maxUploadBytes)
          break;
      }
      return new Pair<Integer, String>(Integer.valueOf(index), sb.toString());
    }
    catch (Throwable ex) {
      he_2.r(ex, "leg", "gCo");
      // On error the old segment is returned, so the caller's next pass starts again from the same
      // index.
      return lastSegment;
    }
  }

  /**
   * Returns null when JSON building throws.
   */
  public static String wrapContent(JSONObject json) {
    try {
      JSONObject wrapper = new JSONObject();
      wrapper.put("content", json);
      return wrapper.toString();
    } catch (Throwable ex) {
      return null;
    }
  }

  public static void uploadLogs(final List<JSONObject> logs, final boolean isDriver)
  {
    ThreadPool.getInstance().execute(new Runnable()
    {
      public void run() {
        // With no server config, or one without flag i, upload needs debugActive or
        // SdkConfig.debugMode; with flag i set, debugActive alone decides.
        boolean serverEnable = true;

        boolean debugEnableOrNotDriver = SctxLogger.isDebugActive();
        if ((SctxLogger.getServerConfig() == null) || (!SctxLogger.getServerConfig().i)) {
          serverEnable = (debugEnableOrNotDriver) || (SdkConfig.debugMode);
        } else {
          serverEnable = debugEnableOrNotDriver;
        }

        if ((SctxLogger.getAppContext() != null) && (serverEnable)) {
          List uploadLogs = new ArrayList<JSONObject>(128);
          synchronized (SctxLogger.getUploadLock())
          {
            // Logs kept from earlier failures are sent ahead of the new ones in the same request.
            if ((SctxLogger.getUploadQueue() != null) && (SctxLogger.getUploadQueue().size() > 0))
            {
              uploadLogs.addAll(SctxLogger.getUploadQueue());
              SctxLogger.getUploadQueue().clear();
            }
            uploadLogs.addAll(logs);
          }

          ForbidErrorInfo info = new ForbidErrorInfo(false, "SDKLog", "uploadLog2TsApi");
          ForbidResult forbidResult = ForbidResult.create(null, info);
          StringBuilder sb = new StringBuilder();
          sb.append("上传日志到tsapi");
          boolean saveForRetry = false;
          try
          {
            SctxLogger.logInfo(isDriver, "上传日志到tsapi", ForbidResult.create(null, info));
            LogUploadRequest uploadRequest = new LogUploadRequest(SctxLogger.getAppContext(), isDriver, uploadLogs);

            com.amap.sctx.request.tsapiLog.upload.d_2 resp = (com.amap.sctx.request.tsapiLog.upload.d_2)uploadRequest.execute();
            if ((resp.d != 0) && (resp.d != 10000)) {
              sb.append(",失败！错误码: " + resp.d);

              // Codes in the ignorable list are dropped; any other failure code keeps the batch
              // for retry.
              int foundPos = Arrays.binarySearch(SctxLogger.getIgnorableErrorCodes(), resp.d);
              if ((foundPos >= 0) && (foundPos < SctxLogger.getIgnorableErrorCodes().length)) {
                sb.append(",属于不需要重新上传错误码，不进行重新上传！");
              }
              else {
                saveForRetry = true;
                sb.append(",记录到内存等待下次重新上传！");
              }
              SctxLogger.logWarn(isDriver, sb.toString(), forbidResult);
            } else {
              sb.append(", 成功。");
              SctxLogger.logDebug(isDriver, sb.toString(), forbidResult);
              // On success the finally still runs, with saveForRetry false, so the batch is only
              // cleared.
              return;
            }
          }
          catch (Throwable ex1) {
            // A thrown request also keeps the batch; the return below still passes through the
            // finally that stores it.
            saveForRetry = true;
            sb.append(", 出现异常:" + ex1.getMessage());
            SctxLogger.logError(isDriver, sb.toString(), forbidResult, ex1);

            return;
          } finally {
            if (saveForRetry)
              synchronized (SctxLogger.getUploadLock()) {
                if (SctxLogger.getUploadQueue() == null) {
                  SctxLogger.setUploadQueue(Collections.synchronizedList(new ArrayList<JSONObject>(256)));
                }

                // Once 200 entries are queued, only indices 49 to size-2 are kept: 200 entries
                // become 150 before the new batch is added.
                if (SctxLogger.getUploadQueue().size() >= 200) {
                  SctxLogger.setUploadQueue(SctxLogger.getUploadQueue().subList(49, SctxLogger.getUploadQueue().size() - 1));
                }

                SctxLogger.getUploadQueue().addAll(uploadLogs);
              }
            uploadLogs.clear();
          }
          return;
        }
        // Reached when appContext is null or the switches above forbid upload.
        SctxLogger.logInfo(isDriver, "context 为null或者不允许上传到服务，不执行操作", ForbidResult.create(null, new ForbidErrorInfo(false, "SDKLog", "tryUploadLog")));
      }
    });
  }

  // Server-aligned time once a server timestamp is known, otherwise the device clock.
  public static synchronized long currentServerTime() {
    return serverTimeBase > 0L ? serverTimeBase + AuthConfig.elapsedRealtime() : System.currentTimeMillis();
  }

  public static d_2 getConfig()
  {
    return config;
  }

  public static d_2 setConfig(d_2 config)
  {
    SctxLogger.config = config;
    return config;
  }

  /**
   * Splits on "&", so "a&b" gives [a, b]; an empty or null string gives null rather than an empty
   * list.
   */
  public static List<String> splitParams(String content) {
    if (TextUtils.isEmpty(content)) return null;
    List list = new ArrayList();
    String[] parts = content.split("&");
    for (String part : parts) list.add(part);
    return list;
  }

  /**
   * Stores server time minus AuthConfig.elapsedRealtime(), so currentServerTime adds it back. For
   * example, server time 1000000 with elapsed 400 gives a base of 999600; later at elapsed 1400
   * the result is 1001000.
   */
  public static synchronized void setServerTimeBase(long serverTime) {
    try {
      // The first base wins; later server times are ignored.
      if (serverTimeBase > 0L) return;
      long toSubtract = AuthConfig.elapsedRealtime();
      long adjustedBase = serverTime - toSubtract;
      // A negative difference, or any exception, falls back to the device clock as the base.
      serverTimeBase = (adjustedBase < 0L ? System.currentTimeMillis() : adjustedBase);
    } catch (Throwable ex) {
      serverTimeBase = System.currentTimeMillis();
    }
  }

  public static void setServerTime(long serverTime) {
    setServerTimeBase(serverTime);
  }

  public static void updateUploadSwitch(boolean enable)
  {
    // Before initialization the switch change is dropped.
    if (!initialized) return;
    od_2.c(AuthConfig.getSdkInfo()).k(enable);
  }

  /**
   * Stores cfg and, the first time, runs od_2.g setup and marks the logger initialized. It then
   * pushes the four cfg flags, each forced on by any debug switch, with the split l() list to
   * od_2. A null cfg changes nothing.
   */
  public static void applyConfig(Context context, d_2 cfg, boolean isDriver) {
    if (cfg == null) return;
    try {
      config = cfg;
      if (!initialized) {
        od_2.c(AuthConfig.getSdkInfo()).g(context);
        initialized = true;
      }

      if (verbose) {
        StringBuilder sb = new StringBuilder();
        sb.append("更新日志参数");
        if (printErrors) sb.append("，参数值：").append(cfg.toString());

        logDebug(isDriver, sb.toString(), ForbidResult.create(null, new ForbidErrorInfo(false, "SDKLog", "updateConfigByCloud")));
      }

      boolean debugSwitch = (debugActive) || (debugEnabled) || (SdkConfig.debugMode);
      // alwaysUpload includes the debug switches, but the upload switch below is set from cfg.n()
      // alone.
      alwaysUpload = ((cfg.n()) || (debugSwitch));

      List suppressList = splitParams(cfg.l());
      od_2.c(AuthConfig.getSdkInfo()).l(cfg.c() || debugSwitch, cfg.g() || debugSwitch, cfg.i() || debugSwitch, cfg.k() || debugSwitch, suppressList);

      updateUploadSwitch(cfg.n());
    } catch (Throwable ex) {
      if (printErrors) ex.printStackTrace();
    }
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static Object getUploadLock() {
    return uploadLock;
  }

  public static List getUploadQueue() {
    return uploadQueue;
  }

  public static List setUploadQueue(List queue) {
    uploadQueue = queue;
    return queue;
  }

  public static int[] getIgnorableErrorCodes() {
    return ignorableErrorCodes;
  }

  public static long getTotalSize() {
    return totalSize;
  }

  public static long getMaxUploadBytes() {
    return maxUploadBytes;
  }

  public static int incrementRetryCount() {
    // Returns the value before the increment.
    return retryCount++;
  }

  public static int getRetryCount() {
    return retryCount;
  }

  public static boolean resetUploading() {
    uploading = false;
    return false;
  }

  public static int resetRetryCount() {
    retryCount = 0;
    return 0;
  }

  public static long resetTotalSize() {
    totalSize = 0L;
    return 0L;
  }

  // Accepts directories and files modified strictly between the two timestamps.
  public static final class FileAgeFilter implements FileFilter
  {
    public long minModified;
    public long maxModified;

    public FileAgeFilter(long startMs, long endMs) {
      this.minModified = startMs;
      this.maxModified = endMs;
    }

    @Override
    public final boolean accept(File file) {
      // Directories are always accepted so collectFiles can descend into them. Files need a time
      // strictly between the bounds, so a file stamped exactly at either bound is left out.
      long lastModified = file.lastModified();
      if (file.isDirectory()) return true;
      return (file.isFile()) && (lastModified > this.minModified) && (lastModified < this.maxModified);
    }
  }
}
