/*
 * Listener for back presses and menu taps; true consumes the event and stops further dispatch, and
 * both menu taps pass through by default.
 */
package com.t3.webview.callback;

public interface IClickEventListener {

  /**
   * @return true 消耗掉 不再向下dispatch back事件
   */
  boolean backPressed();

  /**
   *
   * @return true 消耗掉 不再向下dispatch
   */
  default boolean leftMenuClicked() {
    return false;
  }

  /**
   *
   * @return true 消耗掉 不再向下dispatch
   */
  default boolean rightMenuClicked() {
    return false;
  }
}
