// Stand-in for the Tencent Cloud OCR SDK's OcrEventListener (local AAR, not served): lets the host
// app follow the scanning screen (custom main view created/destroyed, event parameter maps).
package com.tencent.ocr.sdk.common;

import android.view.View;

import java.util.HashMap;

public interface OcrEventListener {
    void onMainViewCreate(View view);

    void onMainViewDestroy();

    void onEventParamMap(HashMap<String, Object> paramsMap);
}
