package com.briletia.lib.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 工具：io 线程执行、主线程回调的线程切换，以及安全地取消订阅
 */
public class RxUtil {

    private RxUtil() {
    }

    public static <T> ObservableTransformer<T, T> getIoMainTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> getIOMainTransformer() {
        return getIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return getIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return getIoMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> a() {
        return getIoMainTransformer();
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void disposeQuietly(Disposable... disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            try {
                dispose(disposable);
            } catch (Exception e) {
                TLogExtKt.logException(e);
            }
        }
    }

    public static void l(Disposable disposable) {
        dispose(disposable);
    }
}
