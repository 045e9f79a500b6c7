// Stand-in for the Tencent navigation SDK's ObserverList (not served): the observers of one kind a navigator
// keeps. An observer registered with a Looper is called on that Looper's thread, others on the dispatching
// thread; dispatch reaches the observers that are instances of the given type.
package com.tencent.navix.core.common.observers;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList<T> {
    private final CopyOnWriteArrayList<Entry<T>> entries = new CopyOnWriteArrayList<>();

    public boolean addObserver(T observer) {
        return addObserver(observer, null);
    }

    public synchronized boolean addObserver(T observer, Looper looper) {
        if (observer == null || indexOf(observer) >= 0) {
            return false;
        }
        return entries.add(new Entry<>(observer, looper == null ? null : new Handler(looper)));
    }

    public synchronized boolean removeObserver(T observer) {
        int i = indexOf(observer);
        return i >= 0 && entries.remove(i) != null;
    }

    public <S> void dispatch(Class<S> type, final Streams.Callback<S> callback) {
        for (Entry<T> entry : entries) {
            if (!type.isInstance(entry.observer)) {
                continue;
            }
            final S observer = type.cast(entry.observer);
            if (entry.handler == null || entry.handler.getLooper() == Looper.myLooper()) {
                callback.callback(observer);
            } else {
                entry.handler.post(() -> callback.callback(observer));
            }
        }
    }

    private int indexOf(T observer) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).observer == observer) {
                return i;
            }
        }
        return -1;
    }

    private static final class Entry<T> {
        final T observer;
        final Handler handler;

        Entry(T observer, Handler handler) {
            this.observer = observer;
            this.handler = handler;
        }
    }
}
