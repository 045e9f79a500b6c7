/*
 * Applies shared settings to a DWebView: script-opened windows, DOM storage and geolocation. It
 * also sets a chrome client that grants every origin's location request. WebView content debugging
 * is turned on outside production builds. A null view is ignored, and any exception during setup
 * is only logged.
 */
package com.briletia.lib.utils;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import com.t3.webview.DWebView;
import com.briletia.lib.config.AppConfig;

public class WebViewUtil {

    public static void setCommonSettings(DWebView webView) {
        if (webView == null) {
            return;
        }
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setGeolocationEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                    // invoke(origin, true, false) allows the request but does not retain the
                    // grant, so this handler runs again on the next request.
                    callback.invoke(origin, true, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });
            DWebView.setWebContentsDebuggingEnabled(!AppConfig.isProduct());

        } catch (Exception e) {
            TLogExtKt.logError("setCommonSetting WebView.setGeolocation exception");

        }
    }
}
