/*
 * Connects the Flutter engine and activity lifecycles to a FaceDetectHandler. The handler is
 * created when the engine attaches, from the application context, binary messenger and texture
 * registry, and disposed when the engine detaches. Activity attach and detach, including those
 * around configuration changes, are forwarded to it; while the handler is null these calls do
 * nothing.
 */
package com.briletia.driver.bd_face_detect

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class FaceDetectPlugin : FlutterPlugin, ActivityAware {
    private var handler: FaceDetectHandler? = null

    private var flutterPluginBinding: FlutterPlugin.FlutterPluginBinding? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        handler?.attachActivity(binding.activity)
    }

    override fun onDetachedFromActivity() {
        handler?.detachActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        flutterPluginBinding = binding
        handler = FaceDetectHandler(binding.applicationContext, binding.binaryMessenger, flutterPluginBinding!!.textureRegistry)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        handler?.dispose()
        handler = null
        flutterPluginBinding = null
    }
}
