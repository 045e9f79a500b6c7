/*
 * Shows a passenger remark in a dialog with a fixed title, sized to 80% of the screen width, which
 * back press and outside touches cannot dismiss.
 */
package com.briletia.car.driver.order.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.utils.DisplayUtil;

/**
 * Desc : 乘客用车备注弹窗
 */
public class RemarkDialog extends ExSweetAlertDialog {
    public RemarkDialog(Context context, String content, String confirmText) {
        super(context, R.layout.dialog_remark);
        setCancelable(false);
        setCancelEnabled(false);
        setCanceledOnTouchOutside(false);
        setOutsideCancelEnabled(false);
        setViewText(R.id.dialog_title, "乘客用车备注");
        setDialogWidth((int) (DisplayUtil.getScreenWidth(context) * 0.8));
        // Empty content hides the content view and still sets a single space as its text.
        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            setViewText(R.id.dialog_content, content);
        } else {
            setViewText(R.id.dialog_content, " ");
        }
        // The layout's default confirm label stays unless confirmText is non-empty.
        if (!TextUtils.isEmpty(confirmText)) {
            setViewText(R.id.dialog_confirm_button, confirmText);
        }
    }

    /**
     * Binds the listener to this layout's confirm button view.
     */
    @Override
    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }
}
