/*
 * Keeps one process-wide Flutter engine and a method channel on it so native code can call into
 * Dart. startEngine runs a Dart entrypoint from the group and passes the engine to bindEngine,
 * which stores it and opens the channel. destroyEngine clears both.
 */
package analytics

import android.app.Application
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter引擎管理类
 */
object FlutterEngineHolder {
    var engine: FlutterEngine? = null

    /**
     * 与flutter交互的通道
     */
    var channel: MethodChannel? = null

    /**
     * 发送交互的信息
     */
    fun sendMethodCall(
        method: String,
        arguments: Map<String, Any?>? = null,
        result: MethodChannel.Result? = null
    ) {
        // Calls made before binding or after destroyEngine are dropped silently, and result is
        // never called back.
        channel?.invokeMethod(method, arguments, result)
    }

    fun startEngine(
        context: Application,
        engineGroup: FlutterEngineGroup,
        library: String? = null,
        entryPoint: String = "main"
    ) {
        val loader = FlutterInjector.instance().flutterLoader()
        val entryPointPath =
            if (library == null) DartExecutor.DartEntrypoint(loader.findAppBundlePath(), entryPoint)
            else DartExecutor.DartEntrypoint(loader.findAppBundlePath(), library, entryPoint)
        // 创建引擎
        val engine = engineGroup.createAndRunEngine(context, entryPointPath)
        bindEngine(engine)
    }

    /**
     * 绑定引擎到通道中
     */
    fun bindEngine(engine: FlutterEngine) {
        this.engine = engine
        // The Dart side must register a MethodChannel with this same name to receive these calls.
        channel = MethodChannel(engine.dartExecutor, "cooperation_channel")
    }

    /**
     * 销毁引擎和通道
     */
    fun destroyEngine() {
        channel = null
        engine?.destroy()
        engine = null
    }

}
