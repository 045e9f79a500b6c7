// Stand-in for the Tencent Cloud OCR SDK's LoadingConfig (local AAR, not served): the text of the
// wait dialog.
package com.tencent.ocr.sdk.utils;

public class LoadingConfig {
    public String message;
}
