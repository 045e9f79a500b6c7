package com.briletia.taxiNewDriver.driver.module.mine.setting;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

/**
 * Presenter of SettingActivity: sends the logout with the last known location and reports a
 * successful logout to the view.
 */
public class SettingPresenter extends BasePresenter<SettingActivity> implements SettingContract.Presenter {

    private final UserRepository userRepository;
    private final AMapManager aMapManager;

    @Inject
    public SettingPresenter(SettingActivity view, UserRepository userRepository, AMapManager aMapManager) {
        super(view);
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void logout() {
        userRepository.logout(aMapManager.getLastLongitude(), aMapManager.getLastLatitude(), getTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String msgId) {
                super.onStart(msgId);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }

            @Override
            public void onComplete(String msgId) {
                super.onComplete(msgId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onSuccess(String msgId, int code, @Nullable Object bean, String message) {
                if (getView() != null && code == 200) {
                    getView().logoutSuccess(message);
                }
            }

            @Override
            public void onError(String msgId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onNetException(code, message);
                }
            }
        });
    }

    @Override
    public String getUuid() {
        return userRepository.getLocalDriverUuid();
    }

    @Override
    public String getMobile() {
        return userRepository.getAccount();
    }
}
