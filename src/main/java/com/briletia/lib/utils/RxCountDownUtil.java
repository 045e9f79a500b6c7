package com.briletia.lib.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 倒计时：在主线程回调剩余值，结束时 onComplete
 */
public class RxCountDownUtil {

    private RxCountDownUtil() {
    }

    /**
     * 每秒发出剩余秒数：seconds, seconds-1, ..., 0，发出 0 后结束
     */
    public static Observable<Integer> countDown(int seconds) {
        int count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(tick -> count - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Integer> countDown(long seconds) {
        return countDown((int) seconds);
    }

    /**
     * 等待 millis 毫秒后发出 0 并结束
     */
    public static Observable<Integer> countDownMillis(long millis) {
        return Observable.timer(Math.max(millis, 0), TimeUnit.MILLISECONDS)
                .map(tick -> 0)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 每 periodSeconds 秒发出一次剩余次数：count, count-1, ..., 1，首次立即发出
     */
    public static Flowable<Integer> countDownFlowable(int count, long periodSeconds) {
        int total = Math.max(count, 0);
        return Flowable.interval(0, periodSeconds, TimeUnit.SECONDS)
                .take(total)
                .map(tick -> total - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
