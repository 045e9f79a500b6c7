package com.briletia.adriver.module.maintenance.detail;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.MaintenanceDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import toast.ToastUtils;

/**
 * Loads one maintenance order for MaintenanceDetailFragment.
 */
public class MaintenanceDetailPresenter extends BasePresenter<MaintenanceDetailFragment> {

    private final UserRepository userRepository;

    public MaintenanceDetailPresenter(MaintenanceDetailFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Queries the order by its id; the fragment shows it when it arrives.
     */
    public void loadDetail(String orderId) {
        userRepository.queryMaintenaceDetail(orderId, getNetGroup(), new NetCallback<MaintenanceDetailEntity>() {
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
            public void onSuccess(String method, int retCode, @Nullable MaintenanceDetailEntity data, String msg) {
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
