/*
 * Uploads a captured image file to the OCR upload endpoint through PictureRepository and routes
 * the response back to the activity. A 200 response with a body goes to ocrSuc or
 * uploadImageSuccess, depending on the entity's OCR flag. Other results go to onError, which
 * passes the message to the view. The flag counter tracks OCR failures (code 420061) across calls:
 * once it reaches FLAG_MAX, the failed OCR result is handed to ocrSuc, and resetFlag starts the
 * count over. Every callback checks getView() for null before touching the activity.
 */
package com.briletia.camera.take;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.UploadOrOcrEntity;
import com.briletia.lib.data.h5.H5Repository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.gson.GsonUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

public class CaptureImageNewPresenter extends BasePresenter<CaptureImageNewActivity> implements CaptureImageNewContract.Presenter {

    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    private final UserRepository mUserRepository;
    private final AMapManager mAMapManager;
    private final PictureRepository mPictureRepository;
    private int ERROR_CODE_OCR = 420061;
    private int ERROR_CODE_PICTURE = 420045;
    /**
     * Threshold for accepting OCR failures. With flag starting at 1, the first three 420061
     * responses raise it to 2, 3 and 4 and go to onError; the fourth and any later ones reach
     * ocrSuc.
     */
    private static final int FLAG_MAX = 4;
    ///图片上传失败标识
    private int flag = 1;

    public String getUuid() {
        return mUserRepository.getLocalDriverUuid();
    }

    @Inject
    public CaptureImageNewPresenter(CaptureImageNewActivity activity, H5Repository h5Repository, UserRepository userRepository, AMapManager aMapRepository, PictureRepository pictureRepository) {
        super(activity);
        this.mUserRepository = userRepository;
        this.mAMapManager = aMapRepository;
        this.mPictureRepository = pictureRepository;

    }

    /**
     * Restarts the count, so the next 420061 responses again go to onError before any is accepted.
     */
    public void resetFlag() {
        flag = 1;
    }

    public void unsubscribe() {
        // clear disposes the held subscriptions but leaves the container usable, unlike dispose.
        if (mSubscriptions != null && !mSubscriptions.isDisposed())
            mSubscriptions.clear();

    }

    @Override
    public void uploadOrOcr(String path, String imgTypeCode) {
        // The endpoint path is appended directly to the base from ApiConfig, so any separating
        // slash must come from the base.
        String baseUrl = ApiConfig.getTaxiDriverApiBase() + "api/taxi/v1/get/uploadOcrInfo";
        mPictureRepository.uploadOrOcr(imgTypeCode, "", new File(path), baseUrl, getNetGroup(), new NetCallback<UploadOrOcrEntity>() {
            @Override
            public void onComplete(String requestId) {
                // Dismisses the loading dialog when the request completes, in addition to the
                // dismissals in the other callbacks.
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onError(String requestId, int resultCode, @Nullable String msg) {
                // When the view is detached, both the failure report and the dismissal are
                // skipped.
                if (getView() != null) {
                    getView().uploadImageFailed(msg);
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int resultCode, UploadOrOcrEntity uploadOrOcrEntity, String msg) {
                // Both a non-null entity and code 200 are required; a null entity with 200 falls
                // through to onError.
                if (uploadOrOcrEntity != null && resultCode == 200) {
                    if (getView() != null) {
                        if (uploadOrOcrEntity.isOcrFlag()) {
                            getView().ocrSuc(GsonUtils.toJson(uploadOrOcrEntity.getOcrObject()), uploadOrOcrEntity.getPictureVo());
                        } else {
                            getView().uploadImageSuccess(uploadOrOcrEntity);
                        }
                    }
                } else {
                    // Only OCR failures that carry a body count toward FLAG_MAX; every other code
                    // goes straight to onError.
                    if (uploadOrOcrEntity != null && resultCode == ERROR_CODE_OCR) {
                        // If the threshold is reached but the view is gone, flag still increments
                        // and onError runs, which then does nothing.
                        if (flag >= FLAG_MAX && getView() != null) {
                            getView().ocrSuc(GsonUtils.toJson(uploadOrOcrEntity.getOcrObject()), uploadOrOcrEntity.getPictureVo());
                            getView().dismissDialogLoading();
                            // Returns early, skipping the trailing dismissal because it was
                            // already done just above.
                            return;
                        }
                        flag++;
                    }
                    onError(requestId, resultCode, msg);
                }
                // Reached after both the success branch and onError, so on failure the loading
                // dialog is dismissed in onError and again here.
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }
}
