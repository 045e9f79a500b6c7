/*
 * Declares the two sides of a study-video screen's presenter/view contract. VideoPresenter takes
 * the actions the screen triggers: completing or finishing a study, setting play speed, reporting
 * progress, marking pages, and fetching and checking a captcha. VideoView receives the outcomes as
 * success, failure or error callbacks, some carrying result entities or messages.
 */
package com.briletia.adriver.module.maintenance.video;

import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;

public interface VideoContract {
    interface VideoPresenter {

        void completeStudy(String studyId,int studyType,String courseId,int nextCourseId,String callbackUrl,int currentVersion);
        void finishStudy();
        void setPlaySpeed(float speed);
        void requestFixDetail(String studyId);
        void requestInfo(String studyId);
        void reportStudyProgress(String studyId, String scheduleId, int campaignId, String videoName, int studyPage);

        void markPage(String studyId, String scheduleId, int type);
        void getCaptcha(String scheduleId);
        void verifyCaptcha(String code, String captchaId);

    }

    interface VideoView {

        void requestFixDetailOk(String message);

        void studyCompletedSuccess(StudyCompletedEntity studyCompletedEntity);

        void studyCompletedFailed();

        void studyCompletedError();

        void pageMarkSuccess();

        void onImageUploadSuccess(DriverInfoPicUploadEntity entity);
        void uploadImageFailed(String message);

        void getVideoPathSuccess(String s);
        /**
         * Captcha fetching reports success with the entity and failure with no details, while
         * verification reports both outcomes through a single flag-plus-message callback.
         */
        void getCaptchaSuccess(CaptchaEntity captchaEntity);
        void getCaptchaSuccessFail();
        void verifyCaptchaResult(boolean isVerify, String message);
    }
}
