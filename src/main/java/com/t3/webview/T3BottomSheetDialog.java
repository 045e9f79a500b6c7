/*
 * Bottom-sheet dialog whose window, while the status-bar flag is on (it is on by default), is
 * sized in onCreate to full width and to the screen height minus the status bar height. The flag
 * is read only in onCreate, so setNeedSetStatusBar has to be called before the dialog is first
 * shown.
 */
package com.t3.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.annotations.NonNull;

public class T3BottomSheetDialog extends BottomSheetDialog { //实现底部弹窗的子类

    private boolean isNeedSetStatusBar = true;

    public T3BottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public T3BottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public T3BottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedSetStatusBar()) {
            int stateBarHeight = getStatusBarHeight(getContext());
            // For example, a display height of 2340 px and a status bar of 84 px give a 2256 px
            // window; a result of 0 falls back to MATCH_PARENT instead of a zero-height window.
            int height = getContext().getResources().getDisplayMetrics().heightPixels - stateBarHeight;
            if (height == 0) {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; when it is missing the
        // height is 0 and the full display height is used.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isNeedSetStatusBar() {
        return isNeedSetStatusBar;
    }


    public void setNeedSetStatusBar(boolean needSetStatusBar) {
        isNeedSetStatusBar = needSetStatusBar;
    }
}
