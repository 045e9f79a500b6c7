/*
 * Defines the view and presenter roles for uploading or recognising a captured image.
 */
package com.briletia.camera.take;

import android.content.Context;

public interface CaptureImageNewContract {
    interface View {
        ///上传图片失败
        void uploadImageFailed(String message);

        Context getContext();
    }

    interface Presenter {
        ///上传图片
        void uploadOrOcr(String path, String imgCode);

    }

}
