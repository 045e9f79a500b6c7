// Stand-in for the Tencent AI component's ClipPhotoEventListener (local AAR, not served): results of
// picking a photo from the album.
package com.tencent.could.component.common.ai.clipphoto;

import android.net.Uri;

public interface ClipPhotoEventListener {
    void doStartCompressImage();

    void getSelectPhotoUri(Uri uri);

    void sendBitmapWithBase64(String base64Image);

    void sendClipPhotoError(String error);
}
