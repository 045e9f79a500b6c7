/*
 * Static entry points, exposed to Java through @JvmStatic, that forward to HSTrackReport. Every
 * init variant ends in initWithDebug, which uses empty strings for any base URL or path not given
 * and leaves debug off. It records the debug flag in LogWriter before installing the reporter on
 * the Flutter engine.
 */
package com.briletia.t3_tracking_report

import android.app.Application
import io.flutter.embedding.engine.FlutterEngine

object TrackingReporter2 {

    @JvmStatic
    fun init(engine: FlutterEngine, context: Application) {
        initWithDebug(engine, context)
    }

    @JvmStatic
    fun initWithBaseUrl(engine: FlutterEngine, context: Application, baseUrl: String) {
        initWithDebug(engine, context, baseUrl)
    }

    @JvmStatic
    fun initWithPath(
        engine: FlutterEngine,
        context: Application,
        baseUrl: String,
        path: String
    ) {
        initWithDebug(engine, context, baseUrl, path)
    }

    @JvmStatic
    fun initWithDebug(
        engine: FlutterEngine,
        context: Application,
        baseUrl: String = "",
        path: String = "",
        enableDebug: Boolean = false
    ) {
        // With debug off, LogWriter.writeLocalLog drops level 1 messages.
        LogWriter.debugEnabled = enableDebug
        HSTrackReport.install(engine, context, baseUrl, path)
    }

    @JvmStatic
    fun setGlobalProperties(properties: Map<String, Any?>?) {
        HSTrackReport.registerSuperProperties(properties)
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: Map<String, Any?>?) {
        // Uses the default slice mode.
        trackEventWithMode(eventName, properties)
    }

    @JvmStatic
    fun trackEventWithMode(
        eventName: String,
        properties: Map<String, Any?>?,
        mode: TrackMode? = TrackMode.slice
    ) {
        HSTrackReport.trackEvent(eventName, properties, mode)
    }

    @JvmStatic
    fun flush() {
        HSTrackReport.release()
    }
}
