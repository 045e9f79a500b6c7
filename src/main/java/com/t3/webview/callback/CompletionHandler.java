/*
 * Callback a bridge call uses to report completion, an optional return value, or interim progress.
 */
package com.t3.webview.callback;

public interface CompletionHandler {
  void complete();

  void complete(Object retValue);

  void setProgressData(Object value);
}
