/*
 * Base page-load client that resets the DWebView's mDsIsInit flag and records the URL each time a
 * page starts loading, and cancels any page with a certificate error. FragmentWebViewClient
 * compares against the recorded URL to tell main-page HTTP errors from subresource ones.
 */
package com.t3.webview.client;

import android.graphics.Bitmap;

import com.t3.webview.DWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient 父类
 */
public class DWebViewClient extends WebViewClient {

  protected DWebView mDWebView;
  protected String mWebUrl;

  public DWebViewClient(DWebView dWebView) {
    mDWebView = dWebView;
  }

  public DWebViewClient() {
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    mDWebView.mDsIsInit = false;
    mWebUrl = url;
  }

  /**
   * 证书校验失败时取消加载
   */
  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    sslErrorHandler.cancel();
  }

  public String getWebUrl() {
    return mWebUrl;
  }

  /**
   * Replacing the recorded URL changes which request later counts as the main page.
   */
  public void updateWebUrl(String url) {
    mWebUrl = url;
  }
}
