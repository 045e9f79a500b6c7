package com.briletia.adriver.module.maintenance.fix;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import toast.ToastUtils;

/**
 * Loads one repair order for FixDetailFragment.
 */
public class FixDetailPresenter extends BasePresenter<FixDetailFragment> {

    private final UserRepository userRepository;

    public FixDetailPresenter(FixDetailFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Queries the order by its number; the fragment shows it when it arrives.
     */
    public void loadDetail(String orderNum) {
        userRepository.getOrderDetail(orderNum, getNetGroup(), new NetCallback<FixDetailEntity>() {
            @Override
            public void onStart(String method) {
                if (getView() != null) {
                    getView().showLoading(false);
                }
            }

            @Override
            public void onComplete(String method) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String method, int retCode, @Nullable FixDetailEntity data, String msg) {
                if (getView() != null && data != null) {
                    getView().showDetail(data);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
