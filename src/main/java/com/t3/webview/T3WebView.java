/*
 * Hosts a DWebView inside a Fragment and connects it to the toolbar, JavaScript APIs and
 * navigation. Callers first chain the setters (native method object, config, event callback, click
 * listener, clients) and then call initData. initData gets the web view from a ViewManager,
 * applies the toolbar, starts the page load, registers the "inner" JavaScript object and sets the
 * clients. JavaScript objects post Messages to mHandler, which parses each JSON body and forwards
 * it to the ViewManager or to navigation. The host forwards resume, pause, destroy, back presses
 * and activity results to the matching public methods.
 */
package com.t3.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import app.common.NetworkUtils;
import com.t3.webview.callback.IClickEventListener;
import com.t3.webview.callback.OnReturnValue;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.client.FragmentWebChromeClient;
import com.t3.webview.client.FragmentWebViewClient;
import com.t3.webview.entity.NativeMethodObject;
import com.t3.webview.entity.response.LeftMenuResp;
import com.t3.webview.entity.response.PopResp;
import com.t3.webview.entity.response.RightMenuResp;
import com.t3.webview.entity.response.StatusBarResp;
import com.t3.webview.entity.response.TitleResp;
import com.t3.webview.entity.response.ToolbarResp;
import com.t3.webview.entity.response.ToolbarSettingResp;
import com.t3.webview.entity.response.ToolbarStyleResp;
import com.t3.webview.utils.GsonUtils;
import com.t3.webview.utils.Tools;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class T3WebView extends RelativeLayout {
    private static final String TAG = "T3WebView";
    /**
     * Used to finish the host activity and to register JavaScript objects as lifecycle observers.
     */
    private Fragment mFragment;
    private FragmentWebViewClient mFragmentWebViewClient;
    private FragmentWebChromeClient mFragmentWebChromeClient;

    private WebViewConfig mWebViewConfig;
    private NativeMethodObject mNativeMethodObject;
    private WebEventCallBack mWebEventCallBack = null;
    private ViewManager mViewManager;
    private WebInnerJsApi webInnerJsApi;
    /**
     * Holds the last object given to setJavaScript, so onDestroy removes only that one from the
     * lifecycle.
     */
    private BaseJsApi outterJsApi;
    public DWebView mWebView;
    /**
     * Filled by onPause; while non-null, loadUrl restores the web view from it instead of loading
     * the URL.
     */
    private Bundle mSaveState;

    /**
     * Sampled once in initData; onBackPressed then finishes the activity directly instead of
     * navigating the page.
     */
    private boolean isNotNetWork = false;
    protected IClickEventListener mIClickEventListener;

    public T3WebView(Context context) {
        this(context, null);
    }

    public T3WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T3WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_web, this, false);
    }

    /**
     * Every setter must run before this call, because the values are read here; if
     * updateWebSettings was not called, default clients are created. initCompleted fires after the
     * toolbar is set up and the load has started, but before the JavaScript object and clients are
     * attached.
     */
    public void initData(Fragment fragment) {
        this.mFragment = fragment;
        mViewManager = new ViewManager(this, mFragment);
        mWebView = mViewManager.getWebView();
        mWebView.setIWebViewEventCallBack(mViewManager);
        //判断网络
        isNetConnected();
        initToolBar();
        if (mWebEventCallBack != null)
            mWebEventCallBack.initCompleted(mWebView);

        webInnerJsApi = new WebInnerJsApi();
        fragment.getLifecycle().addObserver(webInnerJsApi);
        webInnerJsApi.setHandler(mHandler);
        // Registered under the "inner" namespace, which the "inner." handler names used below
        // refer to.
        mWebView.addJavascriptObject(webInnerJsApi, "inner");

        if (mFragmentWebViewClient == null) {
            mFragmentWebViewClient = new FragmentWebViewClient();
        }
        if (mFragmentWebChromeClient == null) {
            mFragmentWebChromeClient = new FragmentWebChromeClient();
        }
        mFragmentWebViewClient.setFragmentData(mWebView, mFragment, mViewManager, mWebEventCallBack);
        mFragmentWebChromeClient.setFragmentData(mWebView, mFragment, mViewManager);
        mWebView.setDWebViewClient(mFragmentWebViewClient);
        mWebView.setWebChromeClient(mFragmentWebChromeClient);
    }

    private void initToolBar() {
        // The config is applied even without a NativeMethodObject, but in that case no toolbar is
        // built and no URL is loaded.
        mViewManager.setWebViewConfig(mWebViewConfig);
        if (mNativeMethodObject == null) return;
        mViewManager.initToolBar(mNativeMethodObject);
        loadUrl(mNativeMethodObject);
    }

    /**
     * Builder-style setters return this so they can be chained before initData.
     */
    public T3WebView setNativeMethodObject(NativeMethodObject params) {
        this.mNativeMethodObject = params;
        return this;
    }

    public T3WebView setClickEventListener(IClickEventListener iClickEventListener) {
        this.mIClickEventListener = iClickEventListener;
        return this;
    }

    public T3WebView setWebEventCallBack(WebEventCallBack callBack) {
        this.mWebEventCallBack = callBack;
        return this;
    }

    public T3WebView setWebViewConfig(WebViewConfig webViewConfig) {
        this.mWebViewConfig = webViewConfig;
        return this;
    }

    public T3WebView updateWebSettings(FragmentWebViewClient webViewClient, FragmentWebChromeClient webChromeClient) {
        this.mFragmentWebViewClient = webViewClient;
        this.mFragmentWebChromeClient = webChromeClient;
        return this;
    }

    /**
     * 检查网络状态
     */
    private void isNetConnected() {
        boolean netStat = NetworkUtils.Companion.isNetworkConnected();
        if (!netStat) {
            isNotNetWork = true;
        } else {
            isNotNetWork = false;
        }
    }

    /**
     * Runs only from initData; saved state from onPause takes priority, and an empty URL loads
     * nothing.
     */
    private void loadUrl(NativeMethodObject methodObject) {
        if (mWebView == null) return;
        if (mSaveState != null) {
            mWebView.restoreState(mSaveState);
            return;
        }
        String webUrl = methodObject.getWebUrl();
        if (TextUtils.isEmpty(webUrl)) return;
        if (!TextUtils.isEmpty(methodObject.getRequestMethod()) &&
                "post".equals(methodObject.getRequestMethod())) {
            byte[] postData = webUrl.substring(webUrl.
                    lastIndexOf("?") + 1).getBytes();
            mWebView.postUrl(webUrl, postData);
            // The same URL and body are also passed to the analytics JavaScript-bridge hook after
            // each load.
            JSHookAop.postUrl(mWebView, webUrl, postData);
        } else {
            // GET loads carry the header map supplied by the web view.
            HashMap<String, String> header = mWebView.getHeaderPublic();
            mWebView.loadUrl(webUrl, header);
            JSHookAop.loadUrl(mWebView, webUrl, header);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so UI
     * changes requested by JavaScript objects run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj must be a WebResponse; messages with no response or no body are dropped, and
            // the body's toString is parsed as JSON.
            WebResponse webResponse = (WebResponse) msg.obj;
            if (webResponse == null) return;
            if (webResponse.getWebBody() == null) return;
            String jsonString = webResponse.getWebBody().toString();
            Log.i("DWebView", "handleMessage() response jsonString =  " + jsonString);

            // Each listed code parses the JSON into one response type and calls one handler; codes
            // 8 and 1 both parse TitleResp but go to different ViewManager methods. Any other
            // code, such as a custom one posted by an outer API, goes to dispatchLocalMessage.
            switch (msg.what) {
                case 8:
                    TitleResp WatermarkObj = GsonUtils.Companion.fromJson(jsonString, TitleResp.class);
                    mViewManager.setWatermarker(WatermarkObj);
                    break;
                case 1:
                    TitleResp titleObj = GsonUtils.Companion.fromJson(jsonString, TitleResp.class);
                    mViewManager.navTitle(titleObj);
                    break;
                case 2:
                    ToolbarResp hiddenResp = GsonUtils.Companion.fromJson(jsonString, ToolbarResp.class);
                    mViewManager.navHidden(hiddenResp);
                    break;
                case 3:
                    ToolbarStyleResp navStyleResp = GsonUtils.Companion.fromJson(jsonString, ToolbarStyleResp.class);
                    mViewManager.navStyle(navStyleResp);
                    break;
                case 4:
                    RightMenuResp rightMenuResp = GsonUtils.Companion.fromJson(jsonString, RightMenuResp.class);
                    navRightBtn(rightMenuResp);
                    break;
                case 5:
                    PopResp reverseTwoResp = GsonUtils.Companion.fromJson(jsonString, PopResp.class);
                    // Follows the same path as a hardware back press, so the click listener can
                    // still intercept it.
                    onBackPressed();
                    break;
                case 6:
                    PopResp reverseOneResp = GsonUtils.Companion.fromJson(jsonString, PopResp.class);
                    pop(reverseOneResp);
                    break;
                case 17:
                    StatusBarResp barResp = GsonUtils.Companion.fromJson(jsonString, StatusBarResp.class);
                    mViewManager.styleBarStyle(barResp);
                    break;
                case 18:
                    LeftMenuResp leftMenuResp = GsonUtils.Companion.fromJson(jsonString, LeftMenuResp.class);
                    naviLeftBtn(leftMenuResp);
                    break;
                case 16:
                    ToolbarSettingResp toolBarResp = GsonUtils.Companion.fromJson(jsonString, ToolbarSettingResp.class);
                    naviSetting(toolBarResp);
                    break;
                default:
                    dispatchLocalMessage(msg);
            }
        }
    };

    public void naviSetting(ToolbarSettingResp settingObj) {
        mViewManager.naviSetting(settingObj);
    }

    private void naviLeftBtn(LeftMenuResp leftMenuResp) {
        mViewManager.navLeftButton(leftMenuResp);
    }

    private void navRightBtn(RightMenuResp resp) {
        mViewManager.navRightButton(resp);
    }

    /**
     * Finishes the host activity whether or not the response is null; a non-null argument must be
     * a PopResp or the cast throws.
     */
    public void pop(Object response) {
        if (response == null) {
            if (mFragment != null && mFragment.getActivity() != null) {
                mFragment.getActivity().finish();
            }
            return;
        }
        PopResp popResp = (PopResp) response;
        if (mFragment != null && mFragment.getActivity() != null) {
            mFragment.getActivity().finish();
        }
    }

    /**
     * Without a WebEventCallBack, unhandled messages are dropped.
     */
    public void dispatchLocalMessage(Message msg) {
        if (mWebEventCallBack != null) {
            mWebEventCallBack.receivedMessage(msg);
        }
    }

    /**
     * The page is told it is entering the foreground before the web view resumes.
     */
    public void onResume() {
        if (mWebView != null) {
            enterForeground();
            mWebView.onResume();
        }
    }

    /**
     * The page is told before the web view pauses, and state is saved into a new Bundle on every
     * pause for loadUrl to restore.
     */
    public void onPause() {
        if (mWebView != null) {
            enterBackground();
            mWebView.onPause();
            mSaveState = new Bundle();
            mWebView.saveState(mSaveState);
        }
    }

    /**
     * Clearing the handler's queue stops JavaScript responses that are still pending from being
     * dispatched after teardown. Throwable is caught so that observer removal below still runs.
     */
    public void onDestroy() {
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setDWebViewClient(null);
                mWebView.destroy();
                // With mWebView null, every other method here returns early.
                mWebView = null;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (webInnerJsApi != null) {
            mFragment.getLifecycle().removeObserver(webInnerJsApi);
        }
        if (outterJsApi != null) {
            mFragment.getLifecycle().removeObserver(outterJsApi);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tools.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The decision runs in this order. A listener returning true consumes the press. If there is
     * no web view, nothing happens. If the device was offline at initData, the activity finishes.
     * Otherwise the page is asked asynchronously whether it uses the bridge and whether it defines
     * inner.goback.
     */
    public void onBackPressed() {
        if (mIClickEventListener != null) {
            if (mIClickEventListener.backPressed()) {
                return;
            }
        }
        if (mWebView == null) {
            return;
        } else {
            if (isNotNetWork) {
                if (mFragment != null && mFragment.getActivity() != null) {
                    mFragment.getActivity().finish();
                }
                return;
            }
        }
        // These callbacks arrive later, possibly after onDestroy, which is why mWebView is checked
        // again before each use.
        mWebView.checkIfUseDsBridge(aBoolean -> {
            if (aBoolean) {
                mWebView.hasJavascriptMethod("inner.goback", hasGoBack -> {
                    // An unknown answer is handled like false: go back in history if possible,
                    // otherwise finish the activity.
                    if (hasGoBack == null) {
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            if (mFragment != null && mFragment.getActivity() != null) {
                                mFragment.getActivity().finish();
                            }
                        }
                        return;
                    }

                    // When the page defines inner.goback, the page alone handles the back step and
                    // native history is not touched.
                    if (hasGoBack) {
                        if (mWebView != null) {
                            mWebView.callHandler("inner.goback", null, null);
                        }
                    } else {
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            if (mFragment != null && mFragment.getActivity() != null) {
                                mFragment.getActivity().finish();
                            }
                        }
                    }
                });
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (mFragment != null && mFragment.getActivity() != null) {
                        mFragment.getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Needs initData to have run first; before that the object is stored but never registered. It
     * uses the "outer" namespace and posts to the same handler, so its custom codes reach
     * dispatchLocalMessage.
     */
    public void setJavaScript(Lifecycle lifecycle, BaseJsApi jsApi) {
        this.outterJsApi = jsApi;
        if (jsApi != null && mWebView != null) {
            lifecycle.addObserver(jsApi);
            jsApi.setHandler(mHandler);
            mWebView.addJavascriptObject(jsApi, "outer");
        }
    }

    /**
     * Same as above but under the caller's namespace; calling either overload again replaces
     * outterJsApi.
     */
    public void setJavaScript(Lifecycle lifecycle, BaseJsApi jsApi, String nameSpace) {
        this.outterJsApi = jsApi;
        if (jsApi != null && mWebView != null) {
            lifecycle.addObserver(jsApi);
            jsApi.setHandler(mHandler);
            mWebView.addJavascriptObject(jsApi, nameSpace);
        }
    }

    /**
     * Calls the page handler with no arguments and no result callback; nothing happens before
     * initData or after onDestroy.
     */
    public void enterBackground() {
        if (mWebView == null) return;
        mWebView.callHandler("inner.enterBackground", null, null);
    }

    public void enterForeground() {
        if (mWebView == null) return;
        mWebView.callHandler("inner.enterForeground", null, null);
    }

    /**
     * Tells the page that the toolbar's right button was clicked, through the
     * inner.rightButtonClicked handler.
     */
    public void rightBtnEvent() {
        if (mWebView == null) return;
        mWebView.callHandler("inner.rightButtonClicked", null, null);
    }


    /**
     * Passes any handler call straight through to the web view; it is ignored when no web view
     * exists.
     */
    public <T> void callHandler(String handlerName, Object[] data, OnReturnValue<T> oReturnValue) {
        if (mWebView == null) return;
        mWebView.callHandler(handlerName, data, oReturnValue);
    }

}
