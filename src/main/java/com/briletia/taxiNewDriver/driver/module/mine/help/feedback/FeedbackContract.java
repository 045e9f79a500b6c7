package com.briletia.taxiNewDriver.driver.module.mine.help.feedback;

import com.briletia.lib.data.entity.FeedbackSendEntity;
import com.briletia.lib.data.entity.FeedbackTagEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.data.entity.PictureSignEntity;

import java.io.File;
import java.util.List;

/**
 * Feedback screen: the presenter loads the feedback tags, compresses and uploads the picked
 * pictures (each by its slot position) and submits the feedback; the view shows every result.
 */
public interface FeedbackContract {

    interface View {
        void showTags(List<FeedbackTagEntity> tags);

        void stopRefresh();

        void onPicPathReady(String path, int position);

        void onPicLoadFailed(int position);

        void onPicSignReady(String path, PictureSignEntity pictureSignEntity, int position);

        void onPicUploadFailed(int position);

        void onOssPicLoadSuccess(String url, int position, PictureEntity.Statu statu);

        void onOssPicLoadFail(int position);

        void onPushSuccess();
    }

    interface Presenter {
        void loadFeedbackTags();

        void uploadPicPath(String path, int position);

        void uploadPicFile(File file, int position);

        void uploadPicWithSign(String filePath, PictureSignEntity pictureSignEntity, int position);

        void loadPicUrl(String path, int position);

        void sendFeedback(FeedbackSendEntity feedbackSendEntity);
    }
}
