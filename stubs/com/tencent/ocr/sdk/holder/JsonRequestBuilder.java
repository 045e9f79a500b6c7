// Stand-in for the Tencent Cloud OCR SDK's JsonRequestBuilder (local AAR, not served): the recognition
// request sent when no frame image is at hand. No requests are made in this build.
package com.tencent.ocr.sdk.holder;

public class JsonRequestBuilder {
    public final YouTuSdkHolder sdkHolder;

    public JsonRequestBuilder(YouTuSdkHolder sdkHolder) {
        this.sdkHolder = sdkHolder;
    }
}
