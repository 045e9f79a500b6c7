/*
 * Declares the contract between a web screen and its presenter. The presenter takes requests such
 * as image compression, image and video uploads, agreement signing, payment verification, saving
 * info and logout, and the view receives the outcomes. The view declares success and failure
 * callbacks, such as saveSuccess and saveFailed or onTokenSuccess and onTokenFailed, for reporting
 * results back. The view also exposes a Context for work that needs one.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.PaymentEntity;

import java.io.File;
import java.util.List;

public interface WebContract {

    /**
     * Failure callbacks differ in payload: some take a Throwable, some a message string,
     * paymentFail a PaymentEntity, and onCompressFail and saveFailed take nothing.
     */
    interface View {
        void onCompressSuccess(String compressedFilePath, String imageUrl);

        void onCompressFail();

        void signAgreementSuccess();

        void onUploadImageSuccess(DriverInfoPicUploadEntity upImgEntity);

        void onUploadImageFailed(Throwable error);

        void onMultipleImageUploadFailed(String message);

        /**
         * Receives the URIs, a path string and the upload results together, so one call reports
         * the whole batch rather than each image.
         */
        void uploadMultipleImageSuccess(List<Uri> successPhotoUrl, String successPhotoPath, List<DriverInfoPicUploadEntity> successList);

        void onUploadVideoSuccess(DriverInfoPicUploadEntity resultEntity);

        void onUploadVideoFailed(Throwable error);

        Context getContext();

        void saveSuccess();

        void saveFailed();

        void onTokenSuccess(String ww, String token);

        void onTokenFailed(String message);

        void addImageSuccess(DriverInfoPicUploadEntity resultEntity);

        void addImageFailed(String message);

        void uploadImageFailed(String message);

        void logoutSuccess(String message);

        void paymentSuc(PaymentEntity entity);

        void paymentVerifySuc(PaymentEntity entity);

        void paymentFail(PaymentEntity entity);

        void onImageUploadSuccess(DriverInfoPicUploadEntity entity);

        void onImageUploadFailed(String message);

    }

    interface Presenter {

        void compressImage(Context context, Bitmap image, String outPutFilePath, String fileName);

        void signAgreement(DiverAgreementEntity.DetailBean detail);

        void signAgreementWithCode(String idCardNo, String imeiAndDriverId, String param);

        void uploadImageByPath(String faceImage);

        void loadUrl(String url);

        void uploadMultipleImages(List<Uri> tempFrontImage, String photoEntryFrontTaskId, List<DriverInfoPicUploadEntity> upImgEntity);

        /**
         * driverId is nullable here and in uploadVideoWithSize, so implementations must handle a
         * missing id.
         */
        void uploadVideo(String file, long isCheckRecord, @Nullable String driverId);

        void uploadVideoWithSize(String videoPath, long fileSize, @Nullable String driverId);

        void getToken();

        void saveInfo(String json);

        void uploadRecord(String phoneRecord, int isInCaller, int isOutCaller, int callFromCalled);

        void requestCodeWithType(String phone, String ww, int type);

        void submitInfo(String phone, String ww);

        void logout();

        void verifyPayment(String orderId, String id);

        void uploadFile(File mCurrentPhotoFile, String s);

        void uploadImageEntity(ImageEntity entity,boolean reloadFacade);

        void requestVerifyCode(String phone);
    }
}
