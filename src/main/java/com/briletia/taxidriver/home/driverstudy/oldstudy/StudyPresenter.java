/*
 * Requests the study entity through StudyRepository and routes the network callbacks back to the
 * dialog. loadStudy shows a loading indicator on start and hides it on completion. It hands the
 * entity to onStudyLoaded only when a view is present, the code is 200 and data is non-null. Any
 * other success reply, and every error, ends in onStudyLoadFailed.
 */
package com.briletia.taxidriver.home.driverstudy.oldstudy;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.StudyEntity;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

public class StudyPresenter extends BasePresenter<StudyDialogFragment> {

    private final StudyRepository repository;

    @Inject
    public StudyPresenter(StudyDialogFragment view, StudyRepository repository) {
        super(view);
        this.repository = repository;
    }

    public void loadStudy() {
        repository.requestStudy(getNetGroup(),
                new NetCallback<StudyEntity>() {
                    @Override
                    public void onSuccess(String apiName, int code, @Nullable StudyEntity data, String msg) {
                        // A success reply with a code other than 200, or with no body, is handled
                        // as an error. For example, code 500 with data goes to onError and closes
                        // the dialog.
                        if (getView() != null && code == 200 && data != null) {
                            getView().onStudyLoaded(data);
                            return;
                        }
                        onError(apiName, code, msg);
                    }

                    @Override
                    public void onComplete(String apiName) {
                        super.onComplete(apiName);
                        // Each view call checks getView() because the reply can arrive after the
                        // view is gone.
                        if (getView() != null) {
                            getView().dismissDialogLoading();
                        }
                    }

                    @Override
                    public void onError(String apiName, int code, @Nullable String message) {
                        if (null != getView()) {
                            getView().onStudyLoadFailed();
                        }
                    }

                    @Override
                    public void onStart(String apiName) {
                        super.onStart(apiName);
                        if (null != getView()) {
                            // The loading indicator opened here is closed in onComplete, so both
                            // calls must stay paired.
                            getView().showDialogLoading("加载中...");
                        }
                    }
                });
    }
}
