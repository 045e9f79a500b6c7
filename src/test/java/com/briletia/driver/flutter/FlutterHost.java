package com.briletia.driver.flutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.config4.FlutterEngineManager;
import com.briletia.driver.flutter.starter.FlutterInitializer;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppManager;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.RuntimeEnvironment;

/** The Dart side of the app's Flutter engine in tests: it calls the app's channels and waits for the answer. */
public final class FlutterHost {
    public static final Object NO_ANSWER = new Object();

    /**
     * Sets the app's engine up as the app's start-up does. An engine and the screens of an earlier
     * test in this JVM go first, and this application tracks its own screens, as in a fresh process.
     */
    public static BinaryMessenger start() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.INSTANCE.finishAllActivities();
        if (ApplicationKt.getContext() != app) {
            app.registerActivityLifecycleCallbacks(AppManager.INSTANCE.getLifecycleCallbacks());
        }
        if (FlutterEngineManager.INSTANCE.getEngine() != null) {
            FlutterEngineManager.INSTANCE.destroy();
        }
        new FlutterInitializer().execute();
        return FlutterEngineManager.INSTANCE.getEngine().getDartExecutor().getDartSide();
    }

    public static Object call(BinaryMessenger dart, String channel, String method, Object arguments) throws Exception {
        Object[] answer = {NO_ANSWER};
        new MethodChannel(dart, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = "error " + errorCode;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        return await(answer);
    }

    /** A message on the app's JSON channel (driverMethodChannelForPreload). */
    public static Object send(BinaryMessenger dart, String channel, Object message) throws Exception {
        Object[] answer = {NO_ANSWER};
        new BasicMessageChannel<>(dart, channel, JSONMessageCodec.INSTANCE).send(message, reply -> answer[0] = reply);
        return await(answer);
    }

    private static Object await(Object[] answer) throws Exception {
        for (int i = 0; i < 250 && answer[0] == NO_ANSWER; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer[0];
    }
}
