package com.briletia.adriver.module.agreement;

import androidx.annotation.Nullable;

import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;

/**
 * Contract between the PDF/agreement study page (PDFActivity) and its presenter (PDFPresenter).
 */
public interface AgreementContract {

    interface AgreementView {
        /*** 页面学习记录上报成功 */
        void pageMarkSuccess();

        /*** 人脸核验照片上传成功 */
        void onImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity);

        /*** 人脸核验照片上传失败 */
        void uploadImageFailed(String error);

        /*** 学习完成 */
        void studyCompletedSuccess(@Nullable StudyCompletedEntity studyCompletedEntity);

        /*** 学习完成请求返回成功但无结果 */
        void studyCompletedFailed();

        /*** 学习完成请求出错 */
        void studyCompletedError();
    }

    interface AgreementPresenter {
        void reportPageMark(int pageIndex, String recordId, String courseId, String courseRecordId, int duration);

        void saveUploadInfo(String courseId, String imageUrl, int type);

        void compressAndUpload(String path);

        void requestStudyCompleted(String id, int page, String recordId, int videoViewingTime, String courseRecordId, int totalDuration);
    }
}
