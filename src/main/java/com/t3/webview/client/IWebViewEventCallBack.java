/*
 * Callbacks through which the fragment clients report progress, page start, finish and load
 * errors, plus reload, script-error and script-event notifications.
 */
package com.t3.webview.client;

import com.tencent.smtt.sdk.WebView;

public interface IWebViewEventCallBack {

    void onProgressChanged(WebView webView, int progress);

    void jsCallNativeError(String errorStr);

    void onPageStarted(WebView webView);

    void onPageFinished(WebView webView);

    void onPageReload();

    void jsCallEvent(String arg1, Object arg2, Object arg3);

    /**
     * errorCode is the engine's error code, or FragmentWebViewClient.ON_RECEIVED_HTTP_ERROR for a
     * main-page HTTP error.
     */
    void onReceivedError(WebView view,int errorCode);

}
