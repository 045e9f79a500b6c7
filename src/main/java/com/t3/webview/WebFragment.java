/*
 * Hosts a bridged web view inside a fragment, loads the page described by a NativeMethodObject and
 * routes calls from page script back to native UI. Script objects registered under "inner" and
 * optionally under another namespace post WebResponse messages to mHandler, which parses the JSON
 * body by message code and hands the result to ViewManager, a dialog, or the host's
 * WebEventCallBack. Setup runs onViewCreated, then afterViewCreate, then initData, so clients,
 * whitelist and NativeMethodObject given earlier are only stored and then applied by initData.
 * Lifecycle callbacks tell the page about background and foreground, keep a state snapshot for
 * restoring, and tear the view down on destroy.
 */
package com.t3.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.melberen.common.utils.LogExtKt;
import app.common.NetworkUtils;
import com.t3.webview.callback.IClickEventListener;
import com.t3.webview.callback.OnReturnValue;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.client.FragmentWebChromeClient;
import com.t3.webview.client.FragmentWebViewClient;
import com.t3.webview.entity.NativeMethodObject;
import com.t3.webview.entity.response.FullScreenResp;
import com.t3.webview.entity.response.LeftMenuResp;
import com.t3.webview.entity.response.PopResp;
import com.t3.webview.entity.response.RightMenuResp;
import com.t3.webview.entity.response.StatusBarResp;
import com.t3.webview.entity.response.TitleResp;
import com.t3.webview.entity.response.ToolbarResp;
import com.t3.webview.entity.response.ToolbarSettingResp;
import com.t3.webview.entity.response.ToolbarStyleResp;
import com.t3.webview.event.JsCallNativeEvent;
import com.t3.webview.utils.GsonUtils;
import com.t3.webview.utils.Tools;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Pages call native code through the bridge objects, native code calls the page through
 * callHandler, and ViewManager owns the toolbar and status bar views that both sides change.
 */
public class WebFragment extends Fragment {

    private static final String TAG = "WebFragment";

    /**
     * The request codes are consecutive, 1, 2 and 3, so each kind of picker result can be told
     * apart in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 1;
    public static final int REQUEST_CODE_VIDEO = REQUEST_CODE_IMAGE + 1;
    public static final int REQUEST_CODE_ALBUM = REQUEST_CODE_VIDEO + 1;
    private NativeMethodObject mNativeMethodObject;
    /**
     * Null until afterViewCreate and again after onDestroy, which is why every public entry point
     * checks it first.
     */
    public DWebView mWebView;

    private Activity mActivity;
    private ViewManager mViewManager;
    /**
     * Filled on each onPause; once non-null, loadUrl restores this snapshot instead of loading the
     * URL again.
     */
    private Bundle mSaveState;
    private WebEventCallBack mWebEventCallBack = null;
    protected IClickEventListener mIClickEventListener;

    private WebViewConfig mWebViewConfig;
    private FragmentWebChromeClient mFragmentWebChromeClient;
    private FragmentWebViewClient mFragmentWebViewClient;

    /**
     * Receives message codes that the handler's two switches do not match, so host code can extend
     * the bridge with its own codes.
     */
    public void dispatchLocalMessage(Message msg) {
        if (null != mWebEventCallBack) {
            mWebEventCallBack.receivedMessage(msg);
        }
    }

    /**
     * 网络连接状态， false 有网络，true 无网络
     */
    private boolean isNotNetWork = false;

    /**
     * Created in initData and registered as a lifecycle observer there; onDestroy removes it
     * again.
     */
    private WebInnerJsApi webInnerJsApi;
    /**
     * Holds only the last object passed to a setJavaScript overload, so only that one is removed
     * from the lifecycle observers in onDestroy.
     */
    private BaseJsApi outterJsApi;

    /**
     * Kept so that a whitelist set before the view exists can still be applied by initData.
     */
    private boolean isWhiteListNameSpaceSwitch = false;
    private Map<String, List> whiteListNameSpaceDict;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage and the UI changes it triggers run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A message without a WebResponse is dropped here, before the switch, so even unknown
            // codes never reach dispatchLocalMessage without a response.
            WebResponse response = (WebResponse) msg.obj;
            if (null == response) {
                return;
            }

