/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen, spanning the full
 * width and sized to its content. The constructor only stores the view and two cancel flags, and
 * onCreate applies them when the dialog is first created.
 */
package com.briletia.camera.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.briletia.camera.R;

public class ButtomDialogView extends Dialog {
    private View view;
    private boolean isBackCanCelable;
    private boolean isCancelable;

    public ButtomDialogView(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.dialogStyle);
        this.view = view;
        this.isCancelable = isCancelable;
        isBackCanCelable = isBackCancelable;
    }

    /**
     * 创建dialog的布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(view);
        // The third constructor argument decides whether the back key can cancel the dialog, and
        // the fourth decides whether a touch outside the window dismisses it.
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isBackCanCelable);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.dailogAnim;
        // The changed width, height and animation only reach the window once the attributes are
        // passed back through setAttributes.
        window.setAttributes(params);
    }
}
