/*
 * Glues a web page to its native chrome: the toolbar, the status bar placeholders, the progress
 * bar, the empty/error views, the watermark and an upgrade prompt. The constructor binds every
 * view and sets cookies, setWebViewConfig may then supply a custom toolbar and empty view, and
 * initToolBar applies the starting NativeMethodObject settings. After that, page lifecycle
 * callbacks and bridge messages (navHidden, naviSetting, navLeftButton and others) keep changing
 * the same views. The last status-bar mode is kept in a field so later toolbar show/hide calls
 * reuse it. Taps on the left and right groups go to whichever WebFragment, WebDialogFragment or
 * T3WebView owns the layout.
 */
package com.t3.webview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.BuildEnv;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.ScreenUtils2;
import com.t3.webview.callback.EmptyViewListener;
import com.t3.webview.client.IWebViewEventCallBack;
import com.t3.webview.client.JsCallDispatcher;
import com.t3.webview.entity.NativeMethodObject;
import com.t3.webview.entity.response.LeftMenuResp;
import com.t3.webview.entity.response.RightMenuResp;
import com.t3.webview.entity.response.StatusBarResp;
import com.t3.webview.entity.response.TitleResp;
import com.t3.webview.entity.response.ToolbarResp;
import com.t3.webview.entity.response.ToolbarSettingResp;
import com.t3.webview.entity.response.ToolbarStyleResp;
import com.t3.widget.StatusPlaceholder;
import com.t3.widget.WaterMark;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;

public class ViewManager implements IWebViewEventCallBack {

    /**
     * The mode set by the latest initToolBar, naviSetting or resetStatusAndToolBar; navHidden and
     * the custom toolbar's layout callback reuse it so hiding the toolbar keeps the current
     * status-bar layout.
     */
    private static final String TAG = "ViewManager";
    private Fragment mFragment;
    private WebViewConfig mWebViewConfig;
    private NativeMethodObject mNativeMethodObject;
    private StatusPlaceholder mStatusPlaceholder;
    private StatusBarStatus mStatusBarStatus = StatusBarStatus.NULL;
    /**
     * Set by onReceivedError and read and cleared in onPageFinished, so an error view shown for a
     * failed load is not hidden when the same load finishes.
     */
    private boolean isLoadError = false;

    /**
     * How page content sits under the status bar, as applied by updateStatusAndToolBar: NULL shows
     * both the status placeholder and the top margin view, SAFE shows only the status placeholder,
     * and TOP hides both so content starts at the top of the screen.
     */
    public enum StatusBarStatus implements Serializable{
        NULL, SAFE, TOP;

    }

    private ImageView mIvBack;
    private ImageView mIvMenu;
    private ProgressBar mProgressBar;
    private DWebView mWebView;
    private TextView mTvTitle;
    private TextView mTvBack;
    private RelativeLayout mToolbar;
    private View mLeftViewGroup;
    private View mRightViewGroup;
    private TextView mTvMenu;
    private View mWebTopMarginView;
    private StatusPlaceholder mToolbarStatusPlaceholder;
    private EmptyViewListener mEmptyViewListener;
    private RelativeLayout mRlUpdateTip;
    private ImageView mIvUpdate;
    private ImageView mIvLight;
    private LinearLayout mToolParentView;
    private WaterMark mWaterMark;
    private EmptyView mEmptyView;
    private View mView;

    /**
     * Views must be bound before listeners are attached, because initListener uses the left and
     * right groups that initView looks up. Cookies are therefore synced on construction, before
     * any page is loaded.
     */
    public ViewManager(View mView, Fragment mFragment) {
        this.mView = mView;
        this.mFragment = mFragment;
        initView(mView);
        initListener();
    }

    /**
     * If the fragment has no activity yet, the metrics are never filled in, so the returned
     * density is whatever a fresh DisplayMetrics holds. Callers multiply sizes by this value to
     * turn page units into pixels.
     */
    private float getDensity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (mFragment.getActivity() != null) {
            mFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.density;
    }

