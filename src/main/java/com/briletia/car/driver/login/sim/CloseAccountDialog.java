/*
 * Builds a confirmation dialog from the close-account layout. The dialog can't be cancelled, is
 * sized to 80% of the screen width, and fills in the title, an optional message and optional
 * button labels. The two overridden listener setters attach clicks to the layout's own buttons.
 */
package com.briletia.car.driver.login.sim;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.briletia.car.driver.R;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.utils.DisplayUtil;

public class CloseAccountDialog extends ExSweetAlertDialog {

    public CloseAccountDialog(Context context,String title,String message,String leftBtnText,String rightBtnText) {
        super(context, R.layout.dialog_one_key_login_close);
        setCancelable(false);
        setViewText(R.id.tv_title, title);
        // The width is truncated to an int. For example, a 1080 px screen gives 1080 * 0.8 = 864
        // px.
        setDialogWidth((int) (DisplayUtil.getScreenWidth(context) * 0.8));

        // A null or empty message hides the content view entirely, so no blank gap is left under
        // the title.
        findViewById(R.id.tv_content).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            setViewText(R.id.tv_content, message);
        }

        // A null or empty label leaves the button text set by the layout.
        if (!TextUtils.isEmpty(leftBtnText)) {
            setViewText(R.id.btn_cancel, leftBtnText);
        }

        if (!TextUtils.isEmpty(rightBtnText)) {
            setViewText(R.id.btn_confirm, rightBtnText);
        }
    }

    /**
     * Binds the listener to the layout's cancel button and returns this, so calls can be chained
     * after construction.
     */
    @Override
    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.btn_cancel, listener);
        return this;
    }

    @Override
    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.btn_confirm, listener);
        return this;
    }
}
