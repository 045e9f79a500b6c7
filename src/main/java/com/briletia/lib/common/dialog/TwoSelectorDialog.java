package com.briletia.lib.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.t3.car.driver.base.lib.R;

/**
 * 两个按钮（取消/确认）的提示对话框
 */
public class TwoSelectorDialog extends ExSweetAlertDialog {

    public TwoSelectorDialog(Context context, String title, String content) {
        this(context, title, content, null, null);
    }

    /**
     * 空的按钮文字保留布局中的默认文字
     */
    public TwoSelectorDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context, R.layout.dialog_confirm);
        setViewVisibility(R.id.dialog_title, TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        setViewText(R.id.dialog_title, title);
        setViewText(R.id.dialog_content, content);
        setCancelText(cancelText);
        setConfirmText(confirmText);
    }

    public TwoSelectorDialog setCancelListener(OnSweetClickListener listener) {
        setCancelClickListener(listener);
        return this;
    }

    public TwoSelectorDialog setConfirmListener(OnSweetClickListener listener) {
        setConfirmClickListener(listener);
        return this;
    }

    @Override
    public TwoSelectorDialog setBackCancelable(boolean cancelable) {
        super.setBackCancelable(cancelable);
        return this;
    }

    @Override
    public TwoSelectorDialog setTouchOutsideCancelable(boolean cancelable) {
        super.setTouchOutsideCancelable(cancelable);
        return this;
    }

    @Override
    public TwoSelectorDialog setCancelableOnBack(boolean cancelable) {
        super.setCancelableOnBack(cancelable);
        return this;
    }

    @Override
    public TwoSelectorDialog setCancelableOnTouchOutside(boolean cancelable) {
        super.setCancelableOnTouchOutside(cancelable);
        return this;
    }
}
