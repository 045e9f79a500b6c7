/*
 * Shows one web page in its own screen, with the URL, header title and load mode passed as Intent
 * extras by start and read back in onCreate. onCreate loads the trimmed URL by POST or by plain
 * GET, hands the same load to JSHookAop, then attaches the two client objects and sets up the
 * WebView. The WebViewClient shows the progress bar while a page loads and reports each load or
 * HTTP error to TrackingReporter. The WebChromeClient feeds load progress to the bar and turns
 * JavaScript alerts into native dialogs. The hardware back key steps back through web history
 * before leaving, while the header's left button closes the screen at once.
 */
package com.briletia.adriver.module.web.common;

import app.common.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;
import com.briletia.t3_tracking_report.TrackingReporter;

import ui.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 通用web独立页面
 */
@SuppressLint("AvoidUsage")
public class WebCommonActivity extends AppCompatActivity {
    public static final String TAG = "WebCommonActivity";
    /**
     * Views bound in onCreate; they are null before it, and webView is set to null again in
     * onDestroy.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public HeadView headView;

    /**
     * URL POST加载方式
     */
    public static final int LOAD_TYPE_POST = 1;
    /**
     * URL 原生方式加载
     */
    public static final int LOAD_TYPE_DEFAULT = 2;

    /**
     * The last argument is a load type, LOAD_TYPE_POST or LOAD_TYPE_DEFAULT, not a URL; any other
     * value makes onCreate load nothing and leaves the page blank. The three extra keys used here
     * must match the ones onCreate and the error callbacks read.
     */
    public static void start(Context context, String url, String title, int postUrl) {
        Logger2.debugTagged(TAG, url + " : " + title);
        Intent intent = new Intent(context, WebCommonActivity.class);
        // NEW_TASK lets callers that hold only a non-Activity Context, such as an application
        // context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("common_key_url", url);
        intent.putExtra("common_key_title", title);
        intent.putExtra("webviewLoadType", postUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_post);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.header_view_color));

        headView = findViewById(R.id.head_view);
        progressBar = findViewById(R.id.progressbar);
        // The WebView id comes from a different R class than the header and progress bar ids.
        webView = findViewById(com.t3.pay.R.id.webview);
        String title = getIntent().getStringExtra("common_key_title");
        String url = getIntent().getStringExtra("common_key_url");
        // With no load-type extra the page falls back to a GET load.
        int loadType = getIntent().getIntExtra("webviewLoadType", LOAD_TYPE_DEFAULT);
        // A missing URL extra makes url null, so trim() in either branch throws.
        switch (loadType) {
            case LOAD_TYPE_POST:
                // A null body posts the URL with no data.
                webView.postUrl(url.trim(), null);
                JSHookAop.postUrl(webView, url.trim(), null);
                break;
            case LOAD_TYPE_DEFAULT:
                webView.loadUrl(url.trim());
                JSHookAop.loadUrl(webView, url.trim());
                break;
            default:
                break;
        }
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // This setting applies only to this WebView instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // MIXED_CONTENT_NEVER_ALLOW, so http subresources are not loaded on https
        // pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放，不显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //不保存密码
        webSettings.setSavePassword(false);
        //不支持文件操作
        webSettings.setAllowFileAccess(false);
        //不使用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // 缩放内容以适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // The header keeps this Intent title, since onReceivedTitle below does not replace it; a
        // missing extra gives null.
        headView.setTitle(title);

        // Unlike the hardware back key in onKeyDown, this closes the screen without walking web
        // history.
        headView.setOnLeftClickListener(this::onBackClicked);


    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Created along with the activity object, before onCreate runs. Its callbacks read progressBar
     * only when the WebView invokes them, and by then onCreate has bound it.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // sourceUrl is the page this screen was opened with, while request.getUrl() is the
            // resource that failed; the two differ for sub-resources such as an image on the page.
            String url = getIntent().getStringExtra("common_key_url");
            String msg = "web加载出错：sourceUrl(" + url + ")"
                    +",url(" + request.getUrl() + ")"
                    +",code(" + error.getErrorCode() + ")";
            Map<String, String> mapNew = new HashMap<>();
            mapNew.put("sourceUrl",url);
            mapNew.put("url",request.getUrl().toString());
            // Here the code is a WebViewClient ERROR_ constant, a negative number, stored as text.
            mapNew.put("errorCode", error.getErrorCode()+"");
            //错误类型(1.主页面错误，2.子资源错误)
            if(request.isForMainFrame()) {
                mapNew.put("failType","1");
            }else {
                mapNew.put("failType","2");
            }
            // Both error callbacks report under the same WEBVIEW key with the same map fields, so
            // their reports differ only in the message prefix and in what errorCode means.
            TrackingReporter.report("WEBVIEW",msg,null,null,mapNew);
        }

        // Called for HTTP responses with status 400 or above; errorCode then holds the HTTP
        // status, e.g. a 404 reply stores "404".
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String url = getIntent().getStringExtra("common_key_url");
            String msg = "web加载出错Http：sourceUrl(" + url + ")"
                    +",url(" + request.getUrl() + ")"
                    +",code(" + errorResponse.getStatusCode() + ")";
            Map<String, String> mapNew = new HashMap<>();
            mapNew.put("sourceUrl",url);
            mapNew.put("url",request.getUrl().toString());
            mapNew.put("errorCode", errorResponse.getStatusCode()+"");
            //错误类型(1.主页面错误，2.子资源错误)
            if(request.isForMainFrame()) {
                mapNew.put("failType","1");
            }else {
                mapNew.put("failType","2");
            }
            TrackingReporter.report("WEBVIEW",msg,null,null,mapNew);
        }

        // Returning the base result, false, lets the WebView load every link itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Like webViewClient, this is built before onCreate and attached there.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only the base call runs, so the header title stays as set in onCreate.
            super.onReceivedTitle(view, title);
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying after super frees the WebView's native resources, and clearing the field
        // drops the reference to the destroyed view.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes one page back and the event is
        // consumed. Otherwise the default handling runs, which finishes the activity.
        if ((webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
