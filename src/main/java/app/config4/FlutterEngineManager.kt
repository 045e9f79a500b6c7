/*
 * Holds one process-wide Flutter engine, created from an engine group, bridged through a
 * FusionEngineHost, and paired with an activity lifecycle listener registered on the application.
 * init must run first, on the main looper, because it stores the context and delegate that
 * createEngine and destroy later read. Repeated init calls return at once until destroy clears the
 * initialized flag. After that, the next init builds the group, engine, bridge and listener anew.
 */
package app.config4

import android.app.Application
import android.os.Looper
import androidx.annotation.UiThread
import fusion.FusionEngineHost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * flutter engine management
 */
object FlutterEngineManager {

    private lateinit var context: Application
    lateinit var delegate: EngineDelegate
        private set
    var engineGroup: FlutterEngineGroup? = null
        private set
    var engine: FlutterEngine? = null
        private set
    var bridge: FusionEngineHost? = null
        private set
    private var initialized = false
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * 	@function 引擎创建
     */
    @UiThread
    fun init(context: Application, delegate: EngineDelegate) {
        // Throws instead of continuing when called off the main looper, so engine setup never runs
        // on a background thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException(
                "Methods marked with @UiThread must be executed on the main thread. Current thread: "
                        + Thread.currentThread().name
            )
        }
        if (initialized) {
            return
        }
        // Set before anything is built, so any later call returns early until destroy resets it.
        initialized = true
        this.context = context
        this.delegate = delegate
        engineGroup = FlutterEngineGroup(context)
        engine = createEngine()
        bridge = FusionEngineHost(engine).apply { attach() }
        lifecycleCallbacks = StackLifecycleCallbacks()
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * 获取引擎
     */
    @UiThread
    fun createEngine(initialRoute: String? = "/"): FlutterEngine? {
        // Returns null when no group exists, as before init or after destroy; in that case the
        // context argument is not even read.
        return engineGroup?.createAndRunEngine(
            context, DartExecutor.DartEntrypoint.createDefault(), initialRoute
        )
    }

    /**
     * 引擎销毁
     */
    @UiThread
    fun destroy() {
        // Needs a prior init: reading the lateinit context throws if init never ran.
        context.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        lifecycleCallbacks = null
        bridge?.detach()
        bridge = null
        // The group is dropped here, so createEngine yields null until init runs again.
        engineGroup = null
        engine?.destroy()
        engine = null
        initialized = false
    }
}
