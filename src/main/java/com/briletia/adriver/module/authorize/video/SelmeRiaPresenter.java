package com.briletia.adriver.module.authorize.video;

import androidx.annotation.Nullable;

import app.common.NetworkErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

/**
 * Presenter of SelmeRiaActivity: fetches the code the driver reads aloud in the verification video.
 */
public class SelmeRiaPresenter extends BasePresenter<SelmeRiaActivity> {

    public final UserRepository userRepository;

    public SelmeRiaPresenter(SelmeRiaActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * 查询录制视频时需要朗读的验证码
     */
    public void queryReadCode() {
        userRepository.queryDriverVerifyVideoCode(getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String msg) {
                if (code != 200 || data == null) {
                    onError(tag, code, msg);
                } else if (getView() != null) {
                    getView().showReadCode(data);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                // A refused code is shown with the server's reason.
                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }
}
