/*
 * Keeps at most one popup from this manager on screen. Each show call, unless disabled, dismisses
 * the previous popup and then creates and shows a new one with no animation.
 */
package com.tencent.navix.ui.internal.toast;

import android.content.Context;

import com.tencent.navix.api.model.NavDayNightStatus;

public class ToastManager {

  private static final String TAG = "[navTips]";

  private ToastPopupWindow popup;
  private boolean enabled = true;

  public void show(Context context, int type,
      String message, NavDayNightStatus dayNightStatus) {
    if (!enabled) {
      return;
    }
    showPopup(context, type, message, false, dayNightStatus);
  }

  public void dismiss() {
    if (popup != null) {
      if (popup.isShowing()) {
        popup.dismiss();
      }
    }
  }

  /**
   * Returns this for chaining; disabling blocks new toasts but leaves one already showing until
   * dismiss or its own timeout.
   */
  public ToastManager setEnabled(boolean en) {
    this.enabled = en;
    return this;
  }

  private void showPopup(Context context, int type,
      String tips, boolean isShowBackImage, NavDayNightStatus dayNightStatus) {
    // The old popup is closed before the field is overwritten, so no window is left open without a
    // reference to close it.
    if (popup != null) {
      popup.dismiss();
    }

    try {
      popup = new ToastPopupWindow(context, tips, type, isShowBackImage,
          dayNightStatus);
      popup.show();
    } catch (Exception e) {
    }
  }
}