            // A response whose body is null is also dropped, whatever its message code.
            if (null == response.getWebBody()) {

                return;
            }

            // The body's toString output is parsed as JSON by every branch below, each into the
            // response type its code expects.
            String responseJsonStr = response.getWebBody().toString();
            Log.i("DWebView", "handleMessage() response jsonString =  "
                    + responseJsonStr);

            switch (msg.what) {
                case JsCallNativeEvent.NAV_TITLE:
                    TitleResp mTitleResp = GsonUtils.Companion
                            .fromJson(responseJsonStr, TitleResp.class);
                    mViewManager.navTitle(mTitleResp);
                    break;
                case JsCallNativeEvent.NAV_HIDDEN:
                    ToolbarResp mToolbarResp = GsonUtils.Companion.fromJson(
                            responseJsonStr, ToolbarResp.class);
                    mViewManager.navHidden(mToolbarResp);
                    break;

                case JsCallNativeEvent.NAV_RIGHT_BUTTON:
                    RightMenuResp mRightMenuResp = GsonUtils.Companion.fromJson(
                            responseJsonStr, RightMenuResp.class);
                    navRightBtn(mRightMenuResp);
                    break;
                case JsCallNativeEvent.NAV_STYLE:
                    ToolbarStyleResp mToolbarStyleResp = GsonUtils.Companion.fromJson(
                            responseJsonStr, ToolbarStyleResp.class);
                    mViewManager.navStyle(mToolbarStyleResp);
                    break;
                // Full screen does not navigate this view; it opens a separate WebDialogFragment
                // with the status bar at TOP and the URL taken from the response.
                case JsCallNativeEvent.OVER_FULLSCREEN_WEBVIEW:
                    FullScreenResp mFullScreenResp = GsonUtils.Companion.fromJson(
                            responseJsonStr, FullScreenResp.class);
                    NativeMethodObject nativeMethodObject = new NativeMethodObject.Builder()
                            .bulid();
                    nativeMethodObject
                            .setStatusBarStatus(ViewManager.StatusBarStatus.TOP);
                    nativeMethodObject.setWebUrl(mFullScreenResp.getUrl());
                    WebDialogFragment.newInstance(nativeMethodObject).show(getActivity().getSupportFragmentManager(), "WebDialogFragment");
                    break;
                case JsCallNativeEvent.POP:
                    PopResp mPopResp = GsonUtils.Companion.fromJson(responseJsonStr,
                            PopResp.class);
                    pop(mPopResp);
                    break;

                case JsCallNativeEvent.GO_BACK:
                    PopResp mPopResp2 = GsonUtils.Companion.fromJson(responseJsonStr,
                            PopResp.class);
                    // A page asking to go back goes through the same decision logic as a hardware
                    // back press.
                    onBackPressed();
                    break;
                case JsCallNativeEvent.WATER_MARKER:
                    TitleResp screenResp = GsonUtils.Companion
                            .fromJson(responseJsonStr, TitleResp.class);
                    mViewManager.setWatermarker(screenResp);
                    break;
                // The inner switch handles three more codes; anything matched by neither switch is
                // forwarded to the host callback and the method returns.
                default:
                    switch (msg.what) {
                        case JsCallNativeEvent.NAVI_SETTING:
                            ToolbarSettingResp mSettingResp = GsonUtils.Companion.fromJson(
                                    responseJsonStr, ToolbarSettingResp.class);
                            naviSetting(mSettingResp);
                            break;
                        case JsCallNativeEvent.NAV_LEFT_BUTTON:
                            LeftMenuResp mLeftMenuResp = GsonUtils.Companion.fromJson(
                                    responseJsonStr, LeftMenuResp.class);
                            naviLeftBtn(mLeftMenuResp);
                            break;
                        case JsCallNativeEvent.STATUSBAR_SETTING:
                            StatusBarResp mStatusBarResp = GsonUtils.Companion.fromJson(
                                    responseJsonStr, StatusBarResp.class);
                            mViewManager.styleBarStyle(mStatusBarResp);
                            break;
                        default:
                            dispatchLocalMessage(msg);
                            return;
                    }
            }
        }
    };


    /**
     * Order matters: clients and the whitelist are applied before loadUrl starts the first load,
     * the host is told the view is ready, and the "inner" object is added after loading has been
     * started.
     */
    private void initData() {
        //刷新配置
        updateWebSettings(mFragmentWebViewClient, mFragmentWebChromeClient);

        updateNameSpaceWhiteList(isWhiteListNameSpaceSwitch, whiteListNameSpaceDict);

        initToolBar();

        if (null != mWebEventCallBack) {
            mWebEventCallBack.initCompleted(mWebView);
        }

        webInnerJsApi = new WebInnerJsApi();
        getLifecycle().addObserver(webInnerJsApi);
        webInnerJsApi.setHandler(mHandler);
        mWebView.addJavascriptObject(webInnerJsApi, "inner");

    }

    /**
     * initToolBar 初始化工具栏
     */
    private void initToolBar() {
        // The config is applied even without a NativeMethodObject, but then no toolbar setup and
        // no page load happen.
        mViewManager.setWebViewConfig(mWebViewConfig);
        if (null == mNativeMethodObject) {
            return;
        }
        mViewManager.initToolBar(mNativeMethodObject);
        loadUrl(mNativeMethodObject);
    }

    /**
     * isNetConnected 判断网络状态是否可用
     */
    private void isNetConnected() {
        // Takes a snapshot only once, from onViewCreated; onBackPressed relies on this stored
        // flag, not on the current network state.
        if (!NetworkUtils.Companion.isNetworkConnected()) {
            isNotNetWork = true;
        } else {
            isNotNetWork = false;
        }
    }

    /**
     * loadUrl 加载链接地址
     */
    private void loadUrl(NativeMethodObject nativeMethodObject) {
        if (null == this.mWebView) {
            return;
        }
        // A non-null snapshot means the page was shown before and paused, so its history is
        // restored rather than reloaded.
        if (null == this.mSaveState) {
            String webUrl = nativeMethodObject.getWebUrl();
            if (!TextUtils.isEmpty(webUrl)) {
                // POST is used only when the method is exactly the lowercase string "post"; any
                // other value, or none, falls through to a GET with headers.
                if (!TextUtils.isEmpty(nativeMethodObject.getRequestMethod()) && "post".equals(nativeMethodObject.getRequestMethod())) {
                    WebView postView = this.mWebView;
                    // The body is the query after the last '?': for "x?a=1&b=2" it is "a=1&b=2";
                    // with no '?', lastIndexOf gives -1, so the whole URL becomes the body.
                    byte[] postData = webUrl.substring(webUrl.lastIndexOf("?") + 1).getBytes();
                    postView.postUrl(webUrl, postData);
                    // The same URL and body are passed to JSHookAop right after the real load,
                    // mirroring the call for the instrumentation library.
                    JSHookAop.postUrl(postView, webUrl, postData);
                } else {
                    WebView wv = this.mWebView;
                    // Extra request headers are taken from the view itself and sent with the GET
                    // load.
                    HashMap<String, String> headerObject = this.mWebView.getHeaderPublic();
                    wv.loadUrl(webUrl, headerObject);
                    JSHookAop.loadUrl(wv, webUrl, headerObject);
                }
            }
        } else {
            this.mWebView.restoreState(this.mSaveState);
        }
    }


    /**
     * navRightBtn 点击右侧按钮后的操作
     */
    private void navRightBtn(RightMenuResp mRightMenuResp) {
        mViewManager.navRightButton(mRightMenuResp);
    }

    /**
     * navLeftBtn 点击左侧按钮后的操作
     */
    public void naviLeftBtn(LeftMenuResp mLeftMenuResp) {
        mViewManager.navLeftButton(mLeftMenuResp);
    }

    /**
     * 隐藏左侧布局
     *
     * @return
     */
    public WebFragment hideLeftViewGroup() {
        // The left group may be absent from the layout, hence the null check; returning this
        // allows chaining after construction.
        if (mViewManager.getLeftViewGroup() != null) {
            mViewManager.getLeftViewGroup().setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * pop 回退
     *
     * @param data void
     */
    public void pop(final Object data) {
        // Does nothing before onAttach has stored the activity; otherwise every path ends by
        // finishing the hosting activity.
        if (null == mActivity) {
            return;
        }

        if (null != data) {
            // A non-null argument must be a PopResp, or the cast throws ClassCastException.
            PopResp resp = (PopResp) data;
            if (resp.animated) {
                mActivity.finish();
            } else {
                mActivity.finish();
            }
        } else {
            mActivity.finish();
        }

    }

    public void afterViewCreate(@NotNull final View rootView) {
        // The anonymous subclass reads mWebEventCallBack when an event fires, so a callback set
        // later still receives script events.
        mViewManager = new ViewManager(rootView, this) {
            @Override
            public void jsCallEvent(String onJsCallUrl, Object tag, Object backField) {
                if (null != mWebEventCallBack) {
                    mWebEventCallBack.onJsCallEvent(onJsCallUrl, tag, backField);
                }
            }
        };
        // The web view comes from the inflated layout through ViewManager, so mWebView stays null
        // until this point.
        mWebView = mViewManager.getWebView();
        //将WebView上所发生的事件回调给mViewManager处理
        mWebView.setIWebViewEventCallBack(mViewManager);
        // initData needs both mViewManager and mWebView, so it must run after they are assigned.
        initData();
    }

    /**
     * callHandler native调用js方法
     */
    public <T> void callHandler(String handlerName, Object[] value,
                                OnReturnValue<T> callBack) {
        // Before the view exists or after destroy the call is dropped, and the callback is never
        // invoked.
        if (null == mWebView) {
            return;
        }

        mWebView.callHandler(handlerName, value, callBack);
    }

    /**
     * enterBackground 进入后台
     */
    public void enterBackground() {
        if (null == mWebView) {
            return;
        }

        // Sends no arguments and expects no result; onPause calls it before pausing the view.
        mWebView.callHandler("inner.enterBackground", null, null);
    }

    /**
     * enterForeground 进入前台
     */
    public void enterForeground() {
        if (null == mWebView) {
            return;
        }
        mWebView.callHandler("inner.enterForeground", null, null);
    }

    /**
     * rightBtnEvent 导航栏右侧按钮点击
     */
    public void rightBtnEvent() {
        if (null == mWebView) {
            return;
        }
        mWebView.callHandler("inner.rightButtonClicked", null, null);
    }


    public static WebFragment newInstance(NativeMethodObject nativeMethodObject) {
        WebFragment dWebView = new WebFragment();
        dWebView.setNativeMethodObject(nativeMethodObject);
        return dWebView;
    }

    public static WebFragment newInstance(boolean isFullScreen, String webUrl) {
        WebFragment dWebView = new WebFragment();

        // Full screen gives status bar TOP with the toolbar hidden; otherwise the status bar is
        // NULL and the toolbar shown.
        NativeMethodObject nativeMethodObject = new NativeMethodObject.Builder()
                .statusBarStatus(isFullScreen ? ViewManager.StatusBarStatus.TOP : ViewManager.StatusBarStatus.NULL)
                .toolbarHide(isFullScreen)
                .webUrl(webUrl)
                .bulid();
        dWebView.setNativeMethodObject(nativeMethodObject);
        return dWebView;
    }

    //设置WebView监听回调事件
    public WebFragment setWebEventCallBack(WebEventCallBack webEventCallBack) {
        mWebEventCallBack = webEventCallBack;
        return this;
    }

    public WebFragment setNativeMethodObject(NativeMethodObject objects) {
        this.mNativeMethodObject = objects;
        // When the fragment is attached and the view is set up, the toolbar is rebuilt at once;
        // the URL is not reloaded here.
        if (isAdded() && !isDetached() && mViewManager != null) {
            mViewManager.initToolBar(mNativeMethodObject);
        }
        return this;
    }

    public WebFragment setWebViewConfig(WebViewConfig objects) {
        this.mWebViewConfig = objects;
        return this;
    }


    public WebFragment setClickEventListener(IClickEventListener mIClickEventListener) {
        this.mIClickEventListener = mIClickEventListener;
        return this;
    }

    /**
     * Requires afterViewCreate to have run, since mViewManager is null before that.
     */
    public void naviSetting(ToolbarSettingResp mSettingResp) {
        mViewManager.naviSetting(mSettingResp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view manager and web setup are built first; the network snapshot is taken
        // afterwards.
        afterViewCreate(view);
        isNetConnected();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Tools.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    /**
     * onBackPressed 回退事件处理
     */
    public void onBackPressed() {

        if (null != this.mIClickEventListener) {
            // A listener returning true takes over the back press and nothing else happens.
            if (this.mIClickEventListener.backPressed()) {
                return;
            }
        }
        if (null == mActivity || null == mWebView) {
            return;
        }

        // When offline at view creation, the activity is finished without asking the page or
        // touching history.
        if (isNotNetWork) {
            mActivity.finish();
            return;
        }

        // Both checks are asynchronous: first whether the page uses the bridge, then whether it
        // registered "inner.goback", and the decision is made in the callbacks.
        mWebView.checkIfUseDsBridge(retValue -> {
            if (retValue && mWebView != null) {
                mWebView.hasJavascriptMethod("inner.goback", new OnReturnValue<Boolean>() {
                    @Override
                    public void onValue(final Boolean retValue) {
                        // The fragment may have been detached while waiting for the answer, so the
                        // activity is checked again.
                        if (mActivity == null) {
                            return;
                        }
                        if (retValue == null) {
                            //无法判断时，能回退则回退，否则结束
                            if (mWebView == null || !mWebView.canGoBack()) {
                                mActivity.finish();
                            } else {
                                mWebView.goBack();
                            }
                            return;
                        }

                        if (null == mWebView)
                            return;

                        LogExtKt.log("WebView", "url=" + mWebView.copyBackForwardList().getCurrentItem().getOriginalUrl());
                        LogExtKt.log("WebView", "retValue=" + retValue);
                        LogExtKt.log("WebView", "hasFocus=" + mWebView.hasFocus());

                        if (retValue) {
                            // 当前页面能处理goback,调用js
                            // 校验点击事件
                            if (!mWebView.hasFocus()) {
                                WebView wv = mWebView;
                                String url = "javascript:document.body.click();";
                                wv.loadUrl(url);
                                JSHookAop.loadUrl(wv, url);
                            }
                            // The page handles the back step itself, so native history is left
                            // alone.
                            mWebView.callHandler("inner.goback",
                                    null, null);

                        } else {
                            // js无法处理goback
                            if (null == mWebView || !mWebView.canGoBack()) {
                                mActivity.finish();
                            } else {
                                mWebView.goBack();
                            }
                        }

                    }
                });
            } else {
                // Pages without the bridge fall back to web history, finishing the activity when
                // there is nothing to go back to.
                if (null == mWebView || !mWebView.canGoBack()) {
                    mActivity.finish();
                } else {
                    mWebView.goBack();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The Throwable catch lets super.onDestroy run in finally even if teardown of the web view
        // fails.
        try {
            if (this.mWebView != null) {
                this.mWebView.stopLoading();
                this.mWebView.removeAllViewsInLayout();
                this.mWebView.removeAllViews();
                // The client is cleared before destroy so it gets no more callbacks from the dying
                // view.
                this.mWebView.setDWebViewClient(null);

                this.mWebView.destroy();
                this.mWebView = null;
                if (null != mHandler) {
                    // Pending bridge messages are removed, so handleMessage cannot touch a
                    // destroyed view or ViewManager.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
        // Bridge objects stop observing the lifecycle only after the fragment's own destroy has
        // run.
        if (null != webInnerJsApi) {
            getLifecycle().removeObserver(webInnerJsApi);
        }
        if (null != outterJsApi) {
            getLifecycle().removeObserver(outterJsApi);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (null != mWebView) {
            // The page is told it is going to background before the view pauses, then a new
            // snapshot replaces any earlier one.
            enterBackground();
            mWebView.onPause();
            mSaveState = new Bundle();
            mWebView.saveState(mSaveState);

        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (null != mWebView) {
            enterForeground();
            mWebView.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@io.reactivex.annotations.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mWebView) {
            // The view state also goes into the framework bundle, though loadUrl restores only
            // from mSaveState.
            mWebView.saveState(outState);
        }
    }


    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    public void setJavaScript(BaseJsApi baseJsApi) {
        this.outterJsApi = baseJsApi;
        // Registration happens only when the view exists; an object given earlier is stored but
        // not added by initData.
        if (null != baseJsApi && null != mWebView) {
            getLifecycle().addObserver(baseJsApi);
            baseJsApi.setHandler(mHandler);
            mWebView.addJavascriptObject(baseJsApi, "outer");
        }
    }

    /**
     * 更新WebView 指定一些配置
     */
    public void updateWebSettings(FragmentWebViewClient webViewClient, FragmentWebChromeClient webChromeClient) {
        // Values are stored before the guard, so a call made before the view exists is applied
        // later when initData calls this again.
        mFragmentWebViewClient = webViewClient;
        mFragmentWebChromeClient = webChromeClient;
        if (null == mWebView || null == mViewManager) {
            return;
        }
        // Missing clients are replaced by plain default instances so the view always gets both.
        if (null == mFragmentWebViewClient) {
            mFragmentWebViewClient = new FragmentWebViewClient();
        }
        if (null == mFragmentWebChromeClient) {
            mFragmentWebChromeClient = new FragmentWebChromeClient();
        }

        // Clients get the callback as it is at this moment; a callback set later reaches them only
        // if this method runs again.
        mFragmentWebViewClient.setFragmentData(mWebView, this, mViewManager, mWebEventCallBack);
        mFragmentWebChromeClient.setFragmentData(mWebView, this, mViewManager, mWebEventCallBack);

        //更新配置
        mWebView.setDWebViewClient(mFragmentWebViewClient);
        mWebView.setWebChromeClient(mFragmentWebChromeClient);
    }

    /**
     * @param isWhiteListNameSpaceSwitch 是否开启JavaScript方法调用校验
     * @param whiteListNameSpaceDict     需要校验的JavaScript方法字典
     * @desc JavaScript方法调用校验
     */
    public void updateNameSpaceWhiteList(boolean isWhiteListNameSpaceSwitch, Map<String, List> whiteListNameSpaceDict) {
        // The view gets the switch and dictionary only once it exists; the fields are always
        // updated so initData can apply them.
        if (null != mWebView && null != mViewManager) {
            mWebView.setWhiteListNameSpaceSwitch(isWhiteListNameSpaceSwitch);
            mWebView.setWhiteListNameSpaceDict(whiteListNameSpaceDict);
        }
        this.isWhiteListNameSpaceSwitch = isWhiteListNameSpaceSwitch;
        this.whiteListNameSpaceDict = whiteListNameSpaceDict;
    }

    /**
     * @param baseJsApi  需要加入的自定义的方法集合，可以是一个类
     * @param objectName 注入的命名空间
     */
    public void setJavaScript(BaseJsApi baseJsApi, String objectName) {
        // Same as the other overload, but under a caller-chosen namespace; a second call
        // overwrites outterJsApi.
        this.outterJsApi = baseJsApi;
        if (null != baseJsApi && null != mWebView) {
            getLifecycle().addObserver(baseJsApi);
            baseJsApi.setHandler(mHandler);
            mWebView.addJavascriptObject(baseJsApi, objectName);
        }
    }


    /**
     * The framework recreates fragments through this constructor, so values given through setters
     * or static factories are not part of a recreated instance.
     */
    public WebFragment() {
        // Required empty public constructor
    }
}
