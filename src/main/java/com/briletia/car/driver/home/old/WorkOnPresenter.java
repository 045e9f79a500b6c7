package com.briletia.car.driver.home.old;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import java.util.List;

import javax.inject.Inject;

import app.common.Logger2;

/**
 * Loads what the work-on page shows while listening for orders: the electronic fences.
 */
public class WorkOnPresenter extends BasePresenter<WorkOnFragment> {

    public static final String TAG = "WorkOnPresenter";

    public final UserRepository userRepository;
    public final OrderRepository orderRepository;

    @Inject
    public WorkOnPresenter(WorkOnFragment view, UserRepository userRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }

    /**
     * A failed request keeps the fences shown before.
     */
    public void loadFences() {
        userRepository.reqFenceListData(URLHelper.GET_ELECTRONIC_FENCE_V4, getTag(), new NetCallback<List<FenceEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable List<FenceEntity> data, String msg) {
                if (getView() != null) {
                    getView().onFencesLoaded(data);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                Logger2.infoTagged(TAG, "loadFences error, code:" + code + " msg:" + msg);
            }
        });
    }
}
