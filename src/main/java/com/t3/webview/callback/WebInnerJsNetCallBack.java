package com.t3.webview.callback;

import androidx.annotation.Nullable;

/**
 * Sees the responses of the requests a web page makes through the inner JS bridge ("network"), so
 * a host can read them as well as the page. Set it with WebViewConfig.setWebInnerJsNetResponse.
 */
public interface WebInnerJsNetCallBack {

    void onError(String requestId, int code, @Nullable String message);

    void onSuccess(String url, String requestId, String params, int code, @Nullable Object data, String message);
}
