/*
 * Turns one event map from the detection state machine into DetectEventListener calls, and
 * YouTuSdkHolder posts one instance to its main-thread Handler per event. run checks three keys in
 * turn: ui_tips, then ui_action, then process_action. One map can therefore trigger several
 * callbacks in that order. Each callback is skipped when the holder has no listener, and an absent
 * key does nothing.
 */
package com.tencent.ocr.sdk.holder;

import android.graphics.YuvImage;

import com.tencent.youtu.sdkkitframework.ocrframework.framework.StateKind;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFsmManager;

import java.util.HashMap;
import java.util.Objects;

public class UiEventDispatcher implements Runnable {

  public final YouTuSdkHolder sdkHolder;
  public final HashMap params;

  public UiEventDispatcher(YouTuSdkHolder sdkHolder,
      HashMap params) {
    this.sdkHolder = sdkHolder;
    this.params = params;
  }

  @Override
  public void run() {
    // ocr_switch_to_manual and rst_failed are only logged, not shown as tips, and rst_failed also
    // signals isRstFail. Any other value, including null, goes to updateUiTips.
    if (params.containsKey("ui_tips")) {
      String tips = (String) params.get("ui_tips");
      if ("ocr_switch_to_manual".equals(tips) || "rst_failed".equals(tips)) {
        YouTuSdkHolder.logMessage(sdkHolder, "YouTuSdkHolder", "no need update tips : " + tips);
        if ("rst_failed".equals(tips)) {
          if (sdkHolder.listener != null) {
            sdkHolder.listener.isRstFail();
          }
        }
      } else {
        if (sdkHolder.listener != null) {
          sdkHolder.listener.updateUiTips(tips);
        }
      }
    }

    // The ui_action branches exclude each other, and an unrecognised action string is ignored.
    if (params.containsKey("ui_action")) {
      if (Objects.equals(params.get("ui_action"), "need_focus")) {
        if (sdkHolder.askFocusCount < 3) {
          sdkHolder.askFocusCount += 1;
        }
        YouTuSdkHolder.logMessage(sdkHolder, "YouTuSdkHolder", "action:" + params.get("ui_action"));
        sdkHolder.askFocusCount = 0;
        if (sdkHolder.listener != null) {
          sdkHolder.listener.needAskForFocus();
        }
      } else if (Objects.equals(params.get("ui_action"), "not_pass")) {
        if (sdkHolder.listener != null) {
          sdkHolder.listener.eventCheckNoPass();
        }
      } else if (Objects.equals(params.get("ui_action"), "pass")) {
        if (sdkHolder.listener != null) {
          sdkHolder.listener.eventCheckPass();
        }
      } else if (Objects.equals(params.get("ui_action"), "card_not_found")) {
        if (sdkHolder.listener != null) {
          sdkHolder.listener.eventCardNotFound();
        }
      } else if (Objects.equals(params.get("ui_action"), "ocr_start_manual_mode")) {
        YouTuSdkHolder.logMessage(sdkHolder, "YouTuSdkHolder", "OCR_MANUAL_ON");
        if (sdkHolder.listener != null) {
          sdkHolder.listener.onEventAutoDetectTimeout();
        }
      } else if (Objects.equals(params.get("ui_action"), "timeout_count_begin")) {
        YouTuSdkHolder.logMessage(sdkHolder, "YouTuSdkHolder", "timeout_count_begin");
        if (sdkHolder.listener != null) {
          sdkHolder.listener.eventTimeoutBegin();
        }
      } else if (Objects.equals(params.get("ui_action"), "network_request")) {
        YouTuSdkHolder.logMessage(sdkHolder, "YouTuSdkHolder", "NET_REQ");
        // For a network request, the best frame stored by the auto-detect state is preferred, and
        // the manual-detect state's best frame is the fallback.
        YuvImage youtuFrame = (YuvImage) YtFsmManager.getInstance()
            .getStateByName(StateKind.nameOf(StateKind.StateKindType.OCR_AUTO_DETECT_STATE))
            .getStateDataBy("best_frame");
        if (youtuFrame == null) {
          youtuFrame = (YuvImage) YtFsmManager.getInstance()
              .getStateByName(StateKind.nameOf(StateKind.StateKindType.OCR_MANUAL_DETECT_STATE))
              .getStateDataBy("best_frame");
        }

        // When neither state holds a frame, a JsonRequestBuilder for the holder is handed to the
        // state machine instead of an image being sent.
        if (youtuFrame == null) {
          YtFsmManager.getInstance().handleRequest(new JsonRequestBuilder(this.sdkHolder));
        } else {
          if (this.sdkHolder.listener != null) {
            this.sdkHolder.listener.sendYouTuFrameYuvImage(youtuFrame);
          } else if (this.sdkHolder.listener != null) {
            this.sdkHolder.listener.logMessage("YouTuSdkHolder",
                "can not send image as listener is null!");
          }
        }
      }
    }

    // A failure event needs an int error_code, because the cast unboxes it, and its message is
    // read as JSON.
    if (params.containsKey("process_action") && Objects
        .equals(params.get("process_action"), "failed")) {
      int errorCode = (int) params.get("error_code");
      String message = (String) params.get("message");
      // A message whose errormsg is ocr_auto_timeout or msg_timeout_error is dropped without
      // logging or reporting. A non-JSON message is logged by isTimeOutEvent and then reported as
      // a normal error.
      if (YouTuSdkHolder.isTimeOutEvent(this.sdkHolder, message)) {
        return;
      }
      YouTuSdkHolder.logMessage(this.sdkHolder, "YouTuSdkHolder",
          "youtu inner error code: " + errorCode + " message:" + message);
      if (this.sdkHolder.listener != null) {
        this.sdkHolder.listener.sendTouTuErrorMsg(errorCode, message);
      }
    }
  }
}
