/*
 * Bottom sheet with a text field and cancel and confirm buttons that reports the outcome to an
 * OnInputListener. Fast repeated taps are dropped, and every tap on either button is recorded by
 * the analytics tracker.
 */
package com.briletia.dallaza.selectcompany;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.webview.T3BottomSheetDialog;
import com.briletia.dallaza.R;

import toast.ToastUtils;

public class InputDialog extends T3BottomSheetDialog {
    public final OnInputListener listener;
    public EditText inputEdit;

    public InputDialog(@NonNull Context context, OnInputListener listener) {
        super(context);
        setContentView(R.layout.dialog_bottom_input);
        // The content view is set first so the sheet container exists and initViews can find its
        // views. The container's background is made transparent so the layout's own background
        // shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        this.listener = listener;
        initViews();
    }

    public final void initViews() {
        findViewById(R.id.dialog_cancle_button).setOnClickListener(this::onCancelClick);
        findViewById(R.id.dialog_confirm_button).setOnClickListener(this::onConfirmClick);
        inputEdit = findViewById(R.id.et_input_content);
    }

    @Override
    public boolean isNeedSetStatusBar() {
        return false;
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The sheet is dismissed before onCancel runs.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        if (listener != null) {
            // Emptiness is checked on the raw text, so text made only of spaces passes and reaches
            // onConfirm as an empty string after trim. With no listener, confirm just dismisses
            // without checking.
            if (TextUtils.isEmpty(inputEdit.getText())) {
                ToastUtils.showToast("请输入");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            listener.onConfirm(inputEdit.getText().toString().trim());
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnInputListener {
        void onCancel();

        void onConfirm(String value);
    }
}
