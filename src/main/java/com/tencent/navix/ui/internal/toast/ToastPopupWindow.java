/*
 * Builds a full-width popup at the bottom of the screen that shows one styled message and closes
 * after three seconds or when its back layout is tapped. The constructor inflates the layout, asks
 * ToastStyleFactory for the look of the type, adds the message to that style and hands it to the
 * icon-and-text view. show() then places the window and starts the timer. A visible flag shared by
 * show, the tap handler and the timer stops a second display and keeps the tap and the timer from
 * both dismissing.
 */
package com.tencent.navix.ui.internal.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.publish.R;

public class ToastPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

  private Context context;
  private View contentView;
  private String message;
  /**
   * True from show until the first dismissal by tap or timer; it is checked before each of those
   * dismiss calls, so only one of them acts.
   */
  private boolean visible;
  private boolean animate;
  private int type;

  /**
   * Short form with no animation and the day background.
   */
  public ToastPopupWindow(Context context, String message, int type) {
    this(context, message, type, false, NavDayNightStatus.DAY);
  }

  /**
   * animate only decides whether the popup animation style is applied; dayNightStatus selects the
   * night or day background in the factory.
   */
  public ToastPopupWindow(Context context, String message, int type, boolean animate,
      NavDayNightStatus dayNightStatus) {
    this.context = context;
    this.message = message;
    this.animate = animate;
    this.type = type;
    createView(dayNightStatus);
  }

  @Override
  public void onDismiss() {
    visible = false;
  }

  private void createView(NavDayNightStatus dayNightStatus) {
    // 获取LayoutInflater实例
    LayoutInflater inflater = LayoutInflater.from(context);

    // 这里是将布局转换成一个View
    contentView = inflater.inflate(R.layout.navix_ui_toast_window_layout, null);

    // setText returns the same style, so the message travels with it into setUiStyle; the factory
    // itself never sets text.
    ToastStyle style = ToastStyleFactory.createStyle(context, type, dayNightStatus)
        .setText(message);

    contentView.findViewById(R.id.request_view_layout).setBackgroundResource(style.getBackgroundRes());

    NavIconWithTextView tipsTextView = contentView.findViewById(R.id.tips_view);
    tipsTextView.setUiStyle(style);

    // 点击时关闭弹窗
    contentView.findViewById(R.id.result_window_back_layout)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            // Only the first tap dismisses; a later tap, or a tap after the timer has fired, goes
            // only to click tracking.
            if (visible) {
              visible = false;
              dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });

    // 让弹窗包含我们上述创建的contentView
    setContentView(contentView);

    // 设置弹窗的宽度
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);

    // 设置弹窗的高度
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

    // 不响应外部触摸，不获取焦点
    setOutsideTouchable(false);
    // Not focusable and not outside-touchable, so focus and key input stay with the window beneath
    // the toast.
    setFocusable(false);

    // 是否有弹入弹出动画
    if (animate) {
      setAnimationStyle(R.style.navi_report_popup_window_anim);
    }
  }

  /**
   * A second call while shown returns at once, so only one timer is started per display.
   */
  public void show() {
    if (visible) {
      return;
    }

    showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    visible = true;

    // 延迟关闭
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (visible) {
          visible = false;
          dismiss();
        }
      }
    }, 3000);
  }

  /**
   * Mutable holder for one toast look, with public fields and setters that return this for
   * chaining. NavIconWithTextView treats an iconRes of 0 or below as no icon, uses marginStart as
   * the minimum drawing height, and replaces a textSize of 0 or below with 16dp. The factory fills
   * the sizes in pixels through DimenUtil.dpToPx.
   */
  public static class ToastStyle {

    // icon和text间隔
    public int iconTextGap;
    public int iconRes;
    public int iconWidth;
    public int iconHeight;
    public String text;
    public int marginStart;
    public int textColor;
    public int textSize;
    public int backgroundRes;

    public int getIconHeight() {
      return iconHeight;
    }

    public int getIconWidth() {
      return iconWidth;
    }

    public int getIconRes() {
      return iconRes;
    }

    public int getBackgroundRes() {
      return backgroundRes;
    }

    public int getTextColor() {
      return textColor;
    }

    public int getMarginStart() {
      return marginStart;
    }

    public int getTextSize() {
      return textSize;
    }

    public String getText() {
      return text;
    }

    public ToastStyle setIconTextGap(int iconTextGap) {
      this.iconTextGap = iconTextGap;
      return this;
    }

    public int getIconTextGap() {
      return iconTextGap;
    }

    public ToastStyle setIconHeight(int iconHeight) {
      this.iconHeight = iconHeight;
      return this;
    }

    public ToastStyle setIconWidth(int iconWidth) {
      this.iconWidth = iconWidth;
      return this;
    }

    public ToastStyle setIconRes(int iconRes) {
      this.iconRes = iconRes;
      return this;
    }

    public ToastStyle setBackgroundRes(int backgroundRes) {
      this.backgroundRes = backgroundRes;
      return this;
    }

    public ToastStyle setTextColor(int textColor) {
      this.textColor = textColor;
      return this;
    }

    public ToastStyle setMarginStart(int marginStart) {
      this.marginStart = marginStart;
      return this;
    }

    public ToastStyle setTextSize(int textSize) {
      this.textSize = textSize;
      return this;
    }

    public ToastStyle setText(String text) {
      this.text = text;
      return this;
    }
  }
}
