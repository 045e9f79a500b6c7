/*
 * Connects native Android code to a Flutter engine for event tracking. It uses a method channel
 * for batched events and super properties, and a message channel that signals foreground entry.
 * install must run first: until then, queued events only pile up in logList. Events are posted to
 * the main looper, then funnelled through the synchronized invokeChannel. invokeChannel sends the
 * whole pending batch and clears it. Crash logs cached by CrashHandler2 are reported two seconds
 * after install. release tears the channels and engine down so install can run again.
 */
package com.briletia.t3_tracking_report

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object HSTrackReport {
    private var methodChannel: MethodChannel? = null
    var superProperties = HashMap<String, Any>()

    var baseUrl = ""
    var path = ""

    fun install(
        engine: FlutterEngine,
        context: Application,
        baseUrl: String = "",
        path: String = ""
    ) {
        // Makes install a no-op after the first successful call, until release resets engine to
        // null.
        if (this.engine != null) return

        this.baseUrl = baseUrl
        this.path = path

        this.engine = engine
        this.methodChannel = MethodChannel(this.engine!!.dartExecutor, "track_report_channel")
        this.messageChannel = io.flutter.plugin.common.BasicMessageChannel(
            engine.dartExecutor,
            "track_report_notifyEnterForeground",
            io.flutter.plugin.common.JSONMessageCodec.INSTANCE
        )
        // On each move to the foreground, sends an empty (null) message so the Dart side can
        // react.
        ForegroundCallbacks.register(context) { isForeground ->
            if (isForeground) {
                this.messageChannel?.send(null)
            }
        }

        // 初始化 crash 处理器（Java 异常）
        CrashHandler2.init(context)
        // 上报缓存的 crash 日志（如果有的话）
        mainHandler.postDelayed({
            val cachedLog = CrashHandler2.readCrashInfo()
            this.reportException(cachedLog)
            CrashHandler2.getCrashFile().delete()
        }, 2000)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Expects the keys "tag" and "logMsg" as String and "level" as Int. If any is missing or has
     * another type, the method returns without writing.
     */
    fun logFromMap(map: HashMap<String, Any?>) {
        val name = map["tag"]
        val msg = map["logMsg"]

        // 使用 as? 安全转换，确保类型匹配
        val tag: String = (name as? String) ?: return
        val logMsg: String = (msg as? String) ?: return
        val level: Int = map["level"] as? Int ?: return

        // 写入 xlog
        LogWriter.writeLocalLog(tag, logMsg, LogWriter.toTrackLevelCode(level))
    }

    /**
     * Merges into the existing superProperties rather than replacing them; null keys and null
     * values both become "". The full accumulated map is then sent on the main thread.
     */
    fun registerSuperProperties(properties: Map<String, Any?>?) {
        properties?.forEach { (key, value) ->
            this.superProperties[key ?: ""] = value ?: ""
        }
        mainHandler.post {
            methodChannel?.invokeMethod("registerSuperProperties", this.superProperties)
        }
    }

    fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>?,
        trackMode: TrackMode? = TrackMode.slice
    ) {
        // "burialPoint" is written before the properties, so a property with that key overwrites
        // the event name.
        val burialMap = HashMap<String, Any>()
        burialMap["burialPoint"] = eventName
        properties?.forEach { (key, value) ->
            burialMap[key ?: ""] = value ?: ""
        }
        // With a null trackMode, neither branch matches and the event is dropped.
        if (trackMode == TrackMode.slice) {
            mainHandler.post {
                invokeChannel("commonSlice", burialMap)
            }
        } else if (trackMode == TrackMode.immediately) {
            mainHandler.post {
                invokeChannel("commonImmediately", burialMap)
            }
        }
    }

    val logList = ArrayList<HashMap<String, Any>>()

    fun reportException(logMsg: String?) {
        if (logMsg == null || logMsg.isEmpty()) {
            return
        }
        TrackingReporter.reportWithLevel(
            level = "EXCEPTION",
            logMsg = logMsg,
            sessionId = SessionManager.sessionId,
            scene = "android_exception",
            logType = 5
        )
    }

    /**
     * Synchronized because the callers' posted tasks and other threads share logList. For example,
     * three events queued before install are sent together with the fourth, once a channel exists.
     */
    @Synchronized
    fun invokeChannel(method: String, burialMap: HashMap<String, Any>) {
        logList.add(burialMap)

        if (methodChannel != null) {
            Log.d("trackLog", "report method: $method ,logList size: ${logList.size}" + ",  logMsg: ${burialMap["logMsg"]}, msg: ${burialMap["msg"]} ")
            methodChannel?.invokeMethod(method, logList)
            logList.clear()
        } else {
            // 没有 channel 时，积压超过 200 条就丢弃
            if (logList.size > 200) {
                logList.clear()
            }
        }
    }

    private var engine: FlutterEngine? = null
    private var messageChannel: io.flutter.plugin.common.BasicMessageChannel<Any?>? = null

    /**
     * Setting engine to null lets a later install call take effect.
     */
    fun release() {
        methodChannel = null
        messageChannel = null
        engine?.destroy()
        engine = null
    }
}
