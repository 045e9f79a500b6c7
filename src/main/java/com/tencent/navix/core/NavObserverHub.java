/*
 * Keeps two separate observer lists for navigation events: public observers, which may be
 * registered with a looper, and native listeners. Each add and remove returns the list's boolean
 * result. The getters hand out the lists themselves for callers to iterate or notify.
 */
package com.tencent.navix.core;

import android.os.Looper;

import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.core.common.observers.NativeEventObserver;
import com.tencent.navix.core.common.observers.ObserverList;
import com.tencent.navix.core.jni.NativeListener;

/**
 * 导航事件管理
 */
public class NavObserverHub {

    private final ObserverList<PublicObserver> publicObservers = new ObserverList<>();
    private final ObserverList<NativeEventObserver> jniObservers = new ObserverList<>();

    public boolean removeJniObserver(NativeListener nativeListener) {
        return jniObservers.removeObserver(nativeListener);
    }
    public boolean addJniObserver(final NativeListener nativeListener) {
        return jniObservers.addObserver(nativeListener);
    }

    /**
     * The looper goes to the list along with the observer, while the overload below adds the
     * observer without one.
     */
    public boolean registerObserver(PublicObserver observer, Looper looper) {
        return publicObservers.addObserver(observer, looper);
    }

    public ObserverList<PublicObserver> getPublicObservers() {
        return publicObservers;
    }

    public boolean registerObserver(PublicObserver observer) {
        return publicObservers.addObserver(observer);
    }

    public boolean unregisterObserver(PublicObserver observer) {
        return publicObservers.removeObserver(observer);
    }

    /**
     * Same as removeJniObserver, so one method name removes either kind of observer.
     */
    public boolean unregisterObserver(NativeListener nativeListener) {
        return removeJniObserver(nativeListener);
    }

    public ObserverList<NativeEventObserver> getJniObservers() {
        return jniObservers;
    }

}