    /**
     * Turns a page-supplied color string into a color int, or null when it is empty or cannot be
     * parsed, so callers can skip unset colors. A missing '#' is added, and three or four digit
     * shorthand has each digit doubled: "abc" becomes "#abc", length 4, then "#aabbcc". "#1234"
     * becomes "#11223344", which Color.parseColor reads as alpha 0x11. Any other length goes
     * straight to parseColor, and a failure is logged and yields null.
     */
    private Integer getFormatColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if ("transparent".equals(value)) {
            return Color.TRANSPARENT;
        }
        try {
            if (value.charAt(0) != '#') {
                value = '#' + value;
            }
            if (value.length() == 4 || value.length() == 5) {
                //扩展简写格式：#123 转为 #112233，#1234 转为 #11223344
                StringBuilder colorBuilder = new StringBuilder();
                colorBuilder.append('#');
                for (int i = 1; i < value.length(); ++i) {
                    char hex = value.charAt(i);
                    colorBuilder.append(hex);
                    colorBuilder.append(hex);
                }
                value = colorBuilder.toString();
            }
            LogExtKt.log(TAG,  "getFormatColor" + value);
            return Color.parseColor(value);
        } catch (Exception e) {
            LogExtKt.log(TAG, e.getMessage());
        }
        return null;
    }

    private String getImage() {
        String imagePath = "@2x.png";
        float density = getDensity();
        if (density >= 2.5f) {
            imagePath = "@3x.png";
        }
        return imagePath;
    }

    /**
     * TOP is checked first, so a style that asks for both top and safe insets is treated as TOP. A
     * null style, or one with neither flag, gives NULL.
     */
    private StatusBarStatus getStatusBarStatus(@Nullable ToolbarSettingResp.Style style) {
        StatusBarStatus currentStatus = StatusBarStatus.NULL;
        if (style != null) {
            if (style.isContentInsetTop()) {
                currentStatus = StatusBarStatus.TOP;
            } else if (style.isContentInsetSafe()) {
                currentStatus = StatusBarStatus.SAFE;
            }
        }
        return currentStatus;
    }

    /**
     * web升级引导页
     */
    private void handleUpdateTips() {
        // Does nothing unless all of these views and the fragment exist. The web view is hidden
        // and the tip layout shown in its place, with two looping-style animations started on the
        // tip images.
        if (mWebView != null && mRlUpdateTip != null && mIvUpdate != null && mIvLight != null
                && mFragment != null) {
            mWebView.setVisibility(View.GONE);
            mRlUpdateTip.setVisibility(View.VISIBLE);

            Animation updateAnim = AnimationUtils.loadAnimation(ApplicationKt.getContext(),
                    R.anim.but_update_anim);
            mIvUpdate.startAnimation(updateAnim);

            Animation lightAnim = AnimationUtils.loadAnimation(ApplicationKt.getContext(),
                    R.anim.but_light_anim);
            mIvLight.startAnimation(lightAnim);

            // Tries a fixed system browser component first; if the package manager cannot resolve
            // it, any app that handles the plain VIEW intent is used instead, and if neither
            // resolves, nothing is started. NEW_TASK is added to whichever intent is launched.
            mIvUpdate.setOnClickListener(v -> {
                Intent msgIntent = new Intent();
                msgIntent.setAction(Intent.ACTION_VIEW);
                msgIntent.setData(Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.passenger"));
                Intent original = msgIntent;

                // 优先用系统浏览器打开
                Intent dataIntent = new Intent(original);
                dataIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dataIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                if (mFragment.getActivity().getPackageManager().resolveActivity(dataIntent, 0) == null) {
                    if (mFragment.getActivity().getPackageManager().resolveActivity(original, 0) != null) { //系统浏览器不可用时，交给可处理该链接的应用打开
                        original.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mFragment.getActivity().startActivity(original);
                    }
                } else {
                    mFragment.getActivity().startActivity(dataIntent);
                }

                // Reports the tap to the analytics helper, whether or not an activity was started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void initEmptyView() {
        // With a custom empty view from the config, it is sized to fill its parent, detached from
        // any previous parent, and added beside the built-in EmptyView, which is then hidden for
        // good. The config's listener then drives error states instead of the built-in view.
        // Without a custom view the built-in EmptyView is the listener.
        if (mWebViewConfig != null && mWebViewConfig.getEmptyView() != null) {
            //设置空View 以替换默认的提示条
            mWebViewConfig.getEmptyView().setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (mWebViewConfig.getEmptyView().getParent() != null) {
                ((ViewGroup) mWebViewConfig.getEmptyView().getParent()).removeAllViews();
            }
            ((ViewGroup) mEmptyView.getParent()).addView(mWebViewConfig.getEmptyView());
            //默认隐藏
            mEmptyView.showNullView();
            mEmptyViewListener = mWebViewConfig.getEmptyViewListener();
        } else {
            mEmptyViewListener = mEmptyView;
        }
        // The chosen listener gets the web view and starts hidden; onPageFinished and
        // onReceivedError later switch it between its states.
        if (mEmptyViewListener != null) {
            mEmptyViewListener.emptyViewInit(mWebView);
            mEmptyViewListener.showNullView();
        }
    }

    private void initListener() {
        // Both groups share viewClick, which tells them apart by view id.
        mLeftViewGroup.setOnClickListener(v -> viewClick(v));
        mRightViewGroup.setOnClickListener(v -> viewClick(v));
    }

    private void initView(View view) {
        mWaterMark = (WaterMark) view.findViewById(R.id.water_mark);
        mProgressBar = view.findViewById(R.id.progress_webview);
        mWebView = view.findViewById(R.id.webview);
        mEmptyView = view.findViewById(R.id.empty_view);
        mToolbar = view.findViewById(R.id.toolbar);
        mIvBack = view.findViewById(R.id.iv_top_back);
        mTvBack = view.findViewById(R.id.tv_top_back);
        mLeftViewGroup = view.findViewById(R.id.tl_back);
        mTvTitle = view.findViewById(R.id.tv_top_title);
        mIvMenu = view.findViewById(R.id.iv_top_right);
        mTvMenu = view.findViewById(R.id.tv_top_menu);
        mRightViewGroup = view.findViewById(R.id.ll_right);
        mToolParentView = view.findViewById(R.id.ll_tool_bar_parent);
        mWebTopMarginView = view.findViewById(R.id.web_view_top_margin);
        mStatusPlaceholder = view.findViewById(R.id.status_bar);
        // Both placeholders are forced fully opaque; their visibility is later controlled only by
        // updateStatusAndToolBar.
        mStatusPlaceholder.setAlpha(1f);
        mToolbarStatusPlaceholder = view.findViewById(R.id.toolbar_status_bar);
        mToolbarStatusPlaceholder.setAlpha(1f);
        mRlUpdateTip = view.findViewById(R.id.il_update_tip);
        mIvUpdate = view.findViewById(R.id.iv_update);
        mIvLight = view.findViewById(R.id.iv_light);

        // Starts with the web page showing and the upgrade tip hidden; handleUpdateTips swaps
        // these two.
        mWebView.setVisibility(View.VISIBLE);
        mRlUpdateTip.setVisibility(View.GONE);
        syncCookie();
    }

    /**
     * A value of 0 means unset for both progress color and height, so an unset color falls back to
     * a fixed ARGB default and an unset height keeps the layout's own height. The watermark
     * visibility follows the flag, while its text is changed only when a non-empty text is given.
     */
    private void setInitData(NativeMethodObject nativeMethodObject) {
        if (nativeMethodObject == null) {
            return;
        }
        if (nativeMethodObject.getProgressColor() != 0) {
            mProgressBar.getProgressDrawable().setColorFilter(nativeMethodObject.getProgressColor(), PorterDuff.Mode.SRC_IN);
        } else {
            mProgressBar.getProgressDrawable().setColorFilter(0xFFFF8533, PorterDuff.Mode.SRC_IN);
        }

        if (nativeMethodObject.getProgressHeight() != 0) {
            ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
            params.height = nativeMethodObject.getProgressHeight();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mProgressBar.setLayoutParams(params);
        }

        if (nativeMethodObject.isWaterMarkerShow()) {
            mWaterMark.setVisibility(View.VISIBLE);
        } else {
            mWaterMark.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nativeMethodObject.getWaterMarkerText())) {
            mWaterMark.setText(nativeMethodObject.getWaterMarkerText());
        }
    }

    /**
     * Reads pid and gid from the "business.setting" preferences and sets each as a cookie on the
     * shared cookie domain only when non-empty, plus a version cookie built from the app's version
     * name. Setting a cookie with an existing name replaces it, and flush writes the store out so
     * the web view sees these values on its first request.
     */
    private void syncCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        final String pid = BuildEnv.getPreferences(BUSINESS_SETTING).getString(KEY_PID, "");
        final String gid = BuildEnv.getPreferences(BUSINESS_SETTING).getString(KEY_GID, "");

        if (!TextUtils.isEmpty(pid)) {
            cookieManager.setCookie(".webapp.example", KEY_PID + "=" + pid); //cookie如果存在同名的cookie，则会覆盖
        }
        if (!TextUtils.isEmpty(gid)) {
            cookieManager.setCookie(".webapp.example", KEY_GID + "=" + gid); //cookie如果存在同名的cookie，则会覆盖
        }
        cookieManager.setCookie(".webapp.example", "grayVersion" + "=" + "P_a_"+ AppExtKt.getVersionName()); //cookie如果存在同名的cookie，则会覆盖
        cookieManager.flush();
    }

    private static final String KEY_GID = "gid";
    private static final String KEY_PID = "pid";
    private static final String BUSINESS_SETTING = "business.setting";

    /**
     * 控制导航栏的显示隐藏和 内容的安全区域距离
     */
    private void updateStatusAndToolBar(@NonNull StatusBarStatus status, boolean hiddenToolBar) {
        // The mode is stored before views are changed so later calls that only toggle the toolbar
        // (navHidden, the layout callback in initToolBar) reuse it.
        mStatusBarStatus = status;
        LogExtKt.log(TAG, "updateStatusAndToolBar" + " status " + status + " hiddenToolBar: " + hiddenToolBar);
        mStatusPlaceholder.setVisibility(mStatusBarStatus == StatusBarStatus.TOP ? View.GONE : View.VISIBLE);
        mWebTopMarginView.setVisibility(mStatusBarStatus == StatusBarStatus.NULL ? View.VISIBLE : View.GONE);
        if (mWebViewConfig != null && mWebViewConfig.getToolBarView() != null) {
            //如果在初始化的时候传入toolbarView 则以传入的为准 内部操作此toolbar
            mWebViewConfig.getToolBarView().setVisibility(hiddenToolBar ? View.GONE : View.VISIBLE);
            // The toolbar's own placeholder appears only when the toolbar is visible and the
            // status placeholder is gone, that is in TOP mode with the toolbar shown, so the
            // toolbar still clears the status bar. In TOP mode with the toolbar hidden, nothing
            // sits above the content.
            mToolbarStatusPlaceholder.setVisibility(mWebViewConfig.getToolBarView().getVisibility() == View.VISIBLE
                    && mStatusPlaceholder.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        } else {
            mToolbar.setVisibility(hiddenToolBar ? View.GONE : View.VISIBLE);
            mToolbarStatusPlaceholder.setVisibility(mToolbar.getVisibility() == View.VISIBLE
                    && mStatusPlaceholder.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
        LogExtKt.log(TAG, "updateStatusAndToolBar" +
                " mToolbar: " + mToolbar.getHeight() + (mToolbar.getVisibility() == View.VISIBLE)
                + " \n mStatusPlaceholder: " + (mStatusPlaceholder.getVisibility() == View.VISIBLE)
                + "\n mToolbarStatusPlaceholder: " + (mToolbarStatusPlaceholder.getVisibility() == View.VISIBLE)
        );

    }

    /**
     * 更新导航区域和占位部分背景色
     */
    private void updateStatusAndToolBarBgColor(@Nullable ToolbarSettingResp.Style style) {
        // A null style leaves every color as it was.
        if (style == null) {
            return;
        }

        //backgroundColor：导航栏与状态栏占位的背景色
        Integer backgroundColor = getFormatColor(style.getBackgroundColor());
        if (backgroundColor != null) {
            mToolbar.setBackgroundColor(backgroundColor);
            if (mWebViewConfig != null && mWebViewConfig.getCustomToolBarCallBack() != null) {
                mWebViewConfig.getCustomToolBarCallBack().setBackgroundColor(backgroundColor);
            }
            mStatusPlaceholder.setBackgroundColor(backgroundColor);
            mToolbarStatusPlaceholder.setBackgroundColor(backgroundColor);
        }

        Integer navigationBarBackgroundColor = getFormatColor(style.getNavigationBarBackgroundColor());
        if (navigationBarBackgroundColor != null) {
            mToolbar.setBackgroundColor(navigationBarBackgroundColor);
            if (mWebViewConfig != null && mWebViewConfig.getCustomToolBarCallBack() != null) {
                mWebViewConfig.getCustomToolBarCallBack().setBackgroundColor(navigationBarBackgroundColor);
            }
        }

        Integer statusBarBackgroundColor = getFormatColor(style.getStatusBarBackgroundColor());
        if (statusBarBackgroundColor != null) {
            mStatusPlaceholder.setBackgroundColor(statusBarBackgroundColor);
            mToolbarStatusPlaceholder.setBackgroundColor(statusBarBackgroundColor);
        }

    }

    @SensorsDataInstrumented
    private void viewClick(View v) {
        // For the left and right groups, a registered click listener that returns true consumes
        // the tap and the default back or right-button action is skipped. Every path reports the
        // tap to analytics exactly once, either before an early return or at the end.
        if (mFragment instanceof WebFragment) {
            if (v.getId() == R.id.tl_back) {
                if (((WebFragment) mFragment).mIClickEventListener != null
                        && ((WebFragment) mFragment).mIClickEventListener.leftMenuClicked()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ((WebFragment) mFragment).onBackPressed();
            }
            if (v.getId() == R.id.ll_right) {
                if (((WebFragment) mFragment).mIClickEventListener != null
                        && ((WebFragment) mFragment).mIClickEventListener.rightMenuClicked()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ((WebFragment) mFragment).rightBtnEvent();
            }
        } else if (mFragment instanceof WebDialogFragment) {
            // For the dialog fragment, the back tap always goes straight to onBackPressed without
            // asking a listener.
            if (v.getId() == R.id.tl_back) {
                ((WebDialogFragment) mFragment).onBackPressed();
            }
            if (v.getId() == R.id.ll_right) {
                if (((WebDialogFragment) mFragment).mIClickEventListener != null
                        && ((WebDialogFragment) mFragment).mIClickEventListener.rightMenuClicked()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ((WebDialogFragment) mFragment).rightBtnEvent();
            }
        } else if (mView instanceof T3WebView) {
            if (v.getId() == R.id.tl_back) {
                ((T3WebView) mView).onBackPressed();
            }
            if (v.getId() == R.id.ll_right) {
                ((T3WebView) mView).rightBtnEvent();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public View getLeftViewGroup() {
        return mLeftViewGroup;
    }

    public View getRightViewGroup() {
        return mRightViewGroup;
    }

    public DWebView getWebView() {
        return mWebView;
    }

    /**
     * Reads mWebViewConfig, so setWebViewConfig must already have been called for a custom toolbar
     * or empty view to take effect. A null object changes nothing. The object is kept for
     * onPageFinished, which checks its toolbar-hidden and read-only-title flags.
     */
    public void initToolBar(final NativeMethodObject d) {
        if (d == null) {
            return;
        }
        mNativeMethodObject = d;
        // Cache use picks between cache-first with network fallback and no cache at all.
        if (d.isUseCache()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        mStatusBarStatus = d.getStatusBarStatus();
        if (mStatusBarStatus == null) {
            mStatusBarStatus = StatusBarStatus.NULL;
        }
        updateStatusAndToolBar(mStatusBarStatus, d.isToolbarHide());

        initEmptyView();
        setInitData(d);

        // A custom toolbar replaces the built-in one inside the tool parent. Its height is unknown
        // until layout, so a global layout listener waits for a non-zero height and copies it into
        // the top margin view. The listener then removes itself so this runs once, and applies the
        // status layout again now that the margin has its size.
        if (mWebViewConfig != null && mWebViewConfig.getToolBarView() != null) {
            mToolbar.setVisibility(View.GONE);
            mToolParentView.addView(mWebViewConfig.getToolBarView());
            mWebViewConfig.getToolBarView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = (mWebViewConfig.getToolBarView().getHeight());
                    if (height > 0) {
                        ViewGroup.LayoutParams layoutParams = mWebTopMarginView.getLayoutParams();
                        layoutParams.height = height;
                        mWebTopMarginView.setLayoutParams(layoutParams);
                        mWebViewConfig.getToolBarView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateStatusAndToolBar(mStatusBarStatus, d.isToolbarHide());
                    }
                }
            });

        } else {
            // For the built-in toolbar, each value of 0 or an empty text means unset and leaves
            // the layout default. A set toolbar color paints the toolbar and both placeholders,
            // and a set height is applied to both the toolbar and the top margin view so the
            // content starts just below it.
            if (d.getToolbarColor() != 0) {
                mToolbar.setBackgroundColor(d.getToolbarColor());
                mStatusPlaceholder.setBackgroundColor(d.getToolbarColor());
                mToolbarStatusPlaceholder.setBackgroundColor(d.getToolbarColor());
            }

            if (d.getToolbarHeight() != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = d.getToolbarHeight();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mToolbar.setLayoutParams(params);
                mWebTopMarginView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, d.getToolbarHeight()));
            }

            if (!TextUtils.isEmpty(d.getTitleText())) {
                mTvTitle.setText(d.getTitleText());
            }
            if (d.getTitleSize() != 0) {
                mTvTitle.setTextSize(d.getTitleSize());
            }
            if (d.getTitleColor() != 0) {
                mTvTitle.setTextColor(d.getTitleColor());
            }
            if (d.getBackDrawable() != 0) {
                mIvBack.setImageResource(d.getBackDrawable());
            }
            // These flags only ever show the right menu views; they never hide one that is already
            // visible.
            if (d.isRightIvMenuShow()) {
                mIvMenu.setVisibility(View.VISIBLE);
            }
            if (d.getRightMenuDrawable() != 0) {
                mIvMenu.setImageResource(d.getRightMenuDrawable());
            }
            if (d.isRightTvMenuShow()) {
                mTvMenu.setVisibility(View.VISIBLE);

            }
            if (!TextUtils.isEmpty(d.getRightMenuText())) {
                mTvMenu.setText(d.getRightMenuText());
            }
        }

    }

    @Override
    public void jsCallEvent(String method, Object body, Object response) {
        // Every JavaScript call event is handed to the dispatcher along with this manager, which
        // routes it to the nav and style methods below.
        JsCallDispatcher.notifyJsCallEvent(this, method, body, response);
    }

    @Override
    public void jsCallNativeError(String msg) {
        // Only the exact message "T3Open" shows the upgrade tip; any other message, and null or
        // empty ones, are ignored.
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("T3Open")) {
                handleUpdateTips();
            }
        }
    }

    public void navHidden(Object response) {
        LogExtKt.log(TAG, "navHidden" + " response " + response);
        // A null response hides the toolbar; otherwise the response's hidden flag decides. The
        // status-bar mode stays as last set.
        if (response == null) {
            updateStatusAndToolBar(mStatusBarStatus, true);
        } else {
            ToolbarResp toolbarResp = (ToolbarResp) response;
            updateStatusAndToolBar(mStatusBarStatus, toolbarResp.hidden);
        }
    }


    public void navLeftButton(Object response) {
        // With a custom toolbar the request is passed to its callback, if any, and the built-in
        // left views are left untouched.
        if (mWebViewConfig != null && mWebViewConfig.getToolBarView() != null) {
            if (mWebViewConfig.getCustomToolBarCallBack() != null) {
                mWebViewConfig.getCustomToolBarCallBack().navLeftButton(response);
            }
            return;
        }


        // A null response hides both the image and the text back button.
        if (response == null) {
            mIvBack.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
            return;
        }
        LeftMenuResp leftMenuResp = (LeftMenuResp) response;
        LogExtKt.log(TAG, "navLeftButton" + " " + leftMenuResp.toString());

        // An image URL wins over a title. The size is given in units scaled by density: a 20 by 20
        // size at density 3.0 becomes 60 by 60 pixels, and with no size the default 40 becomes 120
        // pixels. The URL gets the density suffix from getImage appended, and the current icon, or
        // the default back icon when none is set, is used while loading and on error. No image
        // load starts when the fragment has no context.
        if (!TextUtils.isEmpty(leftMenuResp.getImageURL())) {
            mIvBack.setVisibility(View.VISIBLE);
            mTvBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvBack.getLayoutParams();
            if (leftMenuResp.getSize() != null) {
                params.width = (int) (leftMenuResp.getSize().getWidth() * getDensity());
                params.height = (int) (leftMenuResp.getSize().getHeight() * getDensity());
            } else {
                params.width = (int) (40 * getDensity());
                params.height = (int) (40 * getDensity());
            }
            mIvBack.setLayoutParams(params);
            //设置默认的加载中和加载错误的图片
            Drawable drawable = mIvBack.getDrawable();
            if (drawable == null) {
                drawable = mIvBack.getContext().getResources().getDrawable(R.drawable.common_icon_back);
            }
            if (mFragment.getContext() != null) {
                Glide.with(mFragment.getContext()).load(leftMenuResp.getImageURL() + getImage()).placeholder(drawable).error(drawable)
                        .into(mIvBack);
            }
        } else if (!TextUtils.isEmpty(leftMenuResp.getTitle())) {
            mIvBack.setVisibility(View.GONE);
            mTvBack.setVisibility(View.VISIBLE);
            mTvBack.setText(leftMenuResp.getTitle());
            // The text button gets size only when the response gives one; otherwise its layout
            // parameters stay as they were.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (leftMenuResp.getSize() != null) {
                params.width = (int) (leftMenuResp.getSize().getWidth() * getDensity());
                params.height = (int) (leftMenuResp.getSize().getHeight() * getDensity());
                mTvBack.setLayoutParams(params);
            }
        } else {
            mIvBack.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
        }

    }

    public void navRightButton(Object response) {
        // With a custom toolbar the request goes to its callback, if any, and the built-in right
        // menu views are left untouched.
        if (mWebViewConfig != null && mWebViewConfig.getToolBarView() != null) {
            if (mWebViewConfig.getCustomToolBarCallBack() != null) {
                mWebViewConfig.getCustomToolBarCallBack().navRightButton(response);
            }
            return;
        }


        if (response == null) {
            mIvMenu.setVisibility(View.GONE);
            mTvMenu.setVisibility(View.GONE);
            return;
        }
        RightMenuResp rightMenuResp = (RightMenuResp) response;
        LogExtKt.log(TAG, "navRightButton" + " " + rightMenuResp.toString());
        if (!TextUtils.isEmpty(rightMenuResp.imageURL)) {

            mTvMenu.setVisibility(View.GONE);
            if (rightMenuResp.animated) {
                //TODO 待添加帧动画
                mIvMenu.setVisibility(View.VISIBLE);
            } else {
                mIvMenu.setVisibility(View.VISIBLE);
            }


            // Unlike the left button, sizes here are doubled rather than scaled by density: a 30
            // by 20 size becomes 60 by 40 pixels, and with no size the image is 80 by 60 pixels.
            // The URL is loaded as given, with no density suffix.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (rightMenuResp.size != null) {
                params.width = rightMenuResp.size.width * 2;
                params.height = rightMenuResp.size.height * 2;
            } else {
                params.width = 80;
                params.height = 60;
            }
            mIvMenu.setLayoutParams(params);


            //设置默认的加载中和加载错误的图片
            Drawable drawable = mIvMenu.getDrawable();
            if (drawable == null) {
                drawable = mIvMenu.getContext().getResources().getDrawable(R.drawable.icon_search_white);
            }
            if (mFragment.getContext() != null) {
                Glide.with(mFragment.getContext()).load(rightMenuResp.imageURL).placeholder(drawable).error(drawable)
                        .into(mIvMenu);
            }


        } else if (!TextUtils.isEmpty(rightMenuResp.title)) {

            mIvMenu.setVisibility(View.GONE);
            if (rightMenuResp.animated) {
                mTvMenu.setVisibility(View.VISIBLE);
            } else {
                mTvMenu.setVisibility(View.VISIBLE);
            }

            mTvMenu.setText(rightMenuResp.title);
            // The text color and background are parsed together, so if either string fails to
            // parse the exception is printed and any color not yet applied stays as it was.
            if (rightMenuResp.style != null) {
                //如果有样式
                try {
                    mTvMenu.setTextColor(Color.parseColor(rightMenuResp.style.color));
                    mTvMenu.setBackgroundColor(Color.parseColor(rightMenuResp.style.backgroundColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (rightMenuResp.size != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = rightMenuResp.size.width * 2;
                params.height = rightMenuResp.size.height * 2;
                mTvMenu.setLayoutParams(params);
            }

        } else if (rightMenuResp.animated) {//图片与标题均不存在且 animated 为真

            //TODO 待添加帧动画

            if (mIvMenu.getVisibility() == View.VISIBLE) {
                mIvMenu.setVisibility(View.GONE);
            }

            if (mTvMenu.getVisibility() == View.VISIBLE) {
                mTvMenu.setVisibility(View.GONE);
            }

        } else {
            mIvMenu.setVisibility(View.GONE);
            mTvMenu.setVisibility(View.GONE);
        }

    }

    /**
     * Goes back to the default layout: NULL mode with the toolbar shown, white toolbar and toolbar
     * placeholder, right menu hidden and title visible. With a custom toolbar callback, its own
     * style is reset instead of the built-in toolbar's background. onPageFinished calls this for
     * pages not using the bridge.
     */
    public void resetStatusAndToolBar() {
        updateStatusAndToolBar(StatusBarStatus.NULL, false);
        if (mWebViewConfig != null && mWebViewConfig.getCustomToolBarCallBack() != null) {
            mWebViewConfig.getCustomToolBarCallBack().setBackgroundColor(Color.WHITE);
            mWebViewConfig.getCustomToolBarCallBack().resetToolBarStyle();
        } else {
            mToolbar.setBackgroundColor(Color.WHITE);
        }
        mToolbarStatusPlaceholder.setBackgroundColor(Color.WHITE);

        mIvMenu.setVisibility(View.GONE);
        mTvMenu.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void naviSetting(ToolbarSettingResp response) {
        LogExtKt.log(TAG, "naviSetting" + (response == null ? "null" : response.toString()));
        // A null response or an empty title hides the title, and the custom toolbar callback then
        // receives an empty string rather than null.
        if (response != null && !TextUtils.isEmpty(response.getTitle())) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(response.getTitle());
            mTvTitle.setTypeface(response.isTitleBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        if (mWebViewConfig != null && mWebViewConfig.getCustomToolBarCallBack() != null) {
            mWebViewConfig.getCustomToolBarCallBack().navTitle(response == null || TextUtils.isEmpty(response.getTitle())?
                    "" : response.getTitle());
        }


        // Colors are applied before the layout update, and the status mode comes from the style's
        // inset flags, so a null style resets the mode to NULL. The toolbar is hidden only when a
        // response exists and asks for it.
        ToolbarSettingResp.Style style = response == null ? null : response.getStyle();
        updateStatusAndToolBarBgColor(style);

        updateStatusAndToolBar(getStatusBarStatus(style), response != null && response.isHidden() ? true : false);

        // Title attributes are applied last, so their font weight overrides the bold setting
        // chosen from isTitleBold above; only the exact string "Bold" gives a bold face.
        ToolbarSettingResp.Style.TitleAttribute titleAttribute = style == null ? null : style.getTitleAttribute();
        if (titleAttribute != null) {
            mTvTitle.setTextColor(Color.parseColor(titleAttribute.getColor()));
            mTvTitle.setTypeface(TextUtils.equals(titleAttribute.getFontWeight(), "Bold") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTvTitle.setTextSize(titleAttribute.getFontSize());
        }
    }

    /**
     * Does nothing without a fragment, since colors come from its resources. Translucent makes the
     * toolbar transparent; a null response or an opaque style makes it white.
     */
    public void navStyle(Object response) {
        if (mFragment == null) {
            return;
        }
        if (response == null) {
            mToolbar.setBackgroundColor(mFragment.getResources().getColor(R.color.white));
        } else {
            ToolbarStyleResp styleResp = (ToolbarStyleResp) response;
            if (styleResp.translucent) {
                mToolbar.setBackgroundColor(mFragment.getResources().getColor(R.color.transparent));
            } else {
                mToolbar.setBackgroundColor(mFragment.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * A null response or an empty title hides the title view instead of showing empty text.
     */
    public void navTitle(Object response) {
        if (response == null) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            TitleResp titleResp = (TitleResp) response;
            if (!TextUtils.isEmpty(titleResp.title)) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(titleResp.title);
                mTvTitle.setTypeface(titleResp.titleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置水印
     */
    public void setWatermarker(TitleResp titleResp) {
        // The watermark shows only for a non-empty title; a null response or an empty title hides
        // it.
        if (titleResp == null) {
            mWaterMark.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(titleResp.title)) {
                mWaterMark.setVisibility(View.VISIBLE);
                mWaterMark.setText(titleResp.title);
            } else {
                mWaterMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 状态栏的颜色样式
     */
    public void styleBarStyle(StatusBarResp barStyleResp) {
        LogExtKt.log(TAG, "styleBarStyle response " + barStyleResp);

        // Needs an attached activity, since the status bar belongs to its window. The third
        // argument passed is the opposite of the response's light-status-bar flag.
        if (mFragment.getActivity() == null) {
            return;
        }

        ScreenUtils2.setStatusBarFitsSystemDark(mFragment.getActivity(), false, !barStyleResp.isLightStatusBar());
    }


    public void setWebViewConfig(WebViewConfig webViewConfig) {
        mWebViewConfig = webViewConfig;
    }

    @Override
    public void onPageStarted(WebView webView) {
        // Showing the bar here is what lets onProgressChanged update it, since progress is applied
        // only while it is visible.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView) {
        mProgressBar.setVisibility(View.GONE);
        // The empty or error view is hidden only when no error was reported during this load, and
        // the flag is cleared so the next load starts fresh.
        if (!isLoadError) {
            mEmptyView.showNullView();
            if (mEmptyViewListener != null) {
                mEmptyViewListener.showNullView();
            }
        }
        isLoadError = false;
        // When the toolbar is hidden for this page, title and toolbar resets are skipped.
        if (mNativeMethodObject != null && mNativeMethodObject.isToolbarHide()) {
            return;
        }
        // Only pages that do not use the bridge get their toolbar reset and their document title
        // shown. Titles that are empty, blank, begin with "http" or contain "about:blank" are
        // skipped, as is any title when the object marks it read-only. These checks run after the
        // reset, so a skipped title still leaves the toolbar reset.
        mWebView.checkIfUseDsBridge(isDsBridge -> {
            LogExtKt.log(TAG, "onPageFinished" + isDsBridge);
            if (!isDsBridge) {
                String title = webView.getTitle();
                resetStatusAndToolBar();
                if (TextUtils.isEmpty(title)) {
                    return;
                } else if (title.startsWith("http")) {
                    return;
                } else if (title.trim().equals("")) {
                    return;
                } else if (title.trim().contains("about:blank")) {
                    return;
                }
                if (mNativeMethodObject != null && mNativeMethodObject.isTitleOnlyRead()) {
                    return;
                }
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    public void onPageReload() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        Log.d(TAG, "onProgressChanged: " + progress);
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode) {
        isLoadError = true;
        mProgressBar.setVisibility(View.GONE);
        // 超时、连接失败、域名解析失败和未知错误按网络错误处理
        if (errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                || errorCode == WebViewClient.ERROR_UNKNOWN) {
            if (mEmptyViewListener != null) {
                mEmptyViewListener.showNetErrorView();
            }
        } else {
            if (mEmptyViewListener != null) {
                mEmptyViewListener.showLoadErrorView();
            }
        }
    }
}
