/*
 * Loads team poster data through TeamShareRepository and forwards each network callback to the
 * dialog view. The callback shows a loading dialog on start, hides it on complete, sends good data
 * to showShareData and routes every other outcome to showShareDataError. Each step checks
 * getView() for null, so a response that arrives with no view attached does nothing to the UI.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.TLogExtKt;

import javax.inject.Inject;

public class TeamSharePresenter extends BasePresenter<TeamShareDialogFragment> {
    private static final String logTag = "TeamSharePresenter";

    private final TeamShareRepository teamShareRepository;

    @Inject
    public TeamSharePresenter(TeamShareDialogFragment view, TeamShareRepository teamShareRepository) {
        super(view);
        this.teamShareRepository = teamShareRepository;
    }
    /**
     *海报数据
     */
    public void loadShareData() {
        teamShareRepository.loadShareData(getNetGroup(), new NetCallback<TeamShareData>() {
            @Override
            public void onStart(String traceId) {
                super.onStart(traceId);
                if (getView() != null) {
                    getView().showDialogLoading("加载中...");
                }
            }

            @Override
            public void onSuccess(String traceId, int code, @Nullable TeamShareData data, String message) {
                TLogExtKt.logInfo(logTag,"--getLocationFromServer"+data);
                // Success needs all three: a view, code 200 and non-null data. For example, code
                // 200 with null data and code 500 with data both go to onError, which again does
                // nothing without a view.
                if (getView() != null && code == 200 && data != null) {
                    getView().showShareData(data);
                } else {
                    onError(traceId,code, message);
                }
            }

            @Override
            public void onError(String traceId, int errorCode, @Nullable String errorMsq) {
                if (getView() != null) {
                    getView().showShareDataError();
                }
            }

            @Override
            public void onComplete(String traceId) {
                super.onComplete(traceId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }
}
