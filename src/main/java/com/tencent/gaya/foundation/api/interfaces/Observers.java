/*
 * Declares a registry of observers of type O. Callers register, unregister, clear and count them,
 * then either notify each observer of a chosen subtype through a callback or collect per-observer
 * results. Companion hands back an ObserversImpl, built with either a null Looper or the Looper
 * given.
 */
package com.tencent.gaya.foundation.api.interfaces;

import android.os.Looper;

import com.tencent.gaya.foundation.internal.ObserversImpl;
import com.tencent.gaya.framework.tools.Streams;

import java.util.List;

public interface Observers<O> {

    boolean register(O o);

    boolean unregister(O o);

    int size();

    void clear();

    <T extends O> void notifyObservers(Class<T> cls, Streams.Callback<T> callback);

    boolean isEmpty();

    <T extends O, R> List<R> askEachObserversResult(Class<T> cls, Class<R> resultClass, Streams.ReturnCallback<R, T> returnCallback);

    <T extends O, R> int askEachObserversResultUtil(Class<T> cls, Class<R> resultClass, R r, Streams.ReturnCallback<R, T> returnCallback);

    class Companion {
        public static <O> Observers<O> newImplement() {
            return new ObserversImpl<>(null);
        }

        public static <O> Observers<O> newImplement(Looper looper) {
            return new ObserversImpl<>(looper);
        }
    }
}
