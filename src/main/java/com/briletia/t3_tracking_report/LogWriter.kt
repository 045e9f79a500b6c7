/*
 * Turns log messages into tracking events and local log lines. logBehavior sends a behavior record
 * straight to HSTrackReport under the scene name. reportRemoteLog first writes locally through
 * writeLocalLog, then sends a T3LogMsgModel map under a log-type event name. Both drop null or
 * empty messages. The level helpers turn a numeric level into a TrackLogLevel, an event suffix and
 * a log type, and debugEnabled, set by TrackingReporter2.initWithDebug, gates local writes at
 * level 1.
 */
package com.briletia.t3_tracking_report

import android.text.TextUtils
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

object LogWriter {
    const val DEFAULT_SCENE = "<DRIVER>"

    /**
     * Read by writeLocalLog; while false, level 1 messages are discarded.
     */
    var debugEnabled: Boolean = false

    fun logBehavior(
        scene: String,
        logMsg: String?,
        sessionId: String,
        event: String,
        evs: Map<String, Any?>? = null,
        mode: TrackMode = TrackMode.slice,
        tag: String = ""
    ) {
        // Returning on a null or empty message here is what lets the next lines use logMsg!!
        // without throwing.
        if (TextUtils.isEmpty(logMsg)) return

        val time = currentTimestamp()
        val model = BehavioralMessage(tag, logMsg!!, scene, event, sessionId, time, evs)
        Log.d("HSTrackReport", "行为日志：scene: $scene,event: $event, msg: $logMsg")
        HSTrackReport.trackEvent(scene, model.toHashMap(), mode)
    }

    /**
     * Levels 0 to 2 map to the online type and 3 and up to the warning type, so reportRemoteLog
     * sends level 2 as online and level 4 as warning.
     */
    fun levelToLogType(level: Int): String = if (level < 3) {
        "B_log_online"
    } else {
        "B_log_warning"
    }

    fun levelToSuffix(trackLogLevel: TrackLogLevel): String {
        return when (trackLogLevel) {
            TrackLogLevel.DEBUG -> ""
            TrackLogLevel.INFO -> ""
            TrackLogLevel.WARNING -> "log_warning"
            TrackLogLevel.ERROR -> "log_error"
            TrackLogLevel.FATAL -> "log_fatal"
        }
    }

    fun formatLogLine(tag: String, logMsg: String, level: String): String {
        val time = currentTimestamp()
        return "[${level}][$time][${tag}]${logMsg}"
    }

    fun currentTimestamp(): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        return sdf.format(System.currentTimeMillis())
    }

    /**
     * Raw 0, 2 and 3 are shifted up by one, while raw 1 and any unlisted value, such as 7, give 2.
     */
    fun toTrackLevelCode(levelRawValue: Int): Int {
        return when (levelRawValue) {
            0 -> 1
            2 -> 3
            3 -> 4
            else -> 2
        }
    }

    /**
     * Out-of-range levels, including 0 and negatives, become INFO rather than failing.
     */
    fun toTrackLogLevel(level: Int): TrackLogLevel {
        return when (level) {
            1 -> TrackLogLevel.DEBUG
            2 -> TrackLogLevel.INFO
            3 -> TrackLogLevel.WARNING
            4 -> TrackLogLevel.ERROR
            5 -> TrackLogLevel.FATAL
            else -> TrackLogLevel.INFO
        }
    }

    fun writeLocalLog(tag: String = DEFAULT_SCENE, logMsg: String, level: Int = 2) {
        if (level == 1 && !debugEnabled) return
        XLogExt.log(tag, logMsg, level)
    }

    // Writes the message to the local log and, from level 2 on, reports it remotely
    // together with the flat (non-collection) extra properties prefixed with "t_".
    fun reportRemoteLog(
        scene: String,
        logMsg: String?,
        sessionId: String,
        event: String,
        properties: Map<String, Any?>?,
        level: Int,
        tag: String = "",
        mode: TrackMode = TrackMode.slice,
    ) {
        if (TextUtils.isEmpty(logMsg)) return

        writeLocalLog(scene, logMsg!!, level)
        if (level < 2) return

        val model = T3LogMsgModel(
            tag,
            formatLogLine(
                scene, logMsg, toTrackLogLevel(level).abbreviation
            ),
            scene,
            sessionId,
            currentTimestamp(),
            event.ifEmpty {
                // Only used when the caller passes an empty event: level 2 resolves to INFO, whose
                // suffix is empty, so the event stays empty, while level 4 gives "log_error".
                levelToSuffix(toTrackLogLevel(level))
            },
            toTrackLogLevel(level).fullName,
            levelToLogType(level),
            true,
        )
        val map = model.toMap()
        properties?.forEach { (key, value) ->
            if (value == null || value is Map<*, *> || value is Array<*> || value is List<*>) return@forEach
            // Properties are written after the model fields, so a prefixed key equal to a model
            // key replaces that field.
            map["t_${key}"] = value
        }
        Log.d("HSTrackReport", "线上化日志：scene: $scene, event: $event, logMsg: $logMsg")
        // Unlike logBehavior, the event name here is the log type, for example "B_log_warning" for
        // level 3, not the scene.
        HSTrackReport.trackEvent(levelToLogType(level), map, mode)
    }
}
