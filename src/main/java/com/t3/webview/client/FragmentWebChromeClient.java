/*
 * Fragment-hosted chrome client that forwards loading progress to two optional listeners, grants
 * geolocation requests, opens photo or video pickers for file inputs, and shows full-screen video
 * over the activity window. File-chooser callbacks are kept in static fields on Tools, so at most
 * one chooser request is pending across all instances; any older one is answered with null before
 * the new one is stored. Either the constructor or setFragmentData must supply the DWebView and
 * Fragment before callbacks arrive, since the picker and full-screen code dereference them.
 */
package com.t3.webview.client;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.t3.webview.DWebView;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.utils.Tools;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Fragment中使用的WebChromeClient，处理全屏视频、文件选择及拍照
 */
public class FragmentWebChromeClient extends DWebChromeClient {

  protected Fragment mFragment;
  /**
   * Non-null while a full-screen view is attached to the decor view; this is what blocks a second
   * one.
   */
  private View mCustomView;
  private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
  private IWebViewEventCallBack mIWebViewEventCallBack;
  private WebEventCallBack mWebEventCallBack;

  public FragmentWebChromeClient(DWebView dWebView, Fragment fragment,
      IWebViewEventCallBack callBack) {
    super(dWebView);
    mIWebViewEventCallBack = callBack;
    mFragment = fragment;
  }

  public FragmentWebChromeClient() {
  }

  /**
   * Leaves any WebEventCallBack already set in place.
   */
  public void setFragmentData(DWebView dWebView, Fragment fragment, IWebViewEventCallBack callBack) {
    mDWebView = dWebView;
    mFragment = fragment;
    mIWebViewEventCallBack = callBack;
  }

  public void setFragmentData(DWebView dWebView, Fragment fragment, IWebViewEventCallBack callBack,
      WebEventCallBack webEventCallBack) {
    mDWebView = dWebView;
    mFragment = fragment;
    mIWebViewEventCallBack = callBack;
    mWebEventCallBack = webEventCallBack;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String origin,
      GeolocationPermissionsCallback callback) {
    //直接允许定位，不保留授权
    callback.invoke(origin, true, false);
    super.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  @Override
  public void onProgressChanged(WebView webView, int newProgress) {
    // Both listeners are optional; each is notified on its own when set.
    if (mWebEventCallBack != null) {
      mWebEventCallBack.onProgressChanged(newProgress);
    }
    if (mIWebViewEventCallBack != null) {
      mIWebViewEventCallBack.onProgressChanged(webView, newProgress);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public boolean onShowFileChooser(WebView webView,
      ValueCallback<Uri[]> filePathCallbacks,
      WebChromeClient.FileChooserParams fileChooserParams) {

    // A pending chooser from an earlier request, of either API form, is answered with null so that
    // page's file input is released before the new request takes over.
    if (Tools.mFilePathCallback != null) {
      Tools.mFilePathCallback.onReceiveValue(null);
      Tools.mFilePathCallback = null;
    }

    if (Tools.nFilePathCallback != null) {
      Tools.nFilePathCallback.onReceiveValue(null);
      Tools.nFilePathCallback = null;
    }

    Tools.mFilePathCallback = filePathCallbacks;

    String[] acceptTypes = fileChooserParams.getAcceptTypes();

    if (acceptTypes[0].equals("image/*")) {
      Tools.showSelectPhotoDialog(mFragment);
    } else if (acceptTypes[0].equals("video/*")) {
      Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
      try {
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // The result comes back through the fragment's onActivityResult with request code 2; a
        // launch failure is only printed and leaves the stored callback pending.
        mFragment.startActivityForResult(intent, 2);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Tools.showSelectPhotoDialog(mFragment);
    }
    // True tells the engine this client owns filePathCallbacks and will answer it.
    return true;
  }

  /**
   * Older single-file chooser path with the same flow, except the callback goes into
   * nFilePathCallback and the whole accept type is compared null-safely.
   */
  @Override
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
      String capture) {

    if (Tools.mFilePathCallback != null) {
      Tools.mFilePathCallback.onReceiveValue(null);
      Tools.mFilePathCallback = null;
    }

    if (Tools.nFilePathCallback != null) {
      Tools.nFilePathCallback.onReceiveValue(null);
      Tools.nFilePathCallback = null;
    }

    Tools.nFilePathCallback = valueCallback;

    if ("image/*".equals(acceptType)) {
      Tools.showSelectPhotoDialog(mFragment);
    } else if ("video/*".equals(acceptType)) {
      Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
      try {
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        mFragment.startActivityForResult(intent, 2);
      } catch (Exception e) {
      }
    } else {
      Tools.showSelectPhotoDialog(mFragment);
    }
  }

  @Override
  public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    super.onShowCustomView(view, callback);
    try {
      // Only one full-screen view at a time: a second request is dismissed at once through its own
      // callback.
      if (mCustomView != null) {
        callback.onCustomViewHidden();
        return;
      }
      mCustomView = view;
      // Adds the video on top of the activity's decor view, cast to FrameLayout, and hides the web
      // view until onHideCustomView; any exception is printed and swallowed.
      FrameLayout decor = (FrameLayout) mFragment.getActivity().getWindow().getDecorView();
      decor.addView(mCustomView);
      mCustomViewCallback = callback;
      mDWebView.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onHideCustomView() {
    try {
      // The web view is made visible first, even when no custom view is attached.
      mDWebView.setVisibility(View.VISIBLE);

      if (mCustomView == null) {
        return;
      }
      mCustomView.setVisibility(View.GONE);
      FrameLayout decor = (FrameLayout) mFragment.getActivity().getWindow()
          .getDecorView();
      decor.removeView(mCustomView);
      // Tells the engine the full-screen view is gone, then clears mCustomView so a later show is
      // accepted.
      mCustomViewCallback.onCustomViewHidden();
      mCustomView = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onHideCustomView();
  }
}
