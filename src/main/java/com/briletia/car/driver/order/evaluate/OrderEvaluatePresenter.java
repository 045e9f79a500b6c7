package com.briletia.car.driver.order.evaluate;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.OrderEvaluateEntity;
import com.briletia.lib.data.entity.OrderEvaluateTagEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import app.common.NetworkErrorHandler;

/**
 * Loads the rating tags of each property (1 praise, 2 complaint) and submits the driver's rating.
 */
public class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateFragment> {

    public OrderRepository orderRepository;
    public UserRepository userRepository;

    @Inject
    public OrderEvaluatePresenter(OrderEvaluateFragment view, OrderRepository orderRepository, UserRepository userRepository) {
        super(view);
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    public void loadTags() {
        orderRepository.getOrderEvaluateTags(getTag(), new NetCallback<PageResponse<OrderEvaluateTagEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<OrderEvaluateTagEntity> data, String msg) {
                if (getView() != null && retCode == 200) {
                    getView().showTags(PageResponse.getPageData(data));
                } else {
                    onError(method, retCode, msg);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }

    public void submit(String orderUuid, int property, String tags) {
        OrderEvaluateEntity entity = new OrderEvaluateEntity();
        entity.setOrderUuid(orderUuid);
        entity.setProperty(property);
        entity.setTag(tags);
        String driverUuid = userRepository.getLocalDriverUuid();
        entity.setDriverUuid(driverUuid);
        orderRepository.submitOrderEvaluate(entity, driverUuid, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String method) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String method) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String method, int retCode, @Nullable String data, String msg) {
                if (getView() != null && retCode == 200) {
                    getView().onSubmitSuccess();
                } else {
                    onError(method, retCode, msg);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }
}
