/*
 * Receives custom toolbar pieces from page content: the left and right buttons, the title, a style
 * reset after a custom right-button tap, and a native bar background color.
 */
package com.t3.webview.callback;

public interface CustomToolBarCallBack {

  /**
   * 通过该方法返回自定义的左右按钮，title
   */
  void navLeftButton(Object value);

  /**
   * 通过该方法返回自定义的左右按钮，title
   */
  void navRightButton(Object value);

  /**
   * 通过该方法返回自定义的左右按钮，title
   */
  void navTitle(String value);

  /**
   *  重置顶部栏,点击自定义的右按钮后，自定义顶部栏需要重置下顶部栏
   */
  void resetToolBarStyle();

  /**
   *  native标题栏使用
   */
  void setBackgroundColor(int color);
}
