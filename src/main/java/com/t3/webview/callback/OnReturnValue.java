/*
 * Single-method callback that delivers one typed return value to its caller.
 */
package com.t3.webview.callback;

public interface OnReturnValue<T> {

  public void onValue(T retValue);
}
