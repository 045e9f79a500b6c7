package com.briletia.adriver.module.maintenance.home;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.MaintainInfoEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import java.util.List;

import toast.ToastUtils;

/**
 * Loads the vehicle's maintenance items and the latest repair order for MaintenanceHomeFragment.
 */
public class MaintenanceHomePresenter extends BasePresenter<MaintenanceHomeFragment> {

    private final UserRepository userRepository;

    public MaintenanceHomePresenter(MaintenanceHomeFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Queries the maintenance items matched to the driver's vehicle.
     */
    public void loadMaintainInfo() {
        userRepository.marryRuleByVin(getNetGroup(), new NetCallback<PageResponse<MaintainInfoEntity>>() {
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
            public void onSuccess(String method, int retCode, @Nullable PageResponse<MaintainInfoEntity> data, String msg) {
                if (getView() != null) {
                    getView().showMaintainInfo(PageResponse.getPageData(data));
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Queries the driver's latest repair order (the first of the first page).
     */
    public void loadFixStatus() {
        userRepository.queryOrderByDriver(1, 1, getNetGroup(), new NetCallback<PageResponse<FixDetailEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<FixDetailEntity> data, String msg) {
                List<FixDetailEntity> list = PageResponse.getPageData(data);
                if (getView() != null) {
                    getView().showFixStatus(list.isEmpty() ? null : list.get(0));
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
