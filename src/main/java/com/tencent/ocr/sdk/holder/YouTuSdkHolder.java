/*
 * Starts and resets the detection state machine and routes its events to a DetectEventListener.
 * init configures logging and the camera, and it maps the work mode to an ordered list of state
 * class names. It then optionally validates downloaded models, builds each state, enters the first
 * state and launches the event-update thread. Each framework event is wrapped in a
 * UiEventDispatcher and posted to the main looper, so listener callbacks run on the main thread.
 */
package com.tencent.ocr.sdk.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.could.aicamare.CameraHolder;
import com.tencent.youtu.sdkkitframework.ocrframework.common.YtCommonManager;
import com.tencent.youtu.sdkkitframework.ocrframework.common.YtLogger;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.EventUpdateTask;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.FrameworkErrorEvent;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.ModelValidator;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.ResetTask;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtConfigFactory;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager.YtFrameworkType;
import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFsmManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YouTuSdkHolder {

  /**
   * Receives every callback, and when it is null they are silently dropped.
   */
  public DetectEventListener listener;
  public int askFocusCount = 3;
  /**
   * Bound to the main looper, so queued event dispatches run in posting order on the UI thread.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  public YouTuSdkHolder() {
  }

  public void init(Context context, CameraHolder cameraHolder, JSONObject sdkConfig, int workMode,
      boolean needLog) {
    if (needLog) {
      YtLogger.setLogLevel(4);
    } else {
      YtLogger.setLogLevel(0);
    }
    YtLogger.logCallback = new YtLogger.LogCallback() {

    };

    YtFrameworkManager.getInstance();
    YtFrameworkManager.FrameworkConfig frameworkConfig = YtFsmManager.getInstance().getConfig();
    frameworkConfig.camera = cameraHolder.getCurrentCamera();
    cameraHolder.getCameraId();
    cameraHolder.getCurrentRotate();
    frameworkConfig.context = context;

    // An integer with no entry in typeMap resolves to YT_FW_UNKNOWN rather than null, so
    // getStateNames always receives a type.
    YtFrameworkType workModeType =
        null == YtFrameworkType.typeMap.get(workMode) ? YtFrameworkType.YT_FW_UNKNOWN
            : YtFrameworkType.typeMap.get(workMode);
    YtFrameworkManager frameworkManager = YtFrameworkManager.getInstance();
    ArrayList<String> stateNames = YtConfigFactory.getStateNames(workModeType);
    // Every state-machine event is posted to the main thread as a UiEventDispatcher rather than
    // handled on the framework's thread.
    YtFrameworkManager.StateChangeListener stateListener = new YtFrameworkManager.StateChangeListener() {
      @Override
      public void onEvent(HashMap<String, Object> parms) {
        if (handler != null) {
          handler.post(new UiEventDispatcher(YouTuSdkHolder.this, parms));
        }
      }
    };
    // Any failed precondition skips the state machine start-up
    initFramework:
    {
      // The checks run in this order: empty state list, null config, then optional model
      // validation. Only a validation failure also emits an error event to the listener.
      if (stateNames.isEmpty()) {
        YtLogger.error("f", "Pipeline state name cannot be empty", null);
      } else if (sdkConfig == null) {
        YtLogger.error("f", "sdk config object is null", null);
      } else {
        // Models are validated only when resource_online is present and true. In that case
        // resource_download_path is required and is checked by ModelValidator before any state is
        // built.
        if (sdkConfig.has("resource_online")) {
          try {
            if (sdkConfig.getBoolean("resource_online")) {
              YtLogger.info("f", "model validity md5 start");
              if (!sdkConfig.has("resource_download_path")) {
                YtLogger.error("f", "resource_download_path is null", null);
                break initFramework;
              }
              String resourcePath = sdkConfig.getString("resource_download_path");
              ModelValidator.ValidityResult validity = new ModelValidator().validate(resourcePath);
              if (validity != ModelValidator.ValidityResult.VALIDITY_OK) {
                // An invalid model reports error 300101 and pushes a FrameworkErrorEvent through
                // the same listener, so the UI receives it through UiEventDispatcher.
                YtCommonManager.getInstance()
                    .reportError(300101, "\u6a21\u578b\u521d\u59cb\u5316\u5931\u8d25");
                stateListener.onEvent(new FrameworkErrorEvent(frameworkManager));
                YtLogger.error("f", "init module error:" + validity.name(), null);
                break initFramework;
              }
            }
          } catch (JSONException e) {
            YtLogger.error("f", "parse json error:" + Log.getStackTraceString(e), null);
            break initFramework;
          }
          YtLogger.info("f", "model validity md5 done");
        }
        YtFsmManager.getInstance().reset();
        YtFsmManager.getInstance().stateListener = stateListener;
        YtFsmManager.getInstance().config = frameworkConfig;
        // Each name must be a loadable class with a public no-arg constructor. A class that cannot
        // be found or constructed is logged and skipped, but if only loadStateWith throws, the
        // state is still registered.
        for (String stateName : stateNames) {
          YtFSMBaseState state = null;
          try {
            state = (YtFSMBaseState) Class.forName(stateName).getConstructor().newInstance();
            state.loadStateWith(stateName, sdkConfig);
          } catch (Throwable e) {
            e.printStackTrace();
            YtLogger.error("f", "Parse state " + stateName + "failed:", e);
          }
          if (state == null) {
            continue;
          }
          YtFsmManager fsmManager = YtFsmManager.getInstance();
          YtCommonManager commonManager = YtCommonManager.getInstance();
          String stateSimpleName = state.getStateSimpleName();
          commonManager.stateCounters.put(stateSimpleName, 0);
          fsmManager.stateMap.put(state.getStateName(), state);
        }
        // Falls back to -20 when no usable priority is configured
        int threadPriority;
        if (sdkConfig.has("thread_priority")) {
          try {
            threadPriority = sdkConfig.getInt("thread_priority");
          } catch (JSONException e) {
            YtLogger.error("f", "failed to get priority ", e);
            threadPriority = -20;
          }
        } else {
          threadPriority = -20;
        }
        // frame_update_timeout_ms overrides the framework manager's default, and both the priority
        // and the timeout feed EventUpdateTask.
        long frameUpdateTimeout = sdkConfig
            .optLong("frame_update_timeout_ms", frameworkManager.frameUpdateTimeoutMs);
        YtFsmManager fsmManager = YtFsmManager.getInstance();
        // The first listed name is the start state, and the isEmpty check above guarantees that
        // get(0) succeeds.
        String firstStateName = stateNames.get(0);
        YtLogger.debug("c", "FSM start use work mode " + workModeType);
        try {
          // The started flag is checked under the lock, so the update thread is created only while
          // the machine is not already started.
          fsmManager.lock.lock();
          if (!fsmManager.started) {
            fsmManager.currentStateName = firstStateName;
            fsmManager.workMode = workModeType;
            fsmManager.started = true;
            fsmManager.running = true;
            fsmManager.active = true;
            // If the first state failed to load, the machine is still marked started and the
            // thread still runs, but no state is entered.
            if (fsmManager.stateMap.containsKey(firstStateName)) {
              YtLogger.info("c", "start set current state:" + firstStateName);
              fsmManager.currentState = fsmManager.stateMap.get(fsmManager.currentStateName);
              fsmManager.currentState.enter();
            } else {
              YtLogger.error("c", "Start " + firstStateName + " failed which is not found", null);
            }
            // Pending events are cleared before the update thread starts, so it begins from an
            // empty queue.
            fsmManager.pendingEvents.clear();
            fsmManager.eventUpdateThread = new Thread(
                new EventUpdateTask(fsmManager, threadPriority, frameUpdateTimeout));
            fsmManager.eventUpdateThread.setName("YtEventUpdateThread");
            fsmManager.eventUpdateThread.start();
          }
        } catch (Exception e) {
          YtLogger.error("c", "FSM error", e);
        } finally {
          fsmManager.lock.unlock();
        }
      }
    }
    if (listener != null) {
      listener.logMessage("YouTuSdkHolder", "YtSDKKitFramework init");
    }
  }

  /**
   * Returns true only for a JSON message whose errormsg is ocr_auto_timeout or msg_timeout_error.
   * A missing key returns false, and unparsable text is logged and returns false.
   */
  public static boolean isTimeOutEvent(YouTuSdkHolder sdkHolder, String message) {
    try {
      JSONObject jsonObject = new JSONObject(message);
      if (jsonObject.has("errormsg")) {
        String event = jsonObject.getString("errormsg");
        return ("ocr_auto_timeout".equals(event) || "msg_timeout_error".equals(event));
      }
    } catch (JSONException e) {
      logMessage(sdkHolder, "YouTuSdkHolder", "isTimeOutEvent json error： " + e.getMessage());
    }
    return false;
  }

  public static void logMessage(YouTuSdkHolder sdkHolder, String tag, String message) {
    if (sdkHolder.listener != null) {
      sdkHolder.listener.logMessage(tag, message);
    }
  }

  /**
   * The reset is posted to the main looper, so it runs after any UiEventDispatcher tasks already
   * queued there.
   */
  public void reset() {
    if (this.listener != null) {
      this.listener.logMessage("YouTuSdkHolder", "YtSDKKitFramework reset");
    }
    YtFrameworkManager frameworkManager = YtFrameworkManager.getInstance();
    new Handler(Looper.getMainLooper()).post(new ResetTask(frameworkManager));
  }
}
