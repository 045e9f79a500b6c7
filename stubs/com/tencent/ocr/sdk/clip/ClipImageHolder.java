// Stand-in for the Tencent Cloud OCR SDK's ClipImageHolder (local AAR, not served): hands the image to
// crop (bytes, or a content Uri when isUri) and the result callback to ClipImageActivity.
package com.tencent.ocr.sdk.clip;

import android.net.Uri;

public class ClipImageHolder {

    public static final class Holder {
        public static final ClipImageHolder INSTANCE = new ClipImageHolder();
    }

    public ClipCallback callback;
    public boolean isUri;
    public byte[] data;
    public Uri uri;

    public void reset() {
        callback = null;
        isUri = false;
        data = null;
        uri = null;
    }
}
