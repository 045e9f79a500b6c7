/*
 * Drives the network side of the video study screen for VideoStudyPlayerActivity. It covers
 * captcha fetch and check, study completion, page marks, image compression and upload with its
 * follow-up record, and a lookup that turns a picture id into a URL. Video playback starts with
 * requestExamToken, whose token is passed straight to loadVideoPath, so the path arrives only
 * after both calls succeed. Results go back through VideoContact's View methods, mostly after
 * checking for a 200 code and a live view. The studyCompleted flag and the upload disposables are
 * the only state kept between calls.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import androidx.annotation.Nullable;

import com.t3.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.data.entity.VideoListEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.ExceptionUtil;
import com.briletia.lib.utils.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class VideoPresenter extends BasePresenter<VideoStudyPlayerActivity> implements VideoContact.Presenter {
    private static final String TAG = "VideoPresenter";
    private final UserRepository userRepository;
    private final FileRepository fileRepository;
    /**
     * Holds only the image upload subscription; unsubscribe clears it so a pending upload is
     * disposed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Turns true after the first completion response that carries data, and never goes back to
     * false.
     */
    private boolean studyCompleted = false;

    @Inject
    public VideoPresenter(@NotNull VideoStudyPlayerActivity contextView,
                          UserRepository driverRepository, FileRepository mFileRepository) {
        super(contextView);
        this.userRepository = driverRepository;
        this.fileRepository = mFileRepository;
    }

    @Override
    public void getCaptcha() {
        // Both this fetch and verifyCaptcha are keyed by the mobile number of the current driver
        // entity, read at call time.
        userRepository.getCaptcha(userRepository.getDriverEntity().mobile, getNetGroup(), new NetCallback<CaptchaEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable CaptchaEntity data, String message) {
                // A missing body or a non-200 code counts as failure. onError then tells the view
                // if one is present and logs the code and message.
                if (getView() != null && data != null && code == 200) {
                    getView().getCaptchaSuccess(data);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().getCaptchaSuccessFail();
                }
                LogExtKt.log(TAG, "getCarState error,code:" + code + ",message:" + message);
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
    public void studyCompleted(String subjectId, int pageMark, String recordId, int videoTimeLength, String lessonRecordId, int improveRecordId) {
        // A 200 with data sets the flag and reports success. A 200 without data reports
        // studyCompletedFailed. Everything else reports studyCompletedError, provided a view is
        // attached.
        userRepository.studyCompleted(subjectId, pageMark, recordId, videoTimeLength,
                lessonRecordId, improveRecordId, getNetGroup(), new NetCallback<StudyCompletedEntity>() {

                    @Override
                    public void onSuccess(String requestId, int code, @Nullable StudyCompletedEntity data, String message) {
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
        // Both the success and failure paths call getView() directly. The disposable kept in
        // disposables lets unsubscribe stop the stream, and the error message passed on may be
        // null.
        disposables.add(fileRepository.compressAndUploadImage(getView(), getNetGroup(), path).compose(RxUtil.getIoMainTransformer())
                .subscribe(this::handleImageUploadSuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().uploadImageFailed(throwable.getMessage());
                    }
                }));
    }

    /**
     * 提交翻页记录
     *
     * @param recordId
     * @param subjectId
     * @param videoTimeLength
     * @param lessonRecordId
     * @param improveRecordId
     */
    @Override
    public void pageMark(String recordId, String subjectId, int videoTimeLength, String lessonRecordId, int improveRecordId) {
        // The page is fixed at 0 and the video length goes in the fourth argument, the reverse of
        // how the PDF screen's pageMark fills them.
        userRepository.pageMark(0, recordId, subjectId, videoTimeLength, lessonRecordId, improveRecordId, getNetGroup(), new NetCallback<String>() {

            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                // A 200 with a live view is success regardless of the body. Failure goes to an
                // empty onError, so the view only ever hears of success.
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

    @Override
    public void saveUploadInfo(String courseId, String uuid, int imageType) {
        fileRepository.saveUploadInfo(courseId, uuid, imageType, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable Object data, String message) {
                // A non-200 success is turned into an error. onError then tells the view through
                // uploadImageFailed and passes the code and message to
                // ExceptionUtil.showErrorMessage.
                if (code != 200) {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().uploadImageFailed(message);
                }
                ExceptionUtil.showErrorMessage(code, message);
            }
        });
    }

    @Override
    public void verifyCaptcha(float percentX) {
        userRepository.verifyCaptcha(userRepository.getDriverEntity().mobile, percentX, getNetGroup(), new NetCallback<String>() {

            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                // Only the code decides the result, and the body is ignored. Success reports true
                // with a null message; failure reports false with the server's message.
                if (getView() != null && code == 200) {
                    getView().verifyCaptchaResult(true, null);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().verifyCaptchaResult(false, message);
                }
            }
        });
    }

    @Override
    public void requestExamToken(String courseId) {
        userRepository.getExamToken(courseId, getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                // On success the returned token feeds loadVideoPath for the same course. Errors
                // from either step end in ExceptionUtil.showErrorMessage and never reach the view.
                if (getView() != null && code == 200) {
                    loadVideoPath(courseId, data);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ExceptionUtil.showErrorMessage(code, message);
            }
        });
    }

    @Override
    public void loadVideoPath(String courseId, String token) {
        userRepository.getVideoPath(courseId, token, getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                // The path is handed over as received and may be null, since only the code is
                // checked.
                if (getView() != null && code == 200) {
                    getView().getVideoPathSuccess(data);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ExceptionUtil.showErrorMessage(code, message);
            }
        });
    }

    @Override
    public void requestFixDetail(String id) {
        // The lookup takes a list, so the single id is wrapped in a one-element list.
        List<String> picIds = new ArrayList<>();
        picIds.add(id);
        userRepository.queryPicUrl(picIds, getNetGroup(), new NetCallback<VideoListEntity>() {
            // onStart shows a loading dialog and onComplete dismisses it; each first calls the
            // NetCallback default.
            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null) {
                    getView().showDialogLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable VideoListEntity data, String message) {
                // A null body, or a null or empty URL list, counts as failure. The empty onError
                // then leaves requestFixDetailOk uncalled.
                if (getView() != null && data != null && code == 200
                        && data.urlList != null && !data.urlList.isEmpty()) {
                    // Only the first URL is used.
                    getView().requestFixDetailOk(data.urlList.get(0));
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
     * Method-reference target for upload success; forwards the entity to the view unchanged.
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
     * The clear is guarded by null and disposed checks. clear leaves the composite usable, so
     * uploads can still be added afterwards.
     */
    public void unsubscribe() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }
}
