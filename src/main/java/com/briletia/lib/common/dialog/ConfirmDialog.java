/*
 * Builds a dialog from the dialog_confirm layout that neither the back key nor an outside touch
 * can close, sized to 80% of the screen width, with optional title and content lines and a confirm
 * button. The overridden setters attach the confirm and cancel listeners and the cancel text to
 * the buttons of this layout.
 */
package com.briletia.lib.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.common.DensityUtils;

import com.t3.car.driver.base.lib.R;

public class ConfirmDialog extends ExSweetAlertDialog {

    public ConfirmDialog(Context context, String title, String content, String confirmButtonName) {
        super(context, R.layout.dialog_confirm);
        setCancelable(false);
        setCancelEnabled(false);
        setCanceledOnTouchOutside(false);
        setOutsideCancelEnabled(false);
        // For example, on a 1080 px wide screen, 1080 * 0.8 gives 864 px.
        setDialogWidth((int) (DensityUtils.screenWidth(context) * 0.8));
        int titleViewId = R.id.dialog_title;
        // An empty title hides the view and sets its text to "".
        findViewById(titleViewId).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            setViewText(titleViewId, title);
        } else {
            setViewText(titleViewId, "");
        }
        int contentViewId = R.id.dialog_content;
        // Empty content hides the view and sets its text to a single space.
        findViewById(contentViewId).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            setViewText(contentViewId, content);
        } else {
            setViewText(contentViewId, " ");
        }
        // The confirm label replaces the layout's text only when it is non-empty.
        if (!TextUtils.isEmpty(confirmButtonName)) {
            setViewText(R.id.dialog_confirm_button, confirmButtonName);
        }
    }

    @Override
    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }

    /**
     * 设置确认按钮背景
     */
    public void setConfirmBackground(int drawableResId) {
        findViewById(R.id.dialog_confirm_button).setBackground(getContext().getResources().getDrawable(drawableResId));
    }

    @Override
    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.dialog_cancel_button, listener);
        return this;
    }

    @Override
    public ExSweetAlertDialog setCancelText(String cancelText) {
        // Null or empty text hides the cancel button; other text sets its label and shows it.
        if (!TextUtils.isEmpty(cancelText)) {
            setViewText(R.id.dialog_cancel_button, cancelText);
            findViewById(R.id.dialog_cancel_button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_cancel_button).setVisibility(View.GONE);
        }
        return this;
    }
}
