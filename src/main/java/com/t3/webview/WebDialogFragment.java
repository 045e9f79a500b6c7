/*
 * Shows a web page in a full-screen dialog and connects its JavaScript to native toolbar,
 * navigation and lifecycle actions. When the view is created, a ViewManager is built and supplies
 * the DWebView. initData then installs the web clients, sets up the toolbar, loads the URL from
 * the NativeMethodObject and registers the "inner" JS object. JS objects post messages to
 * mHandler, which parses each message's JSON body into a response type and routes it to the
 * ViewManager or to local navigation; unknown codes go to the WebEventCallBack. The setters must
 * run before the fragment is shown, because view creation reads their values; back presses ask the
 * page first, then use history, then finish the host activity.
 */
package com.t3.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.t3.webview.event.JsCallNativeEvent;
import com.t3.webview.utils.GsonUtils;
import com.t3.webview.utils.Tools;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class WebDialogFragment extends DialogFragment {

    private static final String TAG = "WebDialogFragment";

    /**
     * Passed to the ViewManager in initToolBar, even when no NativeMethodObject was set; it stays
     * null if setWebViewConfig was never called.
     */
    private WebViewConfig mWebViewConfig;

    private DWebView mWebView;

    /**
     * Assigned in onAttach. pop and the back-press paths finish this activity rather than only
     * dismissing the dialog.
     */
    private Activity mActivity;

    /**
     * Receives initCompleted once setup is done and every handler message whose code is not
     * handled locally; it is also handed to the web view client.
     */
    private WebEventCallBack mWebEventCallBack = null;

    /**
     * 弹窗模式入参
     */
    private NativeMethodObject mNativeMethodObject;


    /**
     * Null until updateWebSettings runs, so the call in initData installs default clients unless
     * the caller supplied some earlier.
     */
    private FragmentWebViewClient mFragmentWebViewClient;

    private FragmentWebChromeClient mFragmentWebChromeClient;

    private ViewManager mViewManager;

    /**
     * Holds the object last given to either setJavaScript overload, so onDestroy can remove it as
     * a lifecycle observer.
     */
    private BaseJsApi outterJsApi;

    private WebInnerJsApi webInnerJsApi;

    /**
     * Snapshot taken in onPause; when it is non-null, loadUrl restores it instead of loading the
     * URL again.
     */
    private Bundle mSaveState;

    /**
     * Sampled once at view creation; when true, onBackPressed finishes the activity without asking
     * the page.
     */
    private boolean isNotNetWork = false;


    public static WebDialogFragment newInstance(NativeMethodObject nativeMethodObject) {
        return new WebDialogFragment().setNativeMethodObject(nativeMethodObject);
    }

    public WebDialogFragment setWebEventCallBack(WebEventCallBack mWebEventCallBack) {
        this.mWebEventCallBack = mWebEventCallBack;
        return this;
    }

    /**
     * webView初始化配置
     *
     * @param webViewConfig
     * @return
     */
    public WebDialogFragment setWebViewConfig(WebViewConfig webViewConfig) {
        this.mWebViewConfig = webViewConfig;
        return this;
    }


    /**
     * Asked first on every back press; returning true consumes the press and nothing else runs.
     */
    protected IClickEventListener mIClickEventListener;

    public WebDialogFragment setClickEventListener(IClickEventListener mIClickEventListener) {
        this.mIClickEventListener = mIClickEventListener;
        return this;
    }

    public WebDialogFragment setNativeMethodObject(NativeMethodObject mNativeMethodObject) {
        this.mNativeMethodObject = mNativeMethodObject;
        return this;
    }


    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so JS
     * bridge messages posted here do their UI work on that thread. msg.obj must be a WebResponse
     * or null; messages with no object or no web body are dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WebResponse response = (WebResponse) msg.obj;
            if (response == null){
                return;
            }

            if (response.getWebBody() == null){
                return;
            }

            String responseJson = response.getWebBody().toString();

            Log.i("DWebView" , "handleMessage() response jsonString =  "  + responseJson);

            // msg.what picks the response class the JSON is parsed into; for example, a NAV_TITLE
            // body becomes a TitleResp and goes to navTitle.
            switch (msg.what) {
                case JsCallNativeEvent.NAV_TITLE:
                    // 设置顶部导航标题
                    TitleResp mTitleResp = GsonUtils.Companion.fromJson(responseJson, TitleResp.class);
                    mViewManager.navTitle(mTitleResp);
                    break;
                case JsCallNativeEvent.WATER_MARKER:
                    // The watermark message reuses the TitleResp shape.
                    mTitleResp = GsonUtils.Companion.fromJson(responseJson, TitleResp.class);
                    mViewManager.setWatermarker(mTitleResp);
                    // 顶部水印
                    break;
                case JsCallNativeEvent.NAV_HIDDEN:
                    // 顶部导航背景是否 显示/隐藏
                    ToolbarResp mToolbarResp = GsonUtils.Companion.fromJson(responseJson, ToolbarResp.class);
                    mViewManager.navHidden(mToolbarResp);
                    break;
                case JsCallNativeEvent.NAV_STYLE:
                    // 顶部导航背景是否 透明
                    ToolbarStyleResp mToolbarStyleResp = GsonUtils.Companion.fromJson(responseJson, ToolbarStyleResp.class);
                    mViewManager.navStyle(mToolbarStyleResp);
                    break;
                case JsCallNativeEvent.NAV_RIGHT_BUTTON:
                    RightMenuResp mRightMenuResp = GsonUtils.Companion.fromJson(responseJson, RightMenuResp.class);
                    navRightBtn(mRightMenuResp);
                    break;
                case JsCallNativeEvent.GO_BACK:
                    PopResp mPopResp = GsonUtils.Companion.fromJson(responseJson, PopResp.class);
                    // Goes through onBackPressed, so the click listener, the offline check and the
                    // page's own goback hook all apply.
                    onBackPressed();
                    break;
                case JsCallNativeEvent.POP:
                    mPopResp = GsonUtils.Companion.fromJson(responseJson, PopResp.class);
                    pop(mPopResp);
                    break;
                case JsCallNativeEvent.NAVI_SETTING:
                    // 设置toolbar 显示
                    ToolbarSettingResp toolbarSettingResp = GsonUtils.Companion.fromJson(responseJson, ToolbarSettingResp.class);
                    naviSetting(toolbarSettingResp);
                    break;
                case JsCallNativeEvent.STATUSBAR_SETTING:
                    StatusBarResp statusBarResp = GsonUtils.Companion.fromJson(responseJson, StatusBarResp.class);
                    mViewManager.styleBarStyle(statusBarResp);
                    break;
                case JsCallNativeEvent.NAV_LEFT_BUTTON:
                    // 左上角导航
                    LeftMenuResp mLeftMenuResp = GsonUtils.Companion.fromJson(responseJson, LeftMenuResp.class);
                    naviLeftBtn(mLeftMenuResp);
                    break;
                default:
                    // Codes not listed here go to the outside callback unchanged.
                    dispatchLocalMessage(msg);
            }
        }
    };

    /**
     * The toolbar setup and the first page load both need the NativeMethodObject; without it only
     * the config is applied.
     */
    private void initToolBar() {
        mViewManager.setWebViewConfig(mWebViewConfig);
        if (mNativeMethodObject == null){
            return;
        }
        mViewManager.initToolBar(mNativeMethodObject);
        loadUrl(mNativeMethodObject);
    }

    private void navRightBtn(RightMenuResp mRightMenuResp){
        mViewManager.navRightButton(mRightMenuResp);
    }

    private void naviLeftBtn(LeftMenuResp mLeftMenuResp){
        mViewManager.navLeftButton(mLeftMenuResp);
    }

    public void naviSetting(final ToolbarSettingResp top_Bar){
        mViewManager.naviSetting(top_Bar);
    }


    /**
     * Takes effect only after the view exists; before that mWebView is null, so the object is
     * stored but neither observed nor exposed. It shares mHandler, so its messages go through the
     * same switch as the inner object's, under the "outer" namespace.
     */
    public void setJavaScript(BaseJsApi mBaseJsApi) {
        outterJsApi = mBaseJsApi;
        if (outterJsApi == null || mWebView == null) return;
        getLifecycle().addObserver(outterJsApi);
        outterJsApi.setHandler(mHandler);
        mWebView.addJavascriptObject(outterJsApi, "outer");
    }


    /**
     * Same as the overload above, but exposes the object under the caller's namespace.
     */
    public void setJavaScript(BaseJsApi mBaseJsApi, String namespace) {
        outterJsApi = mBaseJsApi;
        if (outterJsApi == null || mWebView == null) return;
        getLifecycle().addObserver(outterJsApi);
        outterJsApi.setHandler(mHandler);
        mWebView.addJavascriptObject(outterJsApi, namespace);
    }

    /**
     * Both reflective writes are attempted even if one throws, and they happen before the null
     * check on manager. commitAllowingStateLoss lets the dialog be shown after the activity has
     * saved its state without throwing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // mDismissed要设置成false，因为dialog调用过dismiss后这个参数会变为true，即在onSaveInstanceState中会执行dismissInternal(false) 造成不重新加载
        // mShownByMe 要设置成true 否则内部判断会向上级接着查找
        try {
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (manager == null){
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * Every dismiss tolerates state loss, so closing after onSaveInstanceState does not throw.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Stretches the dialog window to fill the screen each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * method will execute when fragment hidden changed
     *
     * @param hidden hidden or not
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The page is told it entered the foreground before the web view itself resumes.
        super.onResume();
        if (mWebView != null) {
            enterForeground();
            mWebView.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        // A fresh Bundle is filled on every pause, so a later view creation restores the most
        // recent page state.
        super.onPause();
        if (mWebView != null) {
            enterBackground();
            mWebView.onPause();
            mSaveState = new Bundle();
            mWebView.saveState(mSaveState);
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    public void onSaveInstanceState(@io.reactivex.annotations.NonNull Bundle outState) {
        // The same web view state also goes into the system bundle.
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to Tools.
        Tools.onActivityResult(requestCode, resultCode, data);
    }


    // 将本地的消息分发通知外界
    public void dispatchLocalMessage(Message msg) {
        if (mWebEventCallBack != null) {
            mWebEventCallBack.receivedMessage(msg);
        }
    }

    /**
     * popResp must be null or a PopResp; in every case, whatever the animated flag, the host
     * activity is finished.
     */
    public void pop(Object popResp) {
        if (mActivity == null) {
            return;
        }
        if (popResp == null) {
            mActivity.finish();
            return;
        }
        PopResp popMessage = (PopResp) popResp;
        if (popMessage.animated) {
            mActivity.finish();
        } else {
            mActivity.finish();
        }
    }


    /**
     * 第一次初始化会在此加载url
     *
     * @param mNativeMethodObject
     */
    private void loadUrl(NativeMethodObject mNativeMethodObject) {
        if (mWebView == null) {
            return;
        }

        // 恢复webView
        if (mSaveState != null) {
            mWebView.restoreState(mSaveState);
            return;
        }

        String url = mNativeMethodObject.getWebUrl();
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(mNativeMethodObject.getRequestMethod()) && "post".equals(mNativeMethodObject.getRequestMethod())) {
                // post 请求体取 url 中 ? 之后的部分
                byte[] postBody = url.substring(url.lastIndexOf("?") + 1).getBytes();
                mWebView.postUrl(url, postBody);
                // Reports the same load to the analytics JS hook, with the same arguments.
                JSHookAop.postUrl(mWebView, url, postBody);
            } else {
                HashMap<String, String> header = mWebView.getHeaderPublic();
                // GET loads carry the headers the web view provides through getHeaderPublic.
                mWebView.loadUrl(url, header);
                JSHookAop.loadUrl(mWebView, url, header);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to a context that is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setter-injected fields do not survive recreation, so a restored instance without them
        // closes itself instead of showing an empty page.
        if (savedInstanceState != null && mNativeMethodObject == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here; the no-title feature must be requested before the
        // inflated view is set as the dialog content, which happens after this returns.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(params);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent window background lets the inflated layout decide what is visible; touches
        // outside the layout do not cancel the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化view
        afterViewCreate(view);
        // The network state is read after setup, so it only affects later back presses.
        isNetConnected();
        FragmentTrackHelper.onFragmentViewCreated(this,view, savedInstanceState);
    }


    private void isNetConnected(){
        if (!NetworkUtils.Companion.isNetworkConnected()){
            isNotNetWork = true;
        }else {
            isNotNetWork = false;
        }
    }



    public void afterViewCreate(@NotNull View v) {
        // 初始化view
        mViewManager = new ViewManager(v, this);
        // The ViewManager owns the layout's web view and also receives its events through
        // setIWebViewEventCallBack.
        mWebView = mViewManager.getWebView();
        mWebView.setIWebViewEventCallBack(mViewManager);
        initData();
    }


    /**
     * The clients are installed before the first load so they see its events. initCompleted fires
     * after the load has started, and the inner object is registered last.
     */
    private void initData() {
        updateWebSettings(mFragmentWebViewClient, mFragmentWebChromeClient);
        initToolBar();
        //回调webView初始化完毕，可以给webView注入一些obj
        if (mWebEventCallBack != null) {
            mWebEventCallBack.initCompleted(mWebView);
        }
        //前端webView的分发事件
        //顶部toolbar事件注入
        webInnerJsApi = new WebInnerJsApi();
        getLifecycle().addObserver(webInnerJsApi);
        webInnerJsApi.setHandler(mHandler);
        mWebView.addJavascriptObject(webInnerJsApi, "inner");
    }


    /**
     * 更新设置
     *
     * @param fragmentWebViewClient
     * @param fragmentWebChromeClient
     */
    public void updateWebSettings(FragmentWebViewClient fragmentWebViewClient, FragmentWebChromeClient fragmentWebChromeClient) {
        // Null arguments are replaced by default clients. They are stored even when the web view
        // does not exist yet, so a call made before view creation decides what initData installs.
        if (mWebView != null && mViewManager != null) {
            if (fragmentWebViewClient == null) {
                fragmentWebViewClient = new FragmentWebViewClient();
            }
            if (fragmentWebChromeClient == null) {
                fragmentWebChromeClient = new FragmentWebChromeClient();
            }
            fragmentWebViewClient.setFragmentData(mWebView, this, mViewManager, mWebEventCallBack);
            fragmentWebChromeClient.setFragmentData(mWebView, this, mViewManager);
            mWebView.setDWebViewClient(fragmentWebViewClient);
            mWebView.setWebChromeClient(fragmentWebChromeClient);
        }
        mFragmentWebViewClient = fragmentWebViewClient;
        mFragmentWebChromeClient = fragmentWebChromeClient;
    }


    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        // Invokes a named JavaScript handler in the page; the view must already exist.
        mWebView.callHandler(method, args, handler);
    }


    public void onBackPressed() {
        // The do/while(false) runs once and only groups the early returns. The final decision
        // arrives later through callbacks, so this method returns before the page has answered.
        do {
            if (this.mIClickEventListener != null) {
                if (this.mIClickEventListener.backPressed()) {
                    return;
                }
            }
            if (mActivity == null || mWebView == null) {
                return;
            }
            if (isNotNetWork) {
                mActivity.finish();
                return;
            }

            mWebView.checkIfUseDsBridge(new DWebView.CallInfoCallback() {
                @Override
                public void onCallMethod(Boolean aBoolean) {
                    // With the bridge present, the page is asked whether it defines inner.goback.
                    // If it does, the page handles back; if it does not, web history is used
                    // before finishing; a null answer finishes the activity.
                    if (aBoolean) {
                        // 如果包含
                        mWebView.hasJavascriptMethod("inner.goback", new DWebView.HasNativeMethodCallback() {
                            @Override
                            public void onResult(Boolean hasMethod) {
                                if (mActivity == null) return;
                                if (hasMethod == null) {
                                    mActivity.finish();
                                } else if (hasMethod) {
                                    // 如果包含了改方法，执行该方法。
                                    if (mWebView != null) {
                                        mWebView.callHandler("inner.goback", null, null);
                                    }
                                } else {
                                    // 如果没被包含，交给原生判断。
                                    if (mWebView != null && mWebView.canGoBack()) {
                                        mWebView.goBack();
                                    } else {
                                        mActivity.finish();
                                    }
                                }
                            }
                        });
                        return;
                    } else {
                        // 如果不包含,交给原生判断。
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            mActivity.finish();
                        }
                    }
                }
            });
            return;
        } while (false);

    }

    public void rightBtnEvent() {
        // Invoked from the toolbar's right button so the page can react to the click.
        mWebView.callHandler("inner.rightButtonClicked", null, null);
    }

    public void enterForeground() {
        mWebView.callHandler("inner.enterForeground", null, null);
    }

    public void enterBackground() {
        mWebView.callHandler("inner.enterBackground", null, null);
    }


    @Override
    public void onDestroy() {
        // Loading is stopped and the client detached before destroy, and pending handler messages
        // are cleared only when a web view existed. Any throwable is caught so super.onDestroy
        // always runs; the JS lifecycle observers are removed afterwards.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setDWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
        if (webInnerJsApi != null) {
            getLifecycle().removeObserver(webInnerJsApi);
        }
        if (outterJsApi != null) {
            getLifecycle().removeObserver(outterJsApi);
        }
    }

}
