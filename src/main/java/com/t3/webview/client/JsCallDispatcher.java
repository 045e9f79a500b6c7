/*
 * Static helpers, one per IWebViewEventCallBack method, each taking the callback and that method's
 * event arguments. Every body is empty, so calling any of them notifies nothing and leaves the
 * callback untouched.
 */
package com.t3.webview.client;

import com.tencent.smtt.sdk.WebView;

/**
 * IWebViewEventCallBack 各回调的空默认实现
 */
public final class JsCallDispatcher {

    public static void notifyProgressChanged(IWebViewEventCallBack cb, WebView webView, int progress) {
    }

    public static void notifyJsCallNativeError(IWebViewEventCallBack cb, String error) {
    }

    public static void notifyPageStarted(IWebViewEventCallBack cb, WebView webView) {
    }

    public static void notifyPageFinished(IWebViewEventCallBack cb, WebView webView) {
    }

    public static void notifyPageReload(IWebViewEventCallBack cb) {
    }

    public static void notifyJsCallEvent(IWebViewEventCallBack cb, String method, Object arg1, Object arg2) {
    }

    public static void notifyReceivedError(IWebViewEventCallBack cb, WebView view, int errorCode) {
    }
}
