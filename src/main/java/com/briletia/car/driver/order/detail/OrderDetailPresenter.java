/*
 * Loads track points, order detail and report status for an order screen over the network and
 * passes each result to the fragment. Track points and report status come from OrderRepository,
 * and detail comes from the RouteOrderApi singleton. Each request carries the presenter's tag.
 * Every success path checks getView() before touching the view, because a response can arrive
 * after the view is gone. Failures are passed to NetworkErrorHandler.
 */
package com.briletia.car.driver.order.detail;

import app.common.NetworkErrorHandler;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.order.route.RouteOrderApi;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.RouteLatLng;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class OrderDetailPresenter extends BasePresenter<OrderDetailFragment>
        implements OrderDetailContract.OrderDetailActions {
    public final OrderRepository orderRepository;
    /**
     * Disposed in onDestroy before the base-class teardown runs.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public OrderDetailPresenter(OrderDetailFragment view, OrderRepository orderRepository) {
        super(view);
        this.orderRepository = orderRepository;
    }

    @Override
    public void loadLocusPoints(String orderId) {
        orderRepository.getLocusPoint(getTag(), orderId, new NetCallback<RouteLatLng[]>() {
            @Override
            public void onSuccess(String reuqestId, int code, @Nullable RouteLatLng[] data, String message) {
                if (getView() == null) {
                    return;
                }
                // Non-200 codes and null data are ignored here without calling onError, unlike the
                // detail request.
                if (code == 200) {
                    if (data != null) {
                        getView().showRoutePoints(Arrays.asList(data));
                    }
                }
            }

            @Override
            public void onError(String requestId, int errCode, @Nullable String errMsg) {
                // No view access here, so a null view needs no check on this path.
                NetworkErrorHandler.handleErrorCode(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadOrderDetail(String orderId, boolean replaceAll) {
        RouteOrderApi.INSTANCE.queryRouteDetail(orderId, getTag(), new NetCallback<OrderDetailEntity>() {
            @Override
            public void onSuccess(String reuqestId, int code, @Nullable OrderDetailEntity data, String message) {
                // A missing view, a non-200 code or null data all go to onError, which hides the
                // loading indicator when a view exists and reports the code.
                if (getView() == null || code != 200 || data == null) {
                    onError(reuqestId, code, message);
                    return;
                }
                // setOrderDetail is a fragment method outside the contract; showOrderDetail is the
                // contract's method.
                if (replaceAll) {
                    getView().setOrderDetail(data);
                } else {
                    getView().showOrderDetail(data);
                }
            }

            @Override
            public void onComplete(String requestId) {
                // onError also hides loading, because onSuccess calls it directly on a bad
                // response and that path must clear the indicator too.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String requestId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                }
                NetworkErrorHandler.handleErrorCode(errCode, errMsg);
            }
        });
    }

    @Override
    public void loadOrderReportStatus(String orderId) {
        orderRepository.getOrderReportStatus(orderId, null, getTag(), new NetCallback<OrderReportEntity>() {
            @Override
            public void onSuccess(String reuqestId, int code, @Nullable OrderReportEntity data, String message) {
                // Unlike the detail request, a 200 response with null data is passed on, so
                // showOrderReport must accept null.
                if (getView() == null || code != 200) {
                    onError(reuqestId, code, message);
                    return;
                }
                getView().showOrderReport(data);
            }

            @Override
            public void onError(String requestId, int errCode, @Nullable String errMsg) {
                NetworkErrorHandler.handleErrorCode(errCode, errMsg);
            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Disposing first releases anything held in the container before the base presenter
        // handles the lifecycle end.
        disposables.dispose();
        super.onDestroy(owner);
    }

}
