/*
 * Base for JavaScript bridge objects that observe a lifecycle owner. The annotated callbacks are
 * empty hooks for subclasses, and each instance carries a group label and a Handler supplied from
 * outside.
 */
package com.t3.webview;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.NotNull;

public class BaseJsApi implements LifecycleObserver {
    @NotNull
    private final String netGroup = "[" + this.hashCode() + "]";
    /**
     * Stays null until setHandler is called, and getHandler returns whatever was last set.
     */
    private Handler mHandler;

    /**
     * The lifecycle library calls this by annotation when the owner reaches ON_CREATE. It is empty
     * here, so subclasses override only the events they need.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(@NotNull LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NotNull LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(@NotNull LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(@NotNull LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NotNull LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NotNull LifecycleOwner owner) {

    }

    public final String getNetGroup() {
        return netGroup;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
