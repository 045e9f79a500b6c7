// Stand-in for the Tencent Cloud OCR SDK's ISDKDoubleSideListener (local AAR, not served): result of
// a two-sided scan; success carries onSuccessFirstImage/onSuccessSecondImage, failure
// onFailErrorCode/onFailErrorMsg.
package com.tencent.ocr.sdk.common;

import java.util.HashMap;

public interface ISDKDoubleSideListener {
    void onProcessSucceed(HashMap<String, String> result);

    void onProcessFailed(HashMap<String, String> error);
}
