/*
 * Fragment-hosted page-load client that reports page start, finish and errors to an optional
 * IWebViewEventCallBack and WebEventCallBack, and decides how each navigation is handled. An error
 * counts as a page failure only for the main frame, or for an HTTP error whose URL equals the URL
 * recorded at page start; other errors are only logged. Navigations are checked in order: phone
 * numbers go to the dialer, some http(s) loads are redone with the DWebView's public headers, app
 * schemes and apk links are handed to other apps, and the rest are left to the WebEventCallBack.
 */
package com.t3.webview.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.melberen.common.utils.LogExtKt;
import com.t3.webview.DWebView;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.utils.Tools;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * Fragment中使用的WebViewClient
 */
public class FragmentWebViewClient extends DWebViewClient {

  /**
   * Error code this class passes to onReceivedError for a main-page HTTP error; it is public and
   * non-final, so other code can read or change it.
   */
  public static int ON_RECEIVED_HTTP_ERROR = -1000;
  protected Fragment mFragment;
  private IWebViewEventCallBack mIWebViewEventCallBack;
  private WebEventCallBack mWebEventCallBack;

  public FragmentWebViewClient(DWebView dWebView, Fragment fragment,
      IWebViewEventCallBack callBack) {
    super(dWebView);
    mFragment = fragment;
    mIWebViewEventCallBack = callBack;
  }

  public FragmentWebViewClient() {
  }

  public void setFragmentData(DWebView dWebView, Fragment fragment, IWebViewEventCallBack callBack,
      WebEventCallBack webEventCallBack) {
    mDWebView = dWebView;
    mFragment = fragment;
    mIWebViewEventCallBack = callBack;
    mWebEventCallBack = webEventCallBack;
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    // super must run first because it records url into mWebUrl, which onReceivedHttpError compares
    // against.
    super.onPageStarted(webView, url, favicon);
    Log.d("FragmentWebViewClient", "onPageStarted,  url :" + url);
    if (mWebEventCallBack != null) {
      mWebEventCallBack.onPageStarted(url);
    }
    if (mIWebViewEventCallBack != null) {
      mIWebViewEventCallBack.onPageStarted(webView);
    }
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    Log.d("FragmentWebViewClient", "onPageFinished,  url :" + url);
    if (mWebEventCallBack != null) {
      mWebEventCallBack.onPageFinished(url);
    }
    if (mIWebViewEventCallBack != null) {
      mIWebViewEventCallBack.onPageFinished(webView);
    }
  }

  /**
   * API 23及以上由onReceivedError(WebView, WebResourceRequest, WebResourceError)处理
   */
  @Override
  public void onReceivedError(WebView webView, int errorCode, String description,
      String failingUrl) {
    if (Build.VERSION.SDK_INT >= 23) {
      return;
    }
    if (mIWebViewEventCallBack != null) {
      mIWebViewEventCallBack.onReceivedError(webView, errorCode);
    }
  }

  @Override
  public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
      WebResourceError webResourceError) {
    // Main-frame failures reach IWebViewEventCallBack as page errors and subresource failures are
    // only logged, while WebEventCallBack sees both.
    if (webResourceRequest.isForMainFrame()) {
      if (mIWebViewEventCallBack != null) {

        mIWebViewEventCallBack.onReceivedError(
            webView, webResourceError.getErrorCode());
      }
    } else {
      if (webResourceError != null) {
        LogExtKt.log("FragmentWebViewClient",
            "onReceivedError:" + webResourceRequest.getUrl() + ",code:"
                + webResourceError.getErrorCode());
      }
    }
    if (mWebEventCallBack != null) {
      mWebEventCallBack.onReceivedError(webResourceRequest, webResourceError);
    }
  }

  @Override
  public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
      WebResourceResponse errorResponse) {
    if (mWebUrl != null && webResourceRequest.getUrl().toString().equals(mWebUrl)) {
      if (mIWebViewEventCallBack != null) {
        mIWebViewEventCallBack.onReceivedError(
            webView, ON_RECEIVED_HTTP_ERROR);
      }
    } else {
      if (errorResponse != null) {
        LogExtKt.log("FragmentWebViewClient",
            "onReceivedHttpError:" + webResourceRequest.getUrl() + ",code:"
                + errorResponse.getStatusCode());
      }
    }

    if (mWebEventCallBack != null) {
      mWebEventCallBack.onReceivedHttpError(webResourceRequest, errorResponse);
    }
  }

  /**
   * 1、重写链接回调
   * 2、拨打电话 判断是否是需要调用系统电话
   * 3、webView加载链接限制 判断是否可以加载
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    Log.d("FragmentWebViewClient", "shouldOverrideUrlLoading, url :" + url);
    // Checks use the trimmed string, but the untrimmed url is what gets dialled, loaded or opened.
    String trim = url.trim();
    // 如果url是电话格式
    if (trim.startsWith("tel:")) {
      // Returning true stops the web view from loading the tel: URL itself.
      Tools.callPhone(mFragment.getActivity(), url);
      return true;
    }

    if (trim.startsWith("http:") || trim.startsWith("https:")) {
      // url 如果是http 或 https 开头的
      final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
      // Only when the engine gives no hit-test result is the load redone here with the DWebView's
      // public headers, and JSHookAop is told of it; otherwise the default handling at the end
      // decides.
      if (!TextUtils.isEmpty(url) && hitTestResult == null) {
        HashMap<String, String> header = mDWebView.getHeaderPublic();
        webView.loadUrl(url, header);
        JSHookAop.loadUrl(webView, url, header);
        return true;
      }
    } else if (trim.startsWith("weixin")
        || trim.startsWith("alipay")
        || trim.startsWith("wechat")
        || trim.startsWith("cmbmobilebank")
        || trim.endsWith(".apk")
        || trim.contains(".apk?")) {

      // 微信、支付宝、招商银行或apk链接，交给系统处理
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mFragment.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    } else {
      if (mWebEventCallBack != null) {
        // For all other schemes the WebEventCallBack's answer is final; without one, the default
        // handling below decides.
        return mWebEventCallBack.shouldOverrideUrlLoading(url);
      }
    }

    // Reached for http(s) loads that have a hit-test result, and for other schemes when no
    // WebEventCallBack is set.
    return super.shouldOverrideUrlLoading(webView, url);
  }
}
