// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityControlSurface: a
// Flutter page attaches its engine to the activity it shows in; the engine's ActivityAware plugins
// are told.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

public interface ActivityControlSurface {
    /** Attaching to another activity first detaches the one before; the activity's destruction detaches it. */
    void attachToActivity(Activity activity, Lifecycle lifecycle);

    void detachFromActivity();
}
