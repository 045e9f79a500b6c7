/*
 * Integer style codes passed to ToastStyleFactory, and the message texts shown in the navigation
 * toast.
 */
package com.tencent.navix.ui.internal.toast;

public class ToastConstants {

  /**
   * The factory groups these codes into blue without an icon (0), red with a failure icon (1 to 3
   * and 7), and green with a success icon (4 to 6).
   */
  public static final int STYLE_BLUE = 0;
  public static final int STYLE_RED = 1;
  public static final int STYLE_RED_2 = 2;
  public static final int STYLE_RED_3 = 3;
  public static final int STYLE_GREEN = 4;
  public static final int STYLE_GREEN_2 = 5;
  public static final int STYLE_GREEN_3 = 6;
  public static final int STYLE_RED_4 = 7;

  // 导航悬浮窗显示信息：
  // 问题上报成功
  public static final String MESSAGE_1 = "问题上报成功，感谢您的反馈";
  // 弱GPS
  public static final String MESSAGE_2 = "手机GPS信号弱，位置更新可能不及时";
  // 弱GPS
  public static final String MESSAGE_3 = "手机GPS信号弱，位置更新可能不及时";
  // 弱GPS
  public static final String MESSAGE_4 = "手机GPS信号弱，请谨慎驾驶";
  // GPS恢复
  public static final String MESSAGE_5 = "手机GPS信号已恢复";
  //路线切换
  public static final String MESSAGE_6 = "已为您切换路线";
  //路线刷新
  public static final String MESSAGE_7 = "已为您刷新路线";
  //网络不畅
  public static final String MESSAGE_8 = "网络不畅，请稍后重试";
}
