package mainthread;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/**
 * Guards view observables that may only be subscribed to on the main thread.
 */
public final class MainThreadCheck {

    private MainThreadCheck() {
    }

    /**
     * True on the main thread. Elsewhere the observer is given a disposed subscription and an
     * IllegalStateException, and false is returned.
     */
    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
