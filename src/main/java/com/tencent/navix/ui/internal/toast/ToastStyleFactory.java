/*
 * Maps a toast type code to a ToastStyle with icon, sizes, colours and a day or night background
 * drawable. Only the NIGHT status selects the night drawable; any other status, including null,
 * gets the day one. Text is not set here, and the caller adds it afterwards.
 */
package com.tencent.navix.ui.internal.toast;

import android.content.Context;
import android.graphics.Color;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.toast.ToastPopupWindow.ToastStyle;

public class ToastStyleFactory {

  public static ToastStyle createStyle(Context context, int type,
      NavDayNightStatus dayNightStatus) {
    ToastStyle style = new ToastStyle();

    // A type outside the listed cases matches no branch and returns a style with every field at
    // its default: icon id 0 (no icon), text size 0 (replaced by 16dp in the view), colour 0 and
    // background 0.
    switch (type) {
      case ToastConstants.STYLE_BLUE:
        // 白色文字 蓝底 无图标
        style.setIconTextGap(0)
            .setIconRes(-1)
            .setMarginStart(DimenUtil.dpToPx(16.0f))
            .setTextColor(Color.WHITE)
            .setTextSize(DimenUtil.dpToPx(16.0f))
            .setBackgroundRes(dayNightStatus == NavDayNightStatus.NIGHT
                ? R.drawable.navix_toast_window_bg_bule_night
                : R.drawable.navix_toast_window_bg_bule
            );
        break;
      case ToastConstants.STYLE_RED:
      case ToastConstants.STYLE_RED_2:
      case ToastConstants.STYLE_RED_3:
      case ToastConstants.STYLE_RED_4:
        // 白色文字 红底 带图标
        style.setIconTextGap(DimenUtil.dpToPx(8.0f))
            .setIconRes(R.drawable.navix_ui_toast_window_fail)
            .setIconWidth(DimenUtil.dpToPx(18.0f))
            .setIconHeight(DimenUtil.dpToPx(18.0f))
            .setMarginStart(DimenUtil.dpToPx(16.0f))
            .setTextColor(Color.WHITE)
            .setTextSize(DimenUtil.dpToPx(16.0f))
            .setBackgroundRes(dayNightStatus == NavDayNightStatus.NIGHT
                ? R.drawable.navix_toast_window_bg_red_night
                : R.drawable.navix_toast_window_bg_red
            );
        break;
      case ToastConstants.STYLE_GREEN:
      case ToastConstants.STYLE_GREEN_2:
      case ToastConstants.STYLE_GREEN_3:
        // 白色文字 绿底 带图标
        style.setIconTextGap(DimenUtil.dpToPx(8.0f))
            .setIconRes(R.drawable.navix_ui_toast_window_suc_white)
            .setIconWidth(DimenUtil.dpToPx(18.0f))
            .setIconHeight(DimenUtil.dpToPx(18.0f))
            .setMarginStart(DimenUtil.dpToPx(16.0f))
            .setTextColor(Color.WHITE)
            .setTextSize(DimenUtil.dpToPx(16.0f))
            .setBackgroundRes(dayNightStatus == NavDayNightStatus.NIGHT
                ? R.drawable.navix_toast_window_bg_green_night
                : R.drawable.navix_toast_window_bg_green
            );
        break;
    }
    return style;
  }
}
