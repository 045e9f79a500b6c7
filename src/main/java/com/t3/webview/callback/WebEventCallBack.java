/*
 * Hooks a host implements to observe page load progress, start, finish and errors, to veto URL
 * loads, and to receive messages, script-initiated events and the end of DWebView setup. Only
 * receivedMessage lacks a default, so every implementer must supply it.
 */
package com.t3.webview.callback;

import android.os.Message;

import com.t3.webview.DWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Page and bridge events of a web view; the ones a host does not handle do nothing.
 */
public interface WebEventCallBack {

  default void onProgressChanged(int newProgress) {
  }

  default void onPageStarted(String url) {
  }

  default void onPageFinished(String url) {
  }

  default void onReceivedHttpError(WebResourceRequest webResourceRequest,
      WebResourceResponse webResourceResponse) {
  }

  default void onReceivedError(WebResourceRequest webResourceRequest,
      WebResourceError webResourceError) {
  }

  /**
   * 重写链接回调
   */
  default boolean shouldOverrideUrlLoading(String url) {
    return false;
  }

  /**
   * 接收message
   */
  void receivedMessage(Message message);

  /**
   * js调用native事件
   */
  default void onJsCallEvent(String event, Object arg, Object arg1) {
  }

  default void initCompleted(DWebView dWebView) {
  }
}
