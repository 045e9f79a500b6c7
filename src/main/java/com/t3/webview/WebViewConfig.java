/*
 * Holds web view settings. Each instance carries a toolbar view, an empty-state view and its
 * listener, set through setters that return this for chaining. Two statics are shared across the
 * process: the network provider used by the bridge's network call, and a listener told about those
 * requests' results. Setting either static affects every bridge, whichever instance is in hand.
 */
package com.t3.webview;

import android.view.View;

import com.melberen.network.NetProvider;
import com.t3.webview.callback.CustomToolBarCallBack;
import com.t3.webview.callback.EmptyViewListener;
import com.t3.webview.callback.WebInnerJsNetCallBack;

public class WebViewConfig {
    private CustomToolBarCallBack customToolBarCallBack;
    private View toolBarView;//标题栏布局
    private View emptyView;//无网状态布局
    private EmptyViewListener mEmptyViewListener;//无网状态监听
    /**
     * When null, the bridge's network call returns without sending the request.
     */
    private static NetProvider mNetProvider;
    /**
     * Optional; when null, no global notice is sent, but page callbacks still complete.
     */
    private static WebInnerJsNetCallBack mWebInnerJsNetResponse;//页面经 JS 桥发出请求的响应监听


    public static NetProvider getNetProvider(){
        return WebViewConfig.mNetProvider;
    }

    public static void setNetProvider(NetProvider netProvider){
        WebViewConfig.mNetProvider = netProvider;
    }

    public static WebInnerJsNetCallBack getWebInnerJsNetResponse(){
        return WebViewConfig.mWebInnerJsNetResponse;
    }

    public static void setWebInnerJsNetResponse(WebInnerJsNetCallBack webInnerJsNetResponse){
        WebViewConfig.mWebInnerJsNetResponse = webInnerJsNetResponse;
    }

    public CustomToolBarCallBack getCustomToolBarCallBack() {
        return customToolBarCallBack;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public EmptyViewListener getEmptyViewListener() {
        return mEmptyViewListener;
    }

    public View getToolBarView() {
        return toolBarView;
    }

    public WebViewConfig setCustomToolBarCallBack(CustomToolBarCallBack customToolBarCallBack) {
        this.customToolBarCallBack = customToolBarCallBack;
        return WebViewConfig.this;
    }

    public WebViewConfig setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return WebViewConfig.this;
    }

    public WebViewConfig setEmptyViewListener(EmptyViewListener emptyViewListener) {
        this.mEmptyViewListener = emptyViewListener;
        return WebViewConfig.this;
    }

    public WebViewConfig setToolBarView(View toolBarView) {
        this.toolBarView = toolBarView;
        return WebViewConfig.this;
    }
}
