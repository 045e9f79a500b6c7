/*
 * Provides RxJava 2 helpers for thread switching and file downloads. applyIoMain and applyIo cast
 * the two shared transformers to any element type. downloadProgressMapper wraps writeToFile in an
 * Observable. writeToFile copies a response body to a file and emits integer progress percentages
 * before it completes or fails. The remaining methods return the schedulers, dispose a Disposable
 * that is still live, and install a global subscribe hook.
 */
package app.common;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Utility class to make working with RxJava easier.
 */
public final class RxUtils {

    /**
     * Upstream work is subscribed on the io pool, and results are delivered on the Android main
     * thread.
     */
    public static ObservableTransformer<Object, Object> ioMainTransformer = (ObservableTransformer<Object, Object>) upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Only moves downstream delivery to the io pool and leaves the subscription thread unchanged.
     */
    public static ObservableTransformer<Object, Object> ioTransformer = (ObservableTransformer<Object, Object>) upstream -> upstream.observeOn(Schedulers.io());


    /**
     * get a ObservableTransformer with type T that applies the main-io schedulers.
     *
     * @return the ObservableTransformer.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applyIoMain() {
        // The cast works for any T because the transformer only adds scheduler operators and never
        // touches the items.
        return (ObservableTransformer<T, T>) ioMainTransformer;
    }

    public static Function<? super ResponseBody, ? extends Observable<Integer>> downloadProgressMapper(File file) {
        // Each ResponseBody maps to its own Observable, so the copy runs on the io pool when
        // subscribed and progress arrives on the main thread.
        return responseBody -> Observable
                .<Integer>create(e -> writeToFile(responseBody, file, e))
                .compose(applyIoMain());
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * get a ObservableTransformer with type T that applies the io schedulers.
     *
     * @return the ObservableTransformer.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applyIo() {
        return (ObservableTransformer<T, T>) ioTransformer;
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void installSubscribeHook() {
        // The hook returns the observer unchanged and replaces any subscribe hook installed
        // before.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> observer);
    }

    public static void writeToFile(ResponseBody body, File file, ObservableEmitter<? super Integer> e) {
        // write the inputstream to a File
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Exception error = null;
        long startTimeMillis = System.currentTimeMillis();
        try {
            // The body is copied in 4 KB chunks.
            byte[] fileReader = new byte[4096];
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                // Progress is emitted at most about every 200 ms, as bytes downloaded times 100
                // over the content length: 1,000,000 of 4,000,000 bytes gives 25.
                if (System.currentTimeMillis() - startTimeMillis > 200) {
                    e.onNext((int) (fileSizeDownloaded * 100 / fileSize));
                    startTimeMillis = System.currentTimeMillis();
                }
            }
            outputStream.flush();
        } catch (Exception e1) {
            // Any failure while reading or writing is held here until both streams are closed.
            error = e1;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // a failed download reports the error after the streams are closed instead of completing
            if (error == null) {
                e.onComplete();
            }
        }
        // onError runs only when onComplete was skipped, so subscribers get one terminal event.
        if (error != null) {
            e.onError(error);
        }
    }
}
