/*
 * Connects the Flutter method channel "t3_tracking_report" to the native reporting code. It
 * answers queries for the database directory, upload URL parts, super properties and session id.
 * It also forwards track_log maps to HSTrackReport. The application context is stored when the
 * plugin attaches to the engine.
 */
package com.briletia.t3_tracking_report

import android.content.Context
import android.util.Log
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** TrackingReportPlugin */
class TrackingReportPlugin : FlutterPlugin, MethodCallHandler {

    private lateinit var channel: MethodChannel
    private var context: Context? = null

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "t3_tracking_report")
        channel.setMethodCallHandler(this)
        // Kept after detach; only the call handler is cleared there.
        this.context = flutterPluginBinding.applicationContext
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        if (call.method == "persistencePath") {
            context?.let {
                // Returns the directory galnerio would hold this database in, which is the app's
                // databases directory. The file itself need not exist.
                val filePath = it.getDatabasePath("tekartik_galnerio.db").parent
                Log.d("HSTrackingReportPlugin", "db filePath: $filePath")
                result.success(filePath)
            }
        } else if (call.method == "postBaseUrl") {
            Log.d("HSTrackingReportPlugin", "postBaseUrl: " + HSTrackReport.baseUrl)
            result.success(HSTrackReport.baseUrl)
        } else if (call.method == "postPath") {
            result.success(HSTrackReport.path)
        } else if (call.method == "superProperties") {
            result.success(HSTrackReport.superProperties)
        } else if (call.method == "track_log") {
            (call.arguments as? HashMap<String, Any?>)?.let {
                HSTrackReport.logFromMap(it)
                result.success(null)
            } ?: result.error("invalid_arguments", "track_log expects a map", null)
        } else if (call.method == "sessionId") {
            result.success(SessionManager.sessionId)
        } else if (call.method == "noArguments") {
            (call.arguments as? HashMap<String, Any?>)?.let {
                val keyword = it["keyword"]
                val keyDesc = it["keyDesc"]
                if (LogWriter.debugEnabled) {
                    throw RuntimeException("noArguments: $keyword: $keyDesc")
                }
            }
            result.success(null)
        } else {
            // Any other method name is reported back to Flutter as not implemented.
            result.notImplemented()
        }
    }

}
