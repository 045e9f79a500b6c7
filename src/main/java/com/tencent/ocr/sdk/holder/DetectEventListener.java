/*
 * Callbacks that report log lines, UI tips, detection outcomes, errors and frames chosen for
 * upload from the detection framework to the host.
 */
package com.tencent.ocr.sdk.holder;

import android.graphics.YuvImage;

public interface DetectEventListener {

    void logMessage(String tag, String message);

    void sendYouTuFrameYuvImage(YuvImage yuvImage);

    void sendTouTuErrorMsg(int errorCode, String message);

    void updateUiTips(String tips);

    void isRstFail();

    void needAskForFocus();

    void eventCheckNoPass();

    void eventCheckPass();

    void eventCardNotFound();

    void onEventAutoDetectTimeout();

    void eventTimeoutBegin();
}
