/*
 * Bottom-sheet dialog with one text field and cancel and confirm buttons; it hands the trimmed
 * text, or a cancel, to a listener. Every click path, including ignored double taps, ends by
 * reporting the click to the Sensors Data tracker.
 */
package com.briletia.taxiNewDriver.driver.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.webview.T3BottomSheetDialog;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.taxiNewDriver.R;

/**
 * @Description 底部弹框输入框
 */
public class BottomInputDialogV2 extends T3BottomSheetDialog {
    /**
     * May be null; then both buttons only dismiss.
     */
    private final SelectorListener listener;
    private EditText inputView;

    public BottomInputDialogV2(@NonNull Context context, SelectorListener listener) {
        super(context);
        setContentView(R.layout.dialog_bottom_input);
        // Makes the sheet container's background transparent so only the layout's own background
        // shows; it must follow setContentView so the sheet view exists.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        findViewById(R.id.dialog_cancle_button).setOnClickListener(this::onCancelClick);
        findViewById(R.id.dialog_confirm_button).setOnClickListener(this::onConfirmClick);
        inputView = findViewById(R.id.et_input_content);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // A rapid second tap does nothing except get tracked.
        if (AppExtKt.isFastDoubleClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (listener != null) {
            // Empty input shows a prompt and leaves the dialog open. This check runs only when a
            // listener is set, so with no listener the dialog closes whatever was typed.
            if (TextUtils.isEmpty(inputView.getText())) {
                ToastUtil.showShort("请输入");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Leading and trailing spaces are trimmed before delivery.
            listener.onInputConfirmed(inputView.getText().toString().trim());
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean isNeedSetStatusBar() {
        return false;
    }

    /**
     * One of these is called per accepted button tap; this class calls neither for any other kind
     * of dismissal.
     */
    public interface SelectorListener  {
        void onInputConfirmed(String content);
        void onCancel();
    }
}
