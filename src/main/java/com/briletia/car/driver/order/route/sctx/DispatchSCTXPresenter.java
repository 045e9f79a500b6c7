/*
 * Polls the server for a cruise task's details on a timer and hands each non-null result to the
 * attached dispatch task view. startPolling starts one RxJava interval. Each tick arrives on the
 * main thread and issues a repository request through loadCruiseTaskInfo. The subscription lives
 * in pollDisposable until onDestroy disposes it.
 */
package com.briletia.car.driver.order.route.sctx;

import androidx.lifecycle.LifecycleOwner;

import app.dispatch2.DispatchTaskFragment;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.TaskCruiseInfoEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DispatchSCTXPresenter extends BasePresenter<DispatchTaskFragment> {
    public final OrderRepository orderRepository;
    /**
     * Non-null while a polling subscription exists, and startPolling's only guard against starting
     * a second timer.
     */
    public Disposable pollDisposable;

    @Inject
    public DispatchSCTXPresenter(DispatchTaskFragment view, OrderRepository orderRepository) {
        super(view);
        this.orderRepository = orderRepository;
    }


    private void loadCruiseTaskInfo(String taskId, double lat, double lng, Long tick) throws Exception {
        orderRepository.getCruiseTaskInfo(taskId, lat, lng, new NetCallback<TaskCruiseInfoEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable TaskCruiseInfoEntity data, String message) {
                // The reply can arrive after the view has detached, and a null body has nothing to
                // show, so both cases are dropped silently.
                if (getView() == null || data == null) {
                    return;
                }

                getView().updateCruiseState(data);
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Clearing the field after disposing lets a later startPolling call pass its guard and
        // start a fresh timer.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    public void startPolling(String taskId, double lat, double lng) {
        // A second call while a subscription is held is ignored, even with a different task id or
        // coordinates, so the first call's values keep being polled.
        if (pollDisposable != null) {
            return;
        }
        // interval(2, 10, SECONDS) fires first after 2 seconds and then every 10 seconds, e.g. at
        // 2 s, 12 s and 22 s, until disposed.
        pollDisposable = Observable.interval(2, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> loadCruiseTaskInfo(taskId, lng, lat, tick));
    }
}
