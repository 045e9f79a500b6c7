/*
 * Gives Java and Kotlin callers many named shortcuts that fill in level, session, event and mode
 * defaults before forwarding. The log* family ends in logWithLevel, which always sends a remote
 * log with an empty event, no properties and TrackMode.slice. The track* and report* families end
 * in dispatchEvent, which sends a remote log and, when an event name is present, a behavior record
 * too. reportWithTag and reportWithLevel skip both paths and call LogWriter directly. The object
 * keeps no state of its own, so calls need no particular order.
 */
package com.briletia.t3_tracking_report

import android.text.TextUtils

/**
 * Every entry point ends in LogWriter.reportRemoteLog, LogWriter.logBehavior or both. Levels used
 * here are 1 for plain and driver, 2 for verbose and default, 3 for debug and trackEvent*, and 4
 * for info.
 */
object TrackingReporter {
    /**
     * Uses the fixed scene "<DRIVER>", so driver messages go out at level 1 with no session.
     */
    @JvmStatic
    fun logDriver(logMsg: String?) {
        logPlain("<DRIVER>", logMsg)
    }

    @JvmStatic
    fun logPlain(scene: String, logMsg: String?) {
        logWithLevel(scene, logMsg, level = 1)
    }

    @JvmStatic
    fun logInfo(scene: String, logMsg: String?) {
        // Passes a null session, which logWithLevel turns into an empty session id.
        logInfoFull(scene, logMsg, null)
    }

    @JvmStatic
    fun logInfoWithSession(scene: String, logMsg: String?, session: String?) {
        logInfoFull(scene, logMsg, session)
    }

    /**
     * Level 4; the tag is handed to LogWriter unchanged and defaults to an empty string.
     */
    @JvmStatic
    fun logInfoFull(
        scene: String,
        logMsg: String?,
        session: String? = null,
        tag: String = ""
    ) {
        logWithLevel(scene, logMsg, session, 4,tag)
    }

    @JvmStatic
    fun logVerbose(scene: String, logMsg: String?) {
        logVerboseFull(scene, logMsg, null)
    }

    @JvmStatic
    fun logVerboseWithSession(scene: String, logMsg: String?, session: String?) {
        logVerboseFull(scene, logMsg, session)
    }

    /**
     * Same as logInfoFull but at level 2, so with an empty tag it matches the logDefault pair.
     */
    @JvmStatic
    fun logVerboseFull(
        scene: String,
        logMsg: String?,
        session: String? = null,
        tag: String = ""
    ) {
        logWithLevel(scene, logMsg, session, 2,tag)
    }

    @JvmStatic
    fun logDefault(scene: String, logMsg: String?) {
        logWithLevel(scene, logMsg, null, 2)
    }

    @JvmStatic
    fun logDefaultWithSession(scene: String, logMsg: String?, session: String?) {
        logWithLevel(scene, logMsg, session, 2)
    }

    /**
     * Accepts any Int level with no range check; the tag stays empty.
     */
    @JvmStatic
    fun logAtLevel(
        scene: String,
        logMsg: String?,
        session: String?,
        level: Int
    ) {
        logWithLevel(scene, logMsg, session, level)
    }

    /**
     * Null message and session become empty strings, the event is always empty and properties
     * null, and mode is fixed to TrackMode.slice, so this path never writes a behavior record.
     * Example: logDebug("pay", null) reports scene "pay", message "", session "", level 3.
     */
    @JvmStatic
    fun logWithLevel(
        scene: String,
        logMsg: String?,
        session: String? = null,
        level: Int = 2,
        tag: String = ""
    ) {
        LogWriter.reportRemoteLog(
            scene, logMsg ?: "", session ?: "", "", null,
            level, tag, TrackMode.slice
        )
    }

    @JvmStatic
    fun logDebug(scene: String, logMsg: String?) {
        logDebugFull(scene, logMsg, null)
    }

    @JvmStatic
    fun logDebugWithSession(scene: String, logMsg: String?, session: String?) {
        logDebugFull(scene, logMsg, session)
    }

