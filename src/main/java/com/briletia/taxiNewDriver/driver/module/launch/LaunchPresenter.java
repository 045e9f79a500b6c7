/*
 * Runs the launch screen's three network queries through UserRepository: the driver login and
 * audit check, the check for agreements still to sign, and the guide ad lookup. Each query is tied
 * to the presenter's network group from getNetGroup(). Each callback re-checks getView(), because
 * the screen may be gone when the response arrives. Each query ends in at most one success or
 * failure call on LaunchActivity, and unexpected status codes are routed into the callback's own
 * onError.
 */
package com.briletia.taxiNewDriver.driver.module.launch;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AdEntity;
import com.briletia.lib.data.entity.CheckEntity;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.ExceptionUtil;
import com.briletia.lib.utils.TLogExtKt;

import javax.inject.Inject;

public class LaunchPresenter extends BasePresenter<LaunchActivity> implements LaunchContact.Presenter {
    public static final String TAG = "LaunchPresenter";

    private final UserRepository userRepository;

    @Inject
    public LaunchPresenter(LaunchActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Only a 200 response whose audit status is approved is saved through saveUserInfo, and it is
     * saved before the view sees it. For example, a 200 with any other audit status still reaches
     * getCheckSuc but is not saved. Status 420500 passes the result, which may be null, straight
     * to getCheckSuc.
     */
    @Override
    public void queryLoginInfo(final String mobile) {
        userRepository.getLoginInfo(mobile, getNetGroup(), new NetCallback<CheckEntity>() {

            @Override
            public void onSuccess(String requestId, int statusCode, @Nullable CheckEntity result, String msg) {
                TLogExtKt.infoLog(TAG, "onSuccess:" + getView());
                // When the view is gone, nothing runs, including the error path, so an unexpected
                // status code is then not passed to ExceptionUtil.
                if (getView() != null) {
                    if (statusCode == 200) {
                        if(result != null && result.auditStatus==CheckEntity.AUDITSTATUS_APPROVED){
                            userRepository.saveUserInfo(result);
                        }
                        getView().getCheckSuc(result);
                    } else if (statusCode == 420500) {
                        getView().getCheckSuc(result);
                    } else {
                        // Reuses onError so that the screen's failure callback and the error
                        // reporting happen in one place.
                        onError(requestId, statusCode, msg);
                    }
                }
            }

            @Override
            public void onError(String requestId, int errorCode, @Nullable String errorMsg) {
                TLogExtKt.infoLog(TAG, "onError, errorMsg: " + errorMsg);
                if (getView() != null) {
                    getView().getCheckFail();
                }
                TLogExtKt.infoLog(TAG, "onError:" + getView() + ",errorMsg");
                // Runs even when the view is already gone, receiving a possibly null view.
                ExceptionUtil.i(new RequestErrorException(errorCode, errorMsg), userRepository, getView());
            }

        });
    }
    /**
     * Reports success only when the response holds at least one agreement. For example, a 200 with
     * an empty list skips the first branch and ends in queryDriverAgreementsFailed. It passes
     * through ExceptionUtil only if neither the fixed message text nor status 420500 matches.
     */
    @Override
    public void queryDriverAgreements() {
       userRepository.queryNeedSignAgreements(getNetGroup(), new NetCallback<DiverAgreementEntity>() {

            @Override
            public void onSuccess(String requestId, int statusCode, @Nullable DiverAgreementEntity result, String msg) {
                // The null checks run in order, so getAgreements() is reached only when both the
                // result and its detail exist.
                if (getView() != null && statusCode == 200 && result != null && result.getDetail() != null
                        && result.getDetail().getAgreements() != null && result.getDetail().getAgreements().size() > 0) {
                    getView().queryDriverAgreementsSuccess();
                } else if (msg.contains("获取协议公告成功") || statusCode == 420500) {
                    if (getView() != null) {
                        getView().queryDriverAgreementsFailed();
                    }
                } else {
                    onError(requestId, statusCode, msg);
                }
            }

            @Override
            public void onError(String requestId, int errorCode, @Nullable String errorMsg) {
                if (getView() != null) {
                    getView().queryDriverAgreementsFailed();
                }
                ExceptionUtil.i(new RequestErrorException(errorCode, errorMsg), userRepository, getView());
            }

        });
    }
    /**
     * Only a 200 response with a non-null result and openscreanVo, while the view is alive,
     * reaches getAdSuc. Every other case falls through to onError.
     */
    @Override
    public void queryGuideAd(String cityId) {
        userRepository.getAdInfo(cityId, getNetGroup(), new NetCallback<AdEntity>() {

            @Override
            public void onSuccess(String requestId, int statusCode, @Nullable AdEntity result, String msg) {
                if (statusCode == 200 && result!=null) {
                    if (getView() != null) {
                        if(result.getOpenscreanVo()!=null){
                            getView().getAdSuc(result.getOpenscreanVo());
                            // Returning here keeps a shown ad from also triggering getAdFail
                            // below.
                            return;
                        }

                    }
                }
                onError(requestId, statusCode, msg);
            }

            // Unlike the other two queries, ad failures are not passed to ExceptionUtil; they only
            // call getAdFail.
            @Override
            public void onError(String requestId, int errorCode, @Nullable String errorMsg) {
                if (getView() != null) {
                    getView().getAdFail();
                }
            }

        });
    }
}
