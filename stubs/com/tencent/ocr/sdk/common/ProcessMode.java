// Stand-in for the Tencent Cloud OCR SDK's ProcessMode (local AAR, not served): how scans are
// processed. Callers test ordinal 1 for the on-device OCR mode, so that mode is second.
package com.tencent.ocr.sdk.common;

public enum ProcessMode {
    YT_SDK_WM_UNKNOWN,
    YT_SDK_WM_OCR
}
