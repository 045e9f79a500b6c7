/*
 * Does the network work for ComplainFragment: uploading a photo file and sending the finished
 * complaint, then calling the fragment back with the result. The fragment is passed to the
 * constructor and reached through getView, and every callback checks it for null before use.
 * complainRepository is set by field injection after construction, so it is null inside the
 * constructor. Uploads go through pictureRepository, and the driver's mobile number comes from
 * userRepository.
 */
package com.briletia.car.driver.msglib.complain;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.msglib.data.entity.ComplainEntity;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.ExceptionUtil;

import java.io.File;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ComplainPresenter extends BasePresenter<ComplainFragment> {

    private final UserRepository userRepository;
    private final PictureRepository pictureRepository;

    @Inject
    public ComplainRepository complainRepository;

    @Inject
    public ComplainPresenter(@NotNull ComplainFragment view, UserRepository userRepository,
                             PictureRepository pictureRepository) {
        super(view);
        this.userRepository = userRepository;
        this.pictureRepository = pictureRepository;
    }

    public void uploadImage(String filePath) {
        String uploadUrl = ApiConfig.getTaxiDriverApiBase() +
                "api/upload/uploadImg";
        // A returned body goes to onUploadSuccess, and failures go to showErrorDialog.
        pictureRepository.upLoadImage("1", new File
                (filePath), uploadUrl, getTag(), new NetCallback<Object>() {

            @Override
            public void onError(String requestId, int errno, @Nullable String
                    msg) {
                if (getView() != null) {
                    getView().showErrorDialog(msg);
                }
            }

            @Override
            public void onSuccess(String requestId, int errno, @Nullable Object
                    object, String msg) {
                if (getView() != null) {
                    // A success callback with no body, or with an errno other than 200, is passed
                    // to onError, so the view sees a single failure path.
                    if (object == null || errno != 200) {
                        onError(requestId, errno, msg);
                        return;
                    }
                    getView().onUploadSuccess(object);
                }
            }
        });
    }

    public void submitComplain(ComplainEntity complainEntity) {
        // Takes the complainant mobile from the stored driver profile just before sending.
        complainEntity.setComplainantMobile(userRepository.getDriverEntity().mobile);
        complainRepository.addComplaint(complainEntity, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (null != getView()) {
                    // Shows the loading indicator that onComplete later dismisses.
                    getView().showDialogLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int errno, @Nullable String
                    data, String msg) {
                // Any errno other than 200, or a missing view, falls through to onError, whose own
                // null check then ignores a missing view.
                if (null != getView() && 200 == errno) {
                    getView().showSubmitSuccess();
                } else {
                    onError(requestId, errno, msg);
                }
            }

            @Override
            public void onError(String requestId, int errno, @Nullable String
                    msg) {
                if (null != getView()) {
                    // The fail toast is shown first; ExceptionUtil then receives the errno and
                    // message, wrapped as an exception, along with the user repository and
                    // activity.
                    RequestErrorException e = new RequestErrorException(errno, msg);
                    getView().showSubmitFail(msg);
                    ExceptionUtil.handleException(e, userRepository, getView().getActivity());
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (null != getView()) {
                    // Dismisses the loading indicator shown in onStart.
                    getView().dismissDialogLoading();
                }
            }
        });
    }

}
