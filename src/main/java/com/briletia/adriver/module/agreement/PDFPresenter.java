/*
 * Runs the PDF study screen's network work: page marks, study completion, selfie compression and
 * upload, and saving the uploaded image's reference. Every result is forwarded to the activity's
 * view callbacks, and each path that calls the view checks getView() for null first.
 * studyCompletedFlag is set only by a completion response with code 200 and a body, and the
 * activity reads it to stop recording progress. Only the upload subscription is held in
 * disposables; the repository calls receive getTag() instead.
 */
package com.briletia.adriver.module.agreement;

import app.common.NetworkErrorHandler;
import app.common.RxUtils;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class PDFPresenter extends BasePresenter<PDFActivity>
        implements AgreementContract.AgreementPresenter {

    public final UserRepository userRepository;
    public final FileRepository fileRepository;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Once true it is never reset, so after one successful completion the activity stops timing
     * pages and stops reporting page marks.
     */
    public boolean studyCompletedFlag = false;

    @Inject
    public PDFPresenter(@NotNull PDFActivity view, UserRepository userRepository, FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }

    @Override
    public void reportPageMark(int pageIndex, String recordId, String courseId, String courseRecordId, int duration) {
        // Passes 0 as the fourth argument; a non-200 code is routed to onError, which does
        // nothing, so a failed page mark is silent.
        userRepository.pageMark(pageIndex, recordId, courseId, 0, courseRecordId, duration, getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String status, int code, @Nullable String error, String type) {
                if (getView() != null && code == 200) {
                    getView().pageMarkSuccess();
                } else {
                    onError(status, code, type);
                }
            }

            @Override
            public void onError(String status, int code, @Nullable String error) {

            }
        });
    }

    @Override
    public void saveUploadInfo(String courseId, String imageUrl, int type) {
        // A successful save needs no view update; a failure reopens the verification dialog and
        // passes the code to the shared network error handler.
        fileRepository.saveUploadInfo(courseId, imageUrl, type, getTag(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String method, int code, @Nullable Object object, String msg) {
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().uploadImageFailed(msg);
                    NetworkErrorHandler.handleErrorCode(code, msg);
                }
            }
        });
    }

    @Override
    public void compressAndUpload(String path) {
        // The view is handed to the repository along with the path, and the subscription is kept
        // so disposeAll can cancel an upload still in flight.
        disposables.add(fileRepository.compressAndUploadImage(getView(), getTag(), path)
                .compose(RxUtils.applyIoMain())
                .subscribe(this::onUploadSuccess, this::onUploadError));
    }

    @Override
    public void requestStudyCompleted(String id, int page, String recordId, int videoViewingTime, String courseRecordId, int totalDuration) {
        // There are three outcomes: code 200 with a body sets the flag and reports success; code
        // 200 without a body reports failure; anything else, or a missing view, ends in onError.
        userRepository.studyCompleted(id, page, recordId, videoViewingTime, courseRecordId, totalDuration, getTag(), new NetCallback<StudyCompletedEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable StudyCompletedEntity studyCompletedEntity, String msg) {
                if (getView() != null && studyCompletedEntity != null && code == 200) {
                    studyCompletedFlag = true;
                    getView().studyCompletedSuccess(studyCompletedEntity);
                } else if (getView() != null && code == 200) {
                    getView().studyCompletedFailed();
                } else {
                    onError(method, code, msg);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().studyCompletedError();
                }
            }
        });
    }

    public boolean isStudyCompleted() {
        return studyCompletedFlag;
    }

    public void disposeAll() {
        // clear() rather than dispose() cancels the current subscriptions but leaves the composite
        // usable for later adds.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    private void onUploadSuccess(DriverInfoPicUploadEntity info) throws Exception {
        if (getView() != null) {
            getView().onImageUploadSuccess(info);
        }
    }


    /**
     * Forwards the throwable's message, which may be null, so the verification dialog is shown
     * again.
     */
    private void onUploadError(Throwable th) throws Exception {
        if (getView() != null) {
            getView().uploadImageFailed(th.getMessage());
        }
    }
}
