/*
 * Links a view that offers a Context and upload-failure messages to a presenter that uploads
 * images.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import android.content.Context;

public interface RegisterWebContract {

    interface View {

        Context getContext();

        void uploadImageFailed(String message);
    }

    interface Presenter {
        void uploadImage(String imageUrl);
    }
}
