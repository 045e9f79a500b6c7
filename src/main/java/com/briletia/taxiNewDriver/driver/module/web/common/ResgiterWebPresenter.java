/*
 * Handles image uploads for RegisterWebActivity along two paths. compressAndUpload compresses and
 * uploads through the app component's file repository on RxJava. uploadImage posts a file to the
 * driver API through PictureRepository with a callback. Results go back to the activity from
 * getView(), and the Rx subscriptions are collected in one CompositeDisposable that unsubscribe
 * clears.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

public class ResgiterWebPresenter extends BasePresenter<RegisterWebActivity> implements RegisterWebContract.Presenter {

    private CompositeDisposable disposables = new CompositeDisposable();

    private final UserRepository userRepository;

    private final PictureRepository pictureRepository;

    @Inject
    public ResgiterWebPresenter(RegisterWebActivity activity,
                                UserRepository userRepository,
                                PictureRepository pictureRepository) {
        super(activity);
        this.userRepository = userRepository;
        this.pictureRepository = pictureRepository;
    }
    private void handleUploadSuccess(DriverInfoPicUploadEntity entity) throws Exception {
        getView().onImageUploadSuccess(entity);
    }

    /**
     * The transformer moves the work to an IO thread and delivers results on the main thread;
     * success goes to the view, while any error only shows a short toast with its message.
     */
    public void compressAndUpload(String path) {
        disposables.add(BaseApp.getInstance().getAppComponent().getFileRepository()
                .compressAndUploadImage(getView(), getNetGroup(), path)
                .compose(RxUtil.getIoMainTransformer())
                .subscribe(ResgiterWebPresenter.this::handleUploadSuccess,
                        e -> ToastUtil.showShort(e.getMessage())));
    }

    @Override
    public void uploadImage(String imageUrl) {
        // The URL is built by plain concatenation, so the base from ApiConfig needs a trailing
        // slash for the relative path to join correctly.
        String requestUrl = ApiConfig.getTaxiDriverApiBase() + "api/upload/uploadImg";
        pictureRepository.upLoadImage(new File(imageUrl), requestUrl, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onError(String requestId, int serverCode, @Nullable String errorMsg) {
                if(getView()!=null){
                    getView().uploadImageFailed(errorMsg);
                }
            }

            @Override
            public  void onSuccess(String requestId, int serverCode, @Nullable Object data, String message) {
                if(getView()!=null){
                    // A reply counts as success only with non-null data and server code 200. For
                    // example, code 500 with data, or 200 with null data, is routed to onError
                    // with the server message as the error text.
                    if(data!=null&&serverCode==200){
                        getView().uploadImageSuccess(data);
                    }else{
                        onError(requestId, serverCode, message);
                    }
                }
            }
        });
    }

    public String getUuid() {
        return userRepository.getLocalDriverUuid();
    }

    public void unsubscribe() {
        // clear() disposes the current subscriptions but leaves the container usable, so
        // compressAndUpload still works after this call; the uploadImage callback is not tracked
        // by this container.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }
}
