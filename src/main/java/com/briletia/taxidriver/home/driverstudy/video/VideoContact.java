/*
 * Defines the contract between the video study screen and its presenter. Presenter lists the
 * requests the screen can start: captcha fetch and check, study completion, image upload and its
 * record, page marks, exam token, video path and a picture URL lookup. View lists the callbacks
 * through which those requests report back.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;

/**
 * VideoPresenter implements Presenter, and its callbacks call these View methods on
 * VideoStudyPlayerActivity.
 */
public interface VideoContact {
    interface View {
        void getCaptchaSuccess(CaptchaEntity captchaEntity);

        void getCaptchaSuccessFail();

        void studyCompletedSuccess(StudyCompletedEntity studyCompletedEntity);

        void studyCompletedError();

        void studyCompletedFailed();

        void uploadImageFailed(String errMsg);

        void onImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity);

        void pageMarkSuccess();

        void verifyCaptchaResult(boolean isSuccess, String message);

        void getVideoPathSuccess(String path);

        void requestFixDetailOk(String url);
    }

    interface Presenter {
        void getCaptcha();

        void studyCompleted(String subjectId, int pageMark, String recordId, int videoTimeLength, String lessonRecordId, int improveRecordId);

        void uploadImage(String path);

        /**
         * Unlike studyCompleted, this takes no page number; VideoPresenter sends 0 in its place.
         */
        void pageMark(String recordId, String subjectId, int videoTimeLength, String lessonRecordId, int improveRecordId);

        void saveUploadInfo(String subjectId, String uuid, int imageType);

        void verifyCaptcha(float percentX);

        void requestExamToken(String courseId);

        void loadVideoPath(String courseId, String token);

        void requestFixDetail(String url);
    }
}
