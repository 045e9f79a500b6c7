// Stand-in for the Tencent map foundation SDK's ObserversImpl (gaya internals, not in the tree): a thread-safe
// observer list. With a looper, notifications are posted to it; without one they run on the calling thread.
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.foundation.api.interfaces.Observers;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserversImpl<O> implements Observers<O> {
    private final List<O> observers = new CopyOnWriteArrayList<>();
    private final Handler handler;

    public ObserversImpl(Looper looper) {
        this.handler = looper == null ? null : new Handler(looper);
    }

    @Override
    public boolean register(O o) {
        if (o == null || observers.contains(o)) {
            return false;
        }
        return observers.add(o);
    }

    @Override
    public boolean unregister(O o) {
        return observers.remove(o);
    }

    @Override
    public int size() {
        return observers.size();
    }

    @Override
    public void clear() {
        observers.clear();
    }

    @Override
    public boolean isEmpty() {
        return observers.isEmpty();
    }

    @Override
    public <T extends O> void notifyObservers(final Class<T> cls, final Streams.Callback<T> callback) {
        if (callback == null) {
            return;
        }
        Runnable task = () -> {
            for (O o : observers) {
                if (cls == null || cls.isInstance(o)) {
                    callback.callback(cls == null ? (T) o : cls.cast(o));
                }
            }
        };
        if (handler == null) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    @Override
    public <T extends O, R> List<R> askEachObserversResult(Class<T> cls, Class<R> resultClass, Streams.ReturnCallback<R, T> returnCallback) {
        List<R> results = new ArrayList<>();
        if (returnCallback == null) {
            return results;
        }
        for (O o : observers) {
            if (cls == null || cls.isInstance(o)) {
                results.add(returnCallback.callback(cls == null ? (T) o : cls.cast(o)));
            }
        }
        return results;
    }

    /** Asks observers one by one until one answers r; returns that observer's index, or -1. */
    @Override
    public <T extends O, R> int askEachObserversResultUtil(Class<T> cls, Class<R> resultClass, R r, Streams.ReturnCallback<R, T> returnCallback) {
        if (returnCallback == null) {
            return -1;
        }
        int index = 0;
        for (O o : observers) {
            if (cls == null || cls.isInstance(o)) {
                R result = returnCallback.callback(cls == null ? (T) o : cls.cast(o));
                if (r == null ? result == null : r.equals(result)) {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }
}
