/*
 * Receives toolbar and navigation requests on the host side: going back, popping, applying toolbar
 * and status-bar settings, reloading, relaying local messages, and setting custom left and right
 * buttons. The navTitle, navHidden and navStyle methods are deprecated, while naviSetting takes a
 * whole ToolbarSettingResp at once.
 */
package com.t3.webview.callback;

import android.os.Message;

import com.t3.webview.entity.response.StatusBarResp;
import com.t3.webview.entity.response.ToolbarSettingResp;

public interface ToolbarChangeCallBack {

  void goback(Object value);

  void pop(Object value);

  void naviSetting(ToolbarSettingResp toolbarStyleResp);

  void statusBarSetting(StatusBarResp statusBarResp);

  /**
   * 接收message
   */
  void dispatchLocalMessage(Message message);

  void webViewReload();

  @Deprecated
  void navTitle(Object value);

  @Deprecated
  void navHidden(Object value);

  @Deprecated
  void navStyle(Object value);

  /**
   * 通过该方法返回自定义的左右按钮，title
   */
  void navLeftButton(Object value);

  /**
   * 通过该方法返回自定义的左右按钮，title
   */
  void navRightButton(Object value);
}
