package com.briletia.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.t3.car.driver.base.lib.R;

/**
 * 通用对话框基类：按布局 id 创建，提供设置文字、点击、可取消方式和宽度的方法；
 * 子类按自己布局里的按钮 id 覆盖确认/取消的设置方法。
 */
public class ExSweetAlertDialog extends Dialog implements View.OnClickListener {

    public enum AlertDialogType {
        NORMAL,
        PROGRESS,
        SUCCESS,
        ERROR,
        WARNING
    }

    public interface OnSweetClickListener {
        void onClick(ExSweetAlertDialog dialog);
    }

    public interface SweetClickListener extends OnSweetClickListener {
    }

    public interface OnButtonClickListener extends OnSweetClickListener {
    }

    private AlertDialogType alertType = AlertDialogType.NORMAL;
    private boolean cancelEnabled = true;

    public ExSweetAlertDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        init();
    }

    /**
     * @param layoutOrTheme 布局 id（layout）时作为内容视图，否则作为对话框主题
     */
    public ExSweetAlertDialog(Context context, int layoutOrTheme) {
        super(context, isLayout(context, layoutOrTheme) ? R.style.MyDialogTheme : layoutOrTheme);
        init();
        if (isLayout(context, layoutOrTheme)) {
            setContentView(layoutOrTheme);
        }
    }

    public ExSweetAlertDialog(Context context, AlertDialogType alertType) {
        this(context);
        this.alertType = alertType;
    }

    private static boolean isLayout(Context context, int resId) {
        try {
            return "layout".equals(context.getResources().getResourceTypeName(resId));
        } catch (Exception e) {
            return false;
        }
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public AlertDialogType getAlertType() {
        return alertType;
    }

    public void setDialogWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setViewText(int viewId, CharSequence text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setViewVisibility(int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 点击指定视图时回调 listener，listener 为空时关闭对话框
     */
    public void setViewClickListener(int viewId, OnSweetClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(ExSweetAlertDialog.this);
                } else {
                    dismiss();
                }
            });
        }
    }

    public ExSweetAlertDialog setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            setViewText(R.id.dialog_confirm_button, confirmText);
        }
        return this;
    }

    public ExSweetAlertDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            setViewText(R.id.dialog_cancel_button, cancelText);
        }
        return this;
    }

    public ExSweetAlertDialog showCancelButton(boolean show) {
        setViewVisibility(R.id.dialog_cancel_button, show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }

    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.dialog_cancel_button, listener);
        return this;
    }

    public ExSweetAlertDialog setLeftClickListener(OnButtonClickListener listener) {
        return setCancelClickListener(listener);
    }

    public ExSweetAlertDialog setRightClickListener(OnButtonClickListener listener) {
        return setConfirmClickListener(listener);
    }

    /**
     * 返回键是否可关闭
     */
    public ExSweetAlertDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * 点击外部是否可关闭
     */
    public ExSweetAlertDialog setTouchOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ExSweetAlertDialog setCancelableOnBack(boolean cancelable) {
        return setBackCancelable(cancelable);
    }

    public ExSweetAlertDialog setCancelableOnTouchOutside(boolean cancelable) {
        return setTouchOutsideCancelable(cancelable);
    }

    /**
     * 为 false 时 cancel() 不关闭对话框
     */
    public void setCancelEnabled(boolean enabled) {
        cancelEnabled = enabled;
    }

    public void setOutsideCancelEnabled(boolean enabled) {
        setCanceledOnTouchOutside(enabled);
    }

    @Override
    public void cancel() {
        if (cancelEnabled) {
            super.cancel();
        }
    }

    /**
     * 显示中才关闭
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
