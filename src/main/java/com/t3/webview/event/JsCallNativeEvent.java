/*
 * Integer codes for the kinds of request an H5 page sends to native code through the SDK, such as
 * title, navigation bar, status bar, back and page actions. All eleven constants hold distinct
 * values, so each code names one request kind.
 */
package com.t3.webview.event;

/**
 *
 * H5 通过sdk传过来的数据
 */

public class JsCallNativeEvent {



    /**
     * 设置导航栏标题
     */
    public static final int NAV_TITLE           = 1;//设置导航栏标题
    public static final int NAV_HIDDEN          = 2;//隐藏导航栏
    public static final int NAV_STYLE           = 3;//顶部状态栏

    public static final int NAV_RIGHT_BUTTON    = 4;//右侧导航栏按钮

    public static final int GO_BACK      = 5;//导航栏按钮被点击回退

    public static final int POP      = 6;//从新开始一个h5网页进行页面跳转

    public static final int WATER_MARKER  = 8;//返回团队名称

    public static final int OVER_FULLSCREEN_WEBVIEW  = 9;

    /**
     * 导航栏设置
     */
    public static final int NAVI_SETTING  = 16;

    /**
     * 状态栏
     */
    public static final int STATUSBAR_SETTING  = 17;

    /**
     *  左侧导航栏按钮
     */
    public static final int NAV_LEFT_BUTTON           = 18;//左侧导航栏按钮
}
