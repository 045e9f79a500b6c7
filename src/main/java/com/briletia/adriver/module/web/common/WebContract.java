/*
 * Declares the two sides of the web page's view–presenter pair. View lists the result callbacks
 * for token requests, image and video uploads, compression, agreement signing and logout, plus
 * getContext. Presenter lists the operations the page can ask for. Tag arguments let the page
 * match each reply to the request that caused it.
 */
package com.briletia.adriver.module.web.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;

import java.io.File;
import java.util.List;

/**
 * Contract between the web page and its presenter. WebPresenter invokes the View callbacks,
 * mostly on the main thread.
 */
public interface WebContract {

    /**
     * Token callbacks get back the same tag that was passed to requestResourceToken or
     * requestDriverFileToken.
     */
    interface View {

        /***
         * 拿到资质图片上传的token
         */
        void onTokenSuccess(String token, String tag);

        /***
         * 拿到资质图片上传的token失败
         */
        void onTokenFailed(String tag);

        /***
         * 资质照片上传服务器成功
         */
        void onImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity);

        /***
         * 资质图片上传服务器失败
         */
        void onImageUploadFailed(String msg);

        /***
         * 多张图片上传失败
         */
        void onMultipleImageUploadFailed(String msg);

        /***
         * 压缩成功
         */
        void onCompressSuccess(String action, String path);

        /***
         * 压缩失败
         */
        void onCompressFail();

        /***
         * 上传视频成功
         */
        void onUploadVideoSuccess(DriverInfoPicUploadEntity entity);

        /***
         * 上传视频失败
         */
        void onUploadVideoFailed(Throwable t);

        /***
         * 上传资质图片之后处理
         */
        void addImageSuccess(DriverInfoPicUploadEntity entity);

        /***
         * 上传资质图片之后处理
         */
        void addImageFailed(String msg);

        /*** 签约成功 */
        void signAgreementSuccess();

        /*** 签约失败 */
        void signAgreementFailed();

        /**
         * WebPresenter calls this after each single upload, with the first URI removed from uris
         * and the new entity appended, so the two lists carry progress from one call to the next.
         */
        void uploadMultipleImageSuccess(List<Uri> uris, String tag, List<DriverInfoPicUploadEntity> driverInfoPicUploadEntities);

        /*** 登出成功 */
        void logoutSuccess(String msg);

        /*上传图片成功*/
        void onUploadImageSuccess(DriverInfoPicUploadEntity entity);

        /*上传图片失败*/
        void onUploadImageFailed(Throwable t);

        /**
         * WebPresenter passes the view object itself wherever a repository or utility call needs a
         * context.
         */
        Context getContext();

    }


    interface Presenter {
        void signAgreement(DiverAgreementEntity.DetailBean detailsBean);

        void logout();

        void uploadPublicImage(String path, String tag);

        void reqVdrPay(int payType, String prepayId);

        void uploadMultipleImages(List<Uri> uris, String tag, List<DriverInfoPicUploadEntity> driverInfoPicUploadEntities);

        boolean isLogin();

        void rechargePay(int payType, String prepayId);

        /***
         * 上传司机用户资质
         */
        void checkDriverImage(String fileName, int mfileName, int type, int frontOrBack);


        /**
         * In WebPresenter the second argument is the upload tag sent with the file.
         */
        void uploadDriverImage(File file, String type);


        /***
         * 请求视频上传的token
         */
        void requestDriverFileToken(String tag);


        /***
         * 上传视频，限制文件大小
         */
        void uploadFileWithLimit(String filePath, long maxFileSize, @Nullable String tag);


        /***
         * 拿到资质图片上传的token
         */
        void requestResourceToken(String tag);

        /**
         * action is handed back unchanged in onCompressSuccess together with the compressed file
         * path.
         */
        void compressFile(String action, String path);

        void downloadPdf(ImageEntity imageEntity, boolean isNeedToShare);

        /**
         * WebPresenter returns the text after the first "base64," marker, or an empty string when
         * that fails.
         */
        String extractBase64(String base64Source);

        /**
         * Results arrive through onUploadImageSuccess or onUploadImageFailed.
         */
        void compressAndUploadImage(String path, long permitSize, @Nullable String tag);
    }
}