    @JvmStatic
    fun logDebugFull(scene: String, logMsg: String?, session: String? = null, tag: String = "") {
        logWithLevel(scene, logMsg, session, 3, tag)
    }

    /**
     * With a null event, dispatchEvent writes only the remote log, at level 3.
     */
    @JvmStatic
    fun trackEvent(scene: String, logMsg: String?) {
        trackEventDebug(scene, logMsg, null, null, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackEventWithSession(scene: String, logMsg: String?, session: String?) {
        trackEventDebug(scene, logMsg, session, null, null, mode = TrackMode.slice)
    }

    /**
     * A non-empty event makes dispatchEvent also write a behavior record.
     */
    @JvmStatic
    fun trackEventWithEvent(scene: String, logMsg: String?, session: String?, event: String?) {
        trackEventDebug(scene, logMsg, session, event, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackEventWithMap(
        scene: String,
        logMsg: String?,
        session: String?,
        event: String?,
        extraData: Map<String, Any>?
    ) {
        trackEventDebug(scene, logMsg, session, event, extraData, mode = TrackMode.slice)
    }

    /**
     * The one trackEvent* form that lets a caller choose the mode; the level is fixed at 3.
     */
    @JvmStatic
    fun trackEventDebug(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any>? = null,
        mode: TrackMode = TrackMode.slice
    ) {
        dispatchEvent(scene, logMsg, session, event, extraData, level = 3, mode = mode)
    }

    /**
     * Routes through trackWithTag, so "<DRIVER>" becomes the scene, not a LogWriter tag.
     */
    @JvmStatic
    fun trackDriver(logMsg: String?) {
        trackWithTag("<DRIVER>", logMsg)
    }

    /**
     * The tag argument is passed as the scene; session and event stay null, so only a level 1
     * remote log in slice mode is written.
     */
    @JvmStatic
    fun trackWithTag(tag: String, logMsg: String?) {
        dispatchEvent(tag, logMsg, level = 1)
    }

    @JvmStatic
    fun trackInfo(scene: String, logMsg: String?) {
        trackInfoMode(scene, logMsg, null, null, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackInfoWithSession(scene: String, logMsg: String?, session: String?) {
        trackInfoMode(scene, logMsg, session, null, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackInfoWithEvent(scene: String, logMsg: String?, session: String?, event: String?) {
        trackInfoMode(scene, logMsg, session, event, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackInfoWithMap(
        scene: String,
        logMsg: String?,
        session: String?,
        event: String?,
        extraData: Map<String, Any>?
    ) {
        trackInfoMode(scene, logMsg, session, event, extraData, mode = TrackMode.slice)
    }

    /**
     * Level 4 counterpart of trackEventDebug; every trackInfo* shortcut ends here with mode slice.
     */
    @JvmStatic
    fun trackInfoMode(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any>? = null,
        mode: TrackMode = TrackMode.slice
    ) {
        dispatchEvent(scene, logMsg, session, event, extraData, level = 4, mode = mode)
    }

    @JvmStatic
    fun trackVerbose(scene: String, logMsg: String?) {
        trackVerboseMode(scene, logMsg, null, null, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackVerboseWithSession(scene: String, logMsg: String?, session: String?) {
        trackVerboseMode(scene, logMsg, session, null, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackVerboseWithEvent(scene: String, logMsg: String?, session: String?, event: String?) {
        trackVerboseMode(scene, logMsg, session, event, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackVerboseWithMap(
        scene: String,
        logMsg: String?,
        session: String?,
        event: String?,
        extraData: Map<String, Any>?
    ) {
        trackVerboseMode(scene, logMsg, session, event, extraData, mode = TrackMode.slice)
    }

    /**
     * Level 2 counterpart; every trackVerbose* shortcut ends here with mode slice.
     */
    @JvmStatic
    fun trackVerboseMode(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any>? = null,
        mode: TrackMode = TrackMode.slice
    ) {
        dispatchEvent(scene, logMsg, session, event, extraData, level = 2, mode = mode)
    }

    @JvmStatic
    @JvmOverloads
    fun track(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any?>? = null,
        mode: TrackMode = TrackMode.slice
    ) {
        dispatchEvent(scene, logMsg, session, event, extras(extraData), mode = mode)
    }

    /**
     * Level 2 by dispatchEvent's default and no event, so the result is a remote log alone.
     */
    @JvmStatic
    fun trackWithSession(scene: String, logMsg: String?, session: String?) {
        dispatchEvent(scene, logMsg, session, null, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackWithEvent(scene: String, logMsg: String?, session: String?, event: String?) {
        dispatchEvent(scene, logMsg, session, event, null, mode = TrackMode.slice)
    }

    @JvmStatic
    fun trackWithMap(
        scene: String,
        logMsg: String?,
        session: String?,
        event: String?,
        extraData: Map<String, Any>?
    ) {
        dispatchEvent(scene, logMsg, session, event, extraData, mode = TrackMode.slice)
    }

    /**
     * Lets the caller pick the level but not the mode, which is fixed to slice.
     */
    @JvmStatic
    fun trackWithLevel(
        scene: String,
        logMsg: String?,
        session: String?,
        event: String?,
        extraData: Map<String, Any>?,
        level: Int
    ) {
        dispatchEvent(
            scene,
            logMsg,
            session,
            event,
            extraData,
            level = level,
            mode = TrackMode.slice
        )
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either gives a remote log alone; any
     * other event gives the same remote log followed by a behavior record. Example: event "pay_ok"
     * with extraData {amount=5} sends both calls with those properties, while event "" sends only
     * the first.
     */
    @JvmStatic
    fun dispatchEvent(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any>? = null,
        level: Int = 2,
        mode: TrackMode = TrackMode.slice
    ) {
        if (TextUtils.isEmpty(event)) {
            LogWriter.reportRemoteLog(
                scene = scene,
                logMsg = logMsg ?: "",
                sessionId = session ?: "",
                event = event ?: "",
                properties = extraData,
                level = level,
                mode = mode
            )
            // Returning here keeps an empty event out of logBehavior.
            return
        }

        // Reached only for a non-empty event; this call has the same arguments as the early
        // branch, so the remote log is sent once on either route.
        LogWriter.reportRemoteLog(
            scene = scene,
            logMsg = logMsg ?: "",
            sessionId = session ?: "",
            event = event ?: "",
            properties = extraData,
            level = level,
            mode = mode
        )

        // A named event is also reported as a behavior record.
        LogWriter.logBehavior(
            scene = scene,
            logMsg = logMsg,
            sessionId = session ?: "",
            event = event ?: "",
            evs = extraData,
            mode = mode
        )
    }

    fun reportWithTag(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String,
        extraData: Map<String, Any>? = null,
        mode: TrackMode = TrackMode.slice,
        tag: String = ""
    ) {
        LogWriter.logBehavior(scene, logMsg, session?: "", event, extraData, mode, tag)
    }

    /**
     * Short forms used across the app. Each goes through dispatchEvent: plain reports at level 2,
     * error reports at level 4. A named event also writes a behavior record.
     */
    @Suppress("UNCHECKED_CAST")
    private fun extras(extraData: Map<String, Any?>?): Map<String, Any>? =
        extraData?.filterValues { it != null } as Map<String, Any>?

    @JvmStatic
    @JvmOverloads
    fun report(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any?>? = null
    ) {
        // Null values are dropped from extraData before dispatch, so {orderId="A1", note=null}
        // arrives as {orderId="A1"}, and a null map stays null.
        dispatchEvent(scene, logMsg, session, event, extras(extraData), level = 2)
    }

    @JvmStatic
    @JvmOverloads
    fun reportError(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any?>? = null
    ) {
        // Same null-value filtering as report; the mode stays at dispatchEvent's default of slice.
        dispatchEvent(scene, logMsg, session, event, extras(extraData), level = 4)
    }

    @JvmStatic
    @JvmOverloads
    fun trackErrorMode(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any?>? = null,
        mode: TrackMode = TrackMode.slice
    ) {
        // Level 4 like reportError, but the caller chooses the mode.
        dispatchEvent(scene, logMsg, session, event, extras(extraData), level = 4, mode = mode)
    }

    @JvmStatic
    @JvmOverloads
    fun trackMonitor(
        scene: String,
        logMsg: String?,
        session: String? = null,
        event: String? = null,
        extraData: Map<String, Any?>? = null,
        mode: TrackMode = TrackMode.slice
    ) {
        // Level 2 like report, but the caller chooses the mode.
        dispatchEvent(scene, logMsg, session, event, extras(extraData), level = 2, mode = mode)
    }

    @JvmStatic
    @JvmOverloads
    fun reportEvent(scene: String, logMsg: String?, session: String?, event: String?, extraData: Map<String, Any?>? = null) {
        // reportEvent, reportAction, trackAction, reportWithExtras and reportWithParams all
        // forward unchanged to report, so they share its level and null-value filtering.
        report(scene, logMsg, session, event, extraData)
    }

    @JvmStatic
    @JvmOverloads
    fun reportAction(scene: String, logMsg: String?, session: String?, event: String?, extraData: Map<String, Any?>? = null) {
        report(scene, logMsg, session, event, extraData)
    }

    @JvmStatic
    @JvmOverloads
    fun trackAction(scene: String, logMsg: String?, session: String?, event: String?, extraData: Map<String, Any?>? = null) {
        report(scene, logMsg, session, event, extraData)
    }

    @JvmStatic
    fun reportWithExtras(scene: String, logMsg: String?, session: String?, event: String?, extraData: Map<String, Any?>?) {
        report(scene, logMsg, session, event, extraData)
    }

    @JvmStatic
    fun reportWithParams(scene: String, logMsg: String?, session: String?, event: String?, extraData: Map<String, Any?>?) {
        report(scene, logMsg, session, event, extraData)
    }

    @JvmStatic
    @JvmOverloads
    fun trackOrderEvent(scene: String, logMsg: String?, session: String?, event: String? = null) {
        // No extraData is passed, so report receives a null map and no properties are sent.
        report(scene, logMsg, session, event)
    }

    @JvmStatic
    fun trackSession(scene: String, logMsg: String?, session: String?) {
        // These session-only forms pass no event, so report produces just a remote log with no
        // behavior record.
        report(scene, logMsg, session)
    }

    @JvmStatic
    fun trackSessionDetail(scene: String, logMsg: String?, session: String?) {
        report(scene, logMsg, session)
    }

    @JvmStatic
    fun trackOrderInfo(scene: String, logMsg: String?, session: String?) {
        report(scene, logMsg, session)
    }

    @JvmStatic
    fun reportInfo(scene: String, logMsg: String?, session: String?) {
        report(scene, logMsg, session)
    }

    @JvmStatic
    fun reportTrade(scene: String, logMsg: String?, session: String?) {
        report(scene, logMsg, session)
    }

    @JvmStatic
    fun logAction(scene: String, logMsg: String?) {
        // Relies on logWithLevel's defaults: no session, level 2, empty tag.
        logWithLevel(scene, logMsg)
    }

    @JvmStatic
    fun reportLog(scene: String, logMsg: String?) {
        logWithLevel(scene, logMsg)
    }

    /**
     * Remote log with a named level (used as the event name) and a raw log level.
     */
    @JvmStatic
    fun reportWithLevel(level: String, logMsg: String?, sessionId: String?, scene: String, logType: Int) {
        // logMsg goes through as given, without the null-to-empty step the other paths apply, and
        // no properties are sent; tag and mode fall back to LogWriter's own defaults.
        LogWriter.reportRemoteLog(scene, logMsg, sessionId ?: "", level, null, logType)
    }
}
