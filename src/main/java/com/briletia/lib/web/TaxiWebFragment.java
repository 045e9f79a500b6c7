/*
 * Extends the base web fragment with a toolbar setting, an optional right-hand text button that
 * opens a driver wallet page, and forwarding of permission and activity results. The factory
 * methods store the toolbar flag and the button text in the arguments bundle. afterViewCreate
 * reads them back, finds the layout views and adds the button. The view fields stay null until
 * afterViewCreate runs, so setBarBackgroundColor and onDestroyView check each one first. The
 * wallet page is reached by building a URL from the stored user info and passing it to the
 * router's common web route.
 */
package com.briletia.lib.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.t3.car.driver.base.lib.R;
import com.t3.common.utils.AppExtKt;
import com.t3.webview.WebFragment;
import com.t3.webview.entity.NativeMethodObject;
import com.t3.webview.entity.response.LeftMenuResp;
import com.t3.widget.StatusPlaceholder;
import com.t3.widget.T3LoadingView;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.h5.AppH5UrlConstants;
import com.briletia.lib.utils.DensityUtil;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;

public class TaxiWebFragment extends WebFragment {

    /**
     * Argument keys shared by newInstanceWithRightText, which writes them, and afterViewCreate,
     * which reads them back.
     */
    private static final String EXT_FIX_TOOLBAR_KEY = "ext_fix_toolbar";
    private static final String EXT_TOOLBAR_RIGHT_TEXT_KEY = "ext_toolbar_right_text";

    private View toolbar;
    private StatusPlaceholder statusBar;
    private StatusPlaceholder toolbarStatusBar;
    private View webViewTopMargin;

    private T3LoadingView loadingView;
    private NativeMethodObject nativeMethodObject;
    /**
     * Set from the arguments in afterViewCreate; it stays false when there are no arguments or the
     * flag is absent.
     */
    private boolean fixToolbar = false;
    private ViewGroup rightLayout;
    private String rightText;

    /**
     * Static entry used by the right-text click handler; it only delegates, so the fragment must
     * be non-null.
     */
    public static void openWalletOf(TaxiWebFragment fragment) {
        fragment.navigateToWallet();
    }

    private void navigateToWallet() {
        DriverEntity userInfo = BaseApp.getInstance().getAppComponent().getUserRepository().getUserInfo();
        // Without a stored user record nothing is opened and no error is raised.
        if (userInfo == null) {
            return;
        }
        // Example: with name A, idCard B and uuid C the result is DRIVER_WALLET followed by
        // ?name=A&idCard=B&uuid=C.
        String url = AppH5UrlConstants.DRIVER_WALLET
                + "?name=" + userInfo.name
                + "&idCard=" + userInfo.idCard
                + "&uuid=" + userInfo.uuid;
        // Opens the URL through the router under the common_key_url extra instead of loading it in
        // this fragment's own web view.
        ARouter.getInstance().build("/web/common").withString("common_key_url", url).navigation();
    }

    public static TaxiWebFragment newInstance(NativeMethodObject nativeMethodObject) {
        // Uses fix=true and, through newInstanceWithToolbar, an empty right text, so addRightText
        // returns early and no button is added.
        return newInstanceWithToolbar(nativeMethodObject, true);
    }

    public static TaxiWebFragment newInstanceWithToolbar(NativeMethodObject nativeMethodObject, boolean fix) {
        return newInstanceWithRightText(nativeMethodObject, fix, "");
    }

    public static TaxiWebFragment newInstanceWithRightText(NativeMethodObject nativeMethodObject, boolean fix, String rightText) {
        TaxiWebFragment taxiWebFragment = new TaxiWebFragment();
        // The native method object is set directly on the instance and is not written into the
        // arguments bundle.
        taxiWebFragment.setNativeMethodObject(nativeMethodObject);
        Bundle b = new Bundle();
        b.putBoolean(EXT_FIX_TOOLBAR_KEY, fix);
        b.putString(EXT_TOOLBAR_RIGHT_TEXT_KEY, rightText);
        taxiWebFragment.setArguments(b);
        return taxiWebFragment;
    }

