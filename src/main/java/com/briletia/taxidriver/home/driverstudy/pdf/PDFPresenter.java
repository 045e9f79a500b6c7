/*
 * Presents the network actions of the PDF study screen. Page-turn marks and study completion go
 * through the user repository, and image compression and upload go through the file repository;
 * each outcome is handed back to the attached PDFActivity. The repository calls report through
 * NetCallback. The image upload is the only Rx stream, and its subscription is kept in a composite
 * so unsubscribe can drop it. The studyCompleted flag starts false, turns true only after a
 * successful completion response that carries a body, and is read by isStudyCompleted.
 */
package com.briletia.taxidriver.home.driverstudy.pdf;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Bound to PDFActivity as its view through BasePresenter; most callbacks check getView() for null
 * before calling into the activity.
 */
public class PDFPresenter extends BasePresenter<PDFActivity> implements PDFContact.Presenter {
    private final UserRepository userRepository;
    private final FileRepository fileRepository;
    /**
     * Holds the subscription started by uploadImage. Clearing it disposes pending work and leaves
     * the composite usable for later adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to true once a completion call succeeds with data; nothing in this class resets it to
     * false.
     */
    private boolean studyCompleted = false;

    @Inject
    public PDFPresenter(@NotNull PDFActivity contextView,
                        UserRepository driverRepository,
                        FileRepository fileRepository) {
        super(contextView);
        this.userRepository = driverRepository;
        this.fileRepository = fileRepository;
    }

    /**
     * 提交翻页记录
     *
     * @param pageMark
     * @param recordId
     * @param subjectId
     * @param lessonRecordId
     * @param improveRecordId
     */
    @Override
    public void submitPageMark(int pageMark, String recordId, String subjectId, String lessonRecordId, int improveRecordId) {
        // The fourth argument is fixed at 0 here, whereas VideoPresenter.pageMark passes its video
        // length there and 0 as the page.
        userRepository.pageMark(pageMark, recordId, subjectId, 0, lessonRecordId, improveRecordId, getNetGroup(), new NetCallback<String>() {

            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                // Only a 200 code with a live view counts as success, and the response body is not
                // read. Every other case goes to onError, which does nothing, so the view hears
                // nothing on failure.
                if (getView() != null && code == 200) {
                    getView().pageMarkSuccess();
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
            }
        });
    }

    /**
     * 提交培训进度
     *
     * @param subjectId
     * @param pageMark
     * @param recordId
     * @param videoTimeLength
     * @param lessonRecordId
     * @param improveRecordId
     */
    @Override
    public void submitStudyProgress(String subjectId, int pageMark, String recordId, int videoTimeLength, String lessonRecordId, int improveRecordId) {
        userRepository.studyCompleted(subjectId, pageMark, recordId, videoTimeLength,
                lessonRecordId, improveRecordId, getNetGroup(), new NetCallback<StudyCompletedEntity>() {

                    @Override
                    public void onSuccess(String requestId, int code, @Nullable StudyCompletedEntity data, String message) {
                        // Three outcomes. A 200 with a body sets the flag and passes the entity
                        // on. A 200 without a body reports studyCompletedFailed. Anything else,
                        // including a 200 with no view, falls to onError, which reports
                        // studyCompletedError only while the view is present.
                        if (getView() != null && data != null && code == 200) {
                            studyCompleted = true;
                            getView().studyCompletedSuccess(data);
                        } else if (getView() != null && code == 200) {
                            getView().studyCompletedFailed();
                        } else {
                            onError(requestId, code, message);
                        }
                    }

                    @Override
                    public void onError(String requestId, int code, @Nullable String message) {
                        if (getView() != null) {
                            getView().studyCompletedError();
                        }
                    }
                });
    }

    @Override
    public void uploadImage(String path) {
        // The stream is composed with RxUtil's transformer and its disposable is added to
        // disposables, so unsubscribe can cut it off. Success goes to handleImageUploadSuccess; an
        // error passes its message, which may be null, to uploadImageFailed.
        disposables.add(fileRepository.compressAndUploadImage(getView(), getNetGroup(), path).compose(RxUtil.getIoMainTransformer())
                .subscribe(this::handleImageUploadSuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().uploadImageFailed(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void submitUploadedImage(String courseId, String uuid, int imageType) {
        // Records an already uploaded image against the course. Success is ignored; only onError
        // tells the view, through the same uploadImageFailed used for upload errors.
        fileRepository.saveUploadInfo(courseId, uuid, imageType, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable Object data, String message) {

            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().uploadImageFailed(message);
                }
            }
        });
    }

    /**
     * Method-reference target for the upload success path; forwards the entity to the view
     * unchanged.
     */
    private void handleImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity) throws Exception {
        getView().onImageUploadSuccess(driverInfoPicUploadEntity);
    }

    /**
     * @return 判断是否培训完成
     */
    public boolean isStudyCompleted() {
        return studyCompleted;
    }

    /**
     * The null and isDisposed checks guard the clear, so calling this more than once is harmless.
     */
    public void unsubscribe() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }
}
