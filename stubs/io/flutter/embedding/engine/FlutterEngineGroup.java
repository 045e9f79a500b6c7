// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngineGroup: creates engines that
// start at the given entrypoint.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        return createAndRunEngine(context, entrypoint, null);
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.getDartExecutor().executeDartEntrypoint(
                entrypoint != null ? entrypoint : DartExecutor.DartEntrypoint.createDefault());
        return engine;
    }
}
