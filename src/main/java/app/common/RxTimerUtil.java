package app.common;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Rx 计时工具：倒计时、定时轮询与延时，结果都在主线程发出。
 */
public final class RxTimerUtil {

    private RxTimerUtil() {
    }

    /**
     * 秒倒计时：立即发出 count，之后每秒减一，发出 0 后完成。
     */
    public static Observable<Integer> intervalObservable(int count) {
        int total = Math.max(count, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total + 1L)
                .map(tick -> total - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同 {@link #intervalObservable(int)}，以 long 计数。
     */
    public static Observable<Long> intervalLong(long count) {
        long total = Math.max(count, 0L);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total + 1L)
                .map(tick -> total - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 每 periodSeconds 秒发出一次，共 times 次；发出的是剩余次数（times - 1 … 0），之后完成。
     */
    public static Flowable<Integer> intervalFlowable(long periodSeconds, int times) {
        int total = Math.max(times, 0);
        return Flowable.interval(periodSeconds, periodSeconds, TimeUnit.SECONDS)
                .take(total)
                .map(tick -> total - 1 - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * delayMillis 毫秒后发出一次并完成。
     */
    public static Flowable<Long> delayFlowable(long delayMillis) {
        return Flowable.timer(Math.max(delayMillis, 0L), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
