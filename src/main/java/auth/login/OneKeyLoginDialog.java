/*
 * Builds a confirmation dialog from the one-key-login layout that the back key cannot dismiss. It
 * fills the title, the message and two button labels, and hides any part whose text is empty. The
 * width is fixed at 80% of the screen width. The click-listener setters bind to this layout's left
 * and right buttons and return the dialog for chaining.
 */
package auth.login;

import app.common.DensityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.briletia.car.driver.R;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;

public class OneKeyLoginDialog extends ExSweetAlertDialog {

    public OneKeyLoginDialog(Context context, String content, String leftText, String rightText) {
        super(context, R.layout.dialog_one_key_login);
        // Passing an empty title makes setupViews hide the title view.
        setupViews(context, "", content, leftText, rightText);
    }

    public OneKeyLoginDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context, R.layout.dialog_one_key_login);
        setupViews(context, title, content, leftText, rightText);
    }

    public final void setupViews(Context context, String title, String content, String leftText, String rightText) {
        setCancelable(false);
        // The cast drops any fraction: on a 1080-pixel-wide screen, 1080 × 0.8 gives 864.
        int width = (int) (DensityUtils.screenWidth(context) * 0.8);
        setDialogWidth(width);
        if (!TextUtils.isEmpty(title)) {
            setViewText(R.id.tv_title, title);
        } else {
            setViewVisibility(R.id.tv_title, View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            setViewText(R.id.base_dialog_content_tv, content);
        } else {
            setViewVisibility(R.id.base_dialog_content_tv, View.GONE);
        }
        if (!TextUtils.isEmpty(leftText)) {
            setViewText(R.id.base_dialog_left_btn, leftText);
        } else {
            setViewVisibility(R.id.base_dialog_left_btn, View.GONE);
            // The divider between the buttons is hidden if either button is hidden, so a single
            // remaining button shows without it.
            setViewVisibility(R.id.base_dialog_bottom_div, View.GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setViewText(R.id.base_dialog_right_btn, rightText);
        } else {
            setViewVisibility(R.id.base_dialog_right_btn, View.GONE);
            setViewVisibility(R.id.base_dialog_bottom_div, View.GONE);
        }
    }


    @Override
    public ExSweetAlertDialog setLeftClickListener(ExSweetAlertDialog.OnButtonClickListener cb) {
        // Binds to this layout's left button id; returning this lets calls be chained.
        setViewClickListener(R.id.base_dialog_left_btn, cb);
        return this;
    }

    @Override
    public ExSweetAlertDialog setRightClickListener(ExSweetAlertDialog.OnButtonClickListener cb) {
        setViewClickListener(R.id.base_dialog_right_btn, cb);
        return this;
    }
}
