/*
 * Drives three order-reassignment requests for PreOrderDialog, each keyed by the entity's
 * routePlanUuid. The reassign and check requests build their URL from ApiUrls.getBaseUrl(), while
 * confirmRoute goes through RouteOrderApi. A successful apply records the change in
 * OrderOptManager and marks the entity processed, and a successful stop resets that record and
 * marks it unprocessed, keeping the manager and the view in step. A check hands the server's
 * result to the view. Other outcomes go to NetworkErrorHandler.
 */
package com.briletia.car.driver.order.route.more;

import app.common.NetworkErrorHandler;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.order.dialog.OrderCallHelper;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.RouteOrderApi;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiUrls;

/**
 * Presenter for PreOrderDialog that reassigns an order, checks whether it can be
 * reassigned, and confirms its route.
 */
public class PreOrderPresenter extends BasePresenter<PreOrderDialog> {
    public final OrderRepository orderRepository;

    @Inject
    public PreOrderPresenter(PreOrderDialog view, OrderRepository repository) {
        super(view);
        this.orderRepository = repository;
    }

    public void reassignOrder(PreOrderEntity entity) {
        String url = ApiUrls.getBaseUrl() + "api/driver/v1/route/reassign";
        ModelNetMap map = new ModelNetMap(url, getTag());
        map.put("orderUuid", entity.routePlanUuid);
        // Sets 10026 on this request map; onSuccess has its own branch for that code, which shows
        // the reassigned tip.
        map.setSuccessCode(10026);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            // This request neither shows nor hides a loading indicator, unlike the other two.
            @Override
            public void onComplete(@NotNull String requestUrl) {

            }
            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(@NotNull String requestUrl) {

            }

            @Override
            public void onSuccess(@NotNull String requestUrl, int code, @Nullable String data, @NotNull String message) {
                // When the view is gone nothing happens at all, not even error reporting.
                if(getView()!= null){
                // Code 200 records the applied reassignment, then marks the entity processed with
                // the server message. Code 10026 shows the reassigned tip for this order. Any
                // other code is reported as an error.
                if(code == 200){
                    OrderOptManager.getInstance().onReassignApplied(entity.routePlanUuid);
                    getView().markProcessed(entity, message);
                }else if(code == 10026){
                    OrderCallHelper orderCallHelper = new OrderCallHelper(getView().getActivity(), entity.routePlanUuid);
                    orderCallHelper.showReassignedTip();
                }else{
                    onError(requestUrl, code, message);
                }
                }
            }
        });
    }

    public void checkReassign(PreOrderEntity entity){
        String url = ApiUrls.getBaseUrl() + "api/driver/v1/route/checkIsReassign";
        // Tagged with the presenter's hash code instead of getTag(), so this request carries a
        // different tag from the other two.
        ModelNetMap map = new ModelNetMap(url, String.valueOf(hashCode()));
        map.put("orderUuid", entity.routePlanUuid);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<ReAssignCheckEntity>() {
            @Override
            public void onComplete(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().hideActivityLoading();
                }
            }

            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(@NotNull String requestUrl) {
                if (getView() != null) {
                    getView().showActivityLoading();
                }
            }
            @Override
            public void onSuccess(@NotNull String requestUrl, int code, @Nullable ReAssignCheckEntity reassignCheck, @NotNull String message) {
                // Success needs a live view, code 200 and a non-null body. If the view is gone,
                // even a 200 reply is routed to onError.
                if (getView() != null && code == 200 && reassignCheck != null) {
                    getView().showReassignCheck(entity,reassignCheck);
                } else {
                    onError(requestUrl, code, message);
                }
            }
        });
    }

    public void confirmRoute(PreOrderEntity entity){
        // Sent through RouteOrderApi.stopReassign, with getTag() as the request tag.
        RouteOrderApi.INSTANCE.stopReassign(entity.routePlanUuid, getTag(), new NetCallback<String>() {
            @Override
            public void onComplete(String requestUrl) {
                if (getView() != null) {
                    getView().hideActivityLoading();
                }
            }
            @Override
            public void onError(String requestUrl, int code, @androidx.annotation.Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }

            @Override
            public void onStart(String requestUrl) {
                if (getView() != null) {
                    getView().showActivityLoading();
                }
            }
            @Override
            public void onSuccess(String requestUrl, int code, @androidx.annotation.Nullable String data, String message) {
                // A 200 reply with null data is treated as an error. On success the
                // OrderOptManager record is reset before the view marks the entity unprocessed.
                if (data != null && code == 200 && getView()!= null){
                    OrderOptManager.getInstance().onReassignReset(entity.routePlanUuid);
                    getView().markUnprocessed(entity);
                }else{
                    onError(requestUrl, code, message);
                }
            }
        });
    }
}
