/*
 * Lets a host attach its placeholder views to a DWebView and switch between load-error,
 * network-error, null and empty states.
 */
package com.t3.webview.callback;

import com.t3.webview.DWebView;

public interface EmptyViewListener {

  void emptyViewInit(DWebView view);

  void showLoadErrorView();

  void showNetErrorView();

  void showNullView();

  void showEmptyView();

}
