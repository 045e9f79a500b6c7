// Stand-in for the Tencent Cloud OCR SDK's ClipCallback (local AAR, not served): how the clip screen
// reports back to the scanning fragment (result as base64 JPEG).
package com.tencent.ocr.sdk.clip;

public interface ClipCallback {
    void onCancel();

    void onError(String error);

    void onSuccess(String base64Image);

    void showLoading();
}
