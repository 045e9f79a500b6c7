/*
 * Generic contract for adding observers, optionally tied to a Looper, and for removing them.
 */
package com.tencent.navix.internal;

import android.os.Looper;

public interface ObserverRegistry<O> {
    boolean registerObserver(O observer);

    boolean registerObserverWithLooper(O observer, Looper looper);

    boolean unregisterObserver(O observer);
}
