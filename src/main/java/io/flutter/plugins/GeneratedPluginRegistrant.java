package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The app's Flutter plugins, as a Flutter app's build lists them: the engine adds them when it is
 * made. A plugin that fails to register is logged and the others are still added.
 */
@Keep
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        add(flutterEngine, flutter.network.FlutterNetworkPlugin::new);
        add(flutterEngine, dialog.plugin.DialogPlugin::new);
        add(flutterEngine, app.permission.PlatformPermissionPlugin::new);
        add(flutterEngine, com.briletia.driver.share.SharePlugin::new);
        add(flutterEngine, com.briletia.driver.bd_face_detect.FaceDetectPlugin::new);
        add(flutterEngine, com.briletia.t3_tracking_report.TrackingReportPlugin::new);
        add(flutterEngine, app.imagesaver.ImageSaverPlugin::new);
        add(flutterEngine, audiocodec.AudioCodecPlugin::new);
    }

    private static void add(FlutterEngine flutterEngine, java.util.function.Supplier<FlutterPlugin> plugin) {
        try {
            flutterEngine.getPlugins().add(plugin.get());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin", e);
        }
    }
}
