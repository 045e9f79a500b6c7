/*
 * A preset event map for a successful manual capture, which UiEventDispatcher turns into
 * updateUiTips and then eventCheckPass.
 */
package com.tencent.ocr.sdk.holder;

import java.util.HashMap;

public class YouTuResultListener extends HashMap<String, Object> {

    public YouTuResultListener(YouTuSdkHolder sdkHolder) {
        put("ui_action", "pass");
        put("ui_tips", "ocr_manual_succeed");
    }

}
