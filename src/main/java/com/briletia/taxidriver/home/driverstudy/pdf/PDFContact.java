/*
 * Contract between the PDF study screen and its presenter: the activity calls Presenter methods,
 * and results return through the View callbacks.
 */
package com.briletia.taxidriver.home.driverstudy.pdf;

import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;

public interface PDFContact {
    interface View {
        void pageMarkSuccess();

        /**
         * PDFActivity handles a null entity here by at most showing a toast.
         */
        void studyCompletedSuccess(StudyCompletedEntity data);

        void studyCompletedError();

        void studyCompletedFailed();

        void uploadImageFailed(String msg);

        void onImageUploadSuccess(DriverInfoPicUploadEntity entity);
    }

    interface Presenter {
        void submitPageMark(int pageMark, String courseRecordId, String taskId, String resourceId, int learnTime);

        void submitStudyProgress(String basePageCount, int currentPageMark, String courseRecordId, int dayRid,
                                 String resourceId, int learnTime);

        /**
         * The outcome comes back as either onImageUploadSuccess or uploadImageFailed.
         */
        void uploadImage(String photoPath);

        void submitUploadedImage(String resourceId, String uuid, int type);
    }
}
