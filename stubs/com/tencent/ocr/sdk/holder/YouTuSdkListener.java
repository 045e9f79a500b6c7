// Stand-in for the Tencent Cloud OCR SDK's YouTuSdkListener (local AAR, not served): the detection
// event listener the scanning fragment hands to YouTuSdkHolder. The fragment only supplies
// logMessage; no detection engine runs in this build, so the detection events are ignored here.
package com.tencent.ocr.sdk.holder;

import android.graphics.YuvImage;

public abstract class YouTuSdkListener implements DetectEventListener {

    @Override
    public void sendYouTuFrameYuvImage(YuvImage yuvImage) {
    }

    @Override
    public void sendTouTuErrorMsg(int errorCode, String message) {
    }

    @Override
    public void updateUiTips(String tips) {
    }

    @Override
    public void isRstFail() {
    }

    @Override
    public void needAskForFocus() {
    }

    @Override
    public void eventCheckNoPass() {
    }

    @Override
    public void eventCheckPass() {
    }

    @Override
    public void eventCardNotFound() {
    }

    @Override
    public void onEventAutoDetectTimeout() {
    }

    @Override
    public void eventTimeoutBegin() {
    }
}
