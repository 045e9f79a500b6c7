/*
 * Shows native dialogs on the DWebView's activity for page JavaScript alert, confirm and prompt
 * calls. The final engine entry points first settle the result at once when alertBoxBlock is
 * false, then delegate to the overridable onNewJs* methods. Those build the dialog and settle the
 * result from its button only when alertBoxBlock is true, so each result is answered exactly once.
 * When no live Activity can host a dialog, the blocking case answers immediately instead.
 * FragmentWebChromeClient extends this with full-screen video and file choosing.
 */
package com.t3.webview.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.t3.webview.DWebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient 父类
 */
public class DWebChromeClient extends WebChromeClient {

  /**
   * Must be set before any dialog method runs; the no-arg constructor leaves it unset for a
   * subclass to fill in later.
   */
  protected DWebView mDWebView;
  /**
   * True, the default, keeps the page script waiting until the user taps a button; false answers
   * the script immediately and the dialog is only informational. Volatile so a change made on
   * another thread is seen by the callbacks.
   */
  protected volatile boolean alertBoxBlock = true;

  public DWebChromeClient(DWebView dWebView) {
    mDWebView = dWebView;
  }

  public DWebChromeClient() {
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    if (!alertBoxBlock) {
      // Non-blocking mode confirms now so the script resumes; the dialog handlers skip settling
      // the result a second time.
      result.confirm();
    }
    return onNewJsAlert(view, url, message, result);
  }

  @Override
  public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    if (!alertBoxBlock) {
      result.confirm();
    }
    return onNewJsConfirm(view, url, message, result);
  }

  @Override
  public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
      JsPromptResult result) {
    if (!alertBoxBlock) {
      // For a prompt this confirms with no entered text.
      result.confirm();
    }
    return onNewJsPrompt(view, url, message, defaultValue, result);
  }

  public boolean onNewJsAlert(WebView view, String url, String message, final JsResult result) {
    // Only a non-finishing Activity can host a dialog; otherwise a blocking alert is confirmed
    // straight away.
    if (mDWebView.getContext() != null && mDWebView.getContext() instanceof Activity
        && !((Activity) mDWebView.getContext()).isFinishing()) {
      // Not cancelable, so the OK button is the only way to dismiss it and thereby settle the
      // result.
      AlertDialog ad = new AlertDialog.Builder(mDWebView.getContext())
          .setMessage(message)
          .setCancelable(false)
          .setPositiveButton(android.R.string.ok,
              (di, which) -> {
                di.dismiss();
                if (alertBoxBlock) {
                  result.confirm();
                }
                // Reports the button tap to the analytics library's dialog tracking.
                SensorsDataAutoTrackHelper.trackDialog(di, which);
              })
          .create();
      ad.show();
    } else if (alertBoxBlock) {
      result.confirm();
    }
    // True tells the engine this client has handled the dialog and takes care of the result.
    return true;
  }

  public boolean onNewJsConfirm(WebView view, String url, String message,
      final JsResult result) {
    if (mDWebView.getContext() != null && mDWebView.getContext() instanceof Activity
        && !((Activity) mDWebView.getContext()).isFinishing()) {

      DialogInterface.OnClickListener onClickListener = (di, which) -> {
        if (alertBoxBlock) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            result.confirm();
          } else {
            result.cancel();
          }
        }
        SensorsDataAutoTrackHelper.trackDialog(di, which);
      };

      AlertDialog ad = new AlertDialog.Builder(mDWebView.getContext())
          .setMessage(message)
          .setCancelable(false)
          .setPositiveButton(android.R.string.ok, onClickListener)
          .setNegativeButton(android.R.string.cancel, onClickListener)
          .create();
      ad.show();
    } else if (alertBoxBlock) {
      result.cancel();
    }
    return true;
  }

  public boolean onNewJsPrompt(WebView view, String url, String message, String defaultValue,
      final JsPromptResult result) {
    if (mDWebView.getContext() != null && mDWebView.getContext() instanceof Activity
        && !((Activity) mDWebView.getContext()).isFinishing()) {
      final EditText editText = new EditText(mDWebView.getContext());
      editText.setText(defaultValue);
      if (defaultValue != null) {
        // Places the cursor after the prefilled default text.
        editText.setSelection(defaultValue.length());
      }
      DisplayMetrics dm = mDWebView.getContext().getResources().getDisplayMetrics();
      float density = dm.density;

      DialogInterface.OnClickListener onClickListener = (di, which) -> {
        if (alertBoxBlock) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            // The entered text becomes the prompt's return value in the page.
            result.confirm(editText.getText().toString());
          } else {
            result.cancel();
          }
        }
        SensorsDataAutoTrackHelper.trackDialog(di, which);
      };

      AlertDialog ad = new AlertDialog.Builder(mDWebView.getContext())
          .setTitle(message)
          .setView(editText)
          .setCancelable(false)
          .setPositiveButton(android.R.string.ok, onClickListener)
          .setNegativeButton(android.R.string.cancel, onClickListener)
          .create();

      ad.show();

      // Layout params are applied after show(); margins are 16dp and padding 15dp with 10dp on the
      // left, so at density 2.0 that gives 32px margins and 30px padding with 20px on the left.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      int leftRightMargin = (int) (16 * density);
      params.setMargins(leftRightMargin, 0, leftRightMargin, 0);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      editText.setLayoutParams(params);
      int padding = (int) (15 * density);
      editText.setPadding(padding - (int) (5 * density), padding, padding, padding);
    } else if (alertBoxBlock) {
      result.cancel();
    }
    return true;
  }

  /**
   * Affects later calls, and an already open dialog also reads the current value when its button
   * is tapped.
   */
  public void setAlertBoxBlock(boolean alertBoxBlock) {
    this.alertBoxBlock = alertBoxBlock;
  }
}