    private void addRightText(String rightText) {
        // Returns early when the right layout was not found or the text is null or empty, leaving
        // the layout unchanged.
        if (rightLayout == null || TextUtils.isEmpty(rightText)) {
            return;
        }
        // Clears any click listener on the container so only the text view's own handler reacts to
        // taps.
        rightLayout.setOnClickListener(null);
        rightLayout.setVisibility(View.VISIBLE);
        TextView rightTextView = new TextView(getContext());
        rightTextView.setText(rightText);
        // The dimension comes back in pixels and is converted to sp because the one-argument
        // setTextSize takes sp.
        rightTextView.setTextSize(DensityUtil.px2sp(getContext(), getResources().getDimension(R.dimen.sp_16)));
        rightTextView.setTextColor(ResUtils.getColor(R.color.color_1d2232));
        rightTextView.setPadding(0, DensityUtil.dp2px(3.0F), DensityUtil.dp2px(10.0F), DensityUtil.dp2px(3.0F));
        // Opens the driver wallet page and closes the current page
        rightTextView.setOnClickListener(v -> {
            // Ignores rapid repeat taps so the wallet page is not opened twice.
            if (!AppExtKt.isFastDoubleClick(v)) {
                Activity activity = getActivity();
                // If the fragment has no activity when the click arrives, neither the wallet is
                // opened nor anything finished.
                if (activity != null) {
                    openWalletOf(TaxiWebFragment.this);
                    activity.finish();
                }
            }
        });
        rightLayout.addView(rightTextView);
    }

    /**
     * Applies one colour to the toolbar, both status placeholders and the top margin view; any
     * view not yet found is skipped, so a call before afterViewCreate changes nothing.
     */
    public void setBarBackgroundColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (toolbarStatusBar != null) {
            toolbarStatusBar.setBackgroundColor(color);
        }
        if (webViewTopMargin != null) {
            webViewTopMargin.setBackgroundColor(color);
        }
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void afterViewCreate(@NonNull View view) {
        super.afterViewCreate(view);
        // Base setup runs first, then the toolbar flag and right text are read, with false and an
        // empty string when no arguments exist.
        fixToolbar = (getArguments() != null && getArguments().getBoolean(EXT_FIX_TOOLBAR_KEY, false));
        rightText = (getArguments() != null ? getArguments().getString(EXT_TOOLBAR_RIGHT_TEXT_KEY, "") : "");
        loadingView = (T3LoadingView) view.findViewById(R.id.loading);
        // The right layout has to be looked up before addRightText, which does nothing while it is
        // null.
        rightLayout = (ViewGroup) view.findViewById(R.id.ll_right);
        addRightText(rightText);
        webViewTopMargin = view.findViewById(R.id.web_view_top_margin);
        statusBar = (StatusPlaceholder) view.findViewById(R.id.status_bar);
        toolbar = view.findViewById(R.id.toolbar);
        toolbarStatusBar = (StatusPlaceholder) view.findViewById(R.id.toolbar_status_bar);
    }

    @Override
    public void naviLeftBtn(LeftMenuResp leftMenuResp) {
        // Overrides without calling super, so the left menu response is only logged and the base
        // handling does not run.
        TLogExtKt.logMessage("ViewManager", "naviLeftBtn");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the permission helper after the base class has seen
        // it.
        PermissionHelper.getInstance(null, this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingView != null) {
            // Stops the loading animation when the view is torn down; the reference is null if
            // afterViewCreate never ran.
            loadingView.stopAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is forwarded to the permission helper; other codes reach just the
        // base class.
        if (requestCode == 1006) {
            PermissionHelper.getInstance(null, this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public WebFragment setNativeMethodObject(NativeMethodObject nativeMethodObject) {
        // Keeps a local reference, then returns the base result so calls can be chained.
        this.nativeMethodObject = nativeMethodObject;
        return super.setNativeMethodObject(nativeMethodObject);
    }
}
