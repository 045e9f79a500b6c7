/*
 * Shows a bottom-anchored, full-width text input dialog and hands the trimmed text to an
 * OnInputListener. The constructor inflates the layout, prefills the field and wires the keyboard
 * Done action and the confirm area to submitInput. A TextWatcher keeps the remaining-character
 * count and the confirm colour current through updateStatus. Callers construct the object,
 * optionally call setConfirmText or setMaxCount, then show(), which focuses the field and raises
 * the keyboard shortly after. dismiss() nulls both the dialog and the field, so one instance
 * serves a single showing.
 */
package com.briletia.aui.form.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.aui.form.R;

public class T3InputTextDialog {
    private EditText inputEdit;
    private final Context context;
    private Dialog dialog;
    private TextView countText;
    private TextView confirmText;
    private View confirmLayout;
    private OnInputListener listener;
    /**
     * Budget for the counter; updateStatus shows maxCount minus the current text length.
     */
    private int maxCount = 50;

    /**
     * 文本输入监听器
     */
    public interface OnInputListener {
        void onInput(String inputText);
    }

    public T3InputTextDialog(Context context, OnInputListener listener, String input) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context, R.style.T3InputTextDialogTheme);
        View view = View.inflate(context, R.layout.layout_aui_t3_input_text_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countText = dialog.findViewById(R.id.t3_input_text_count);
        confirmText = dialog.findViewById(R.id.t3_input_text_confirm);
        confirmLayout = dialog.findViewById(R.id.t3_layout_confirm);
        inputEdit = dialog.findViewById(R.id.t3_dialog_input_et);
        if (!TextUtils.isEmpty(input)) {
            inputEdit.setText(input);
            // Places the cursor after the prefilled text; this first count uses the untrimmed
            // input, while later updates use trimmed text.
            inputEdit.setSelection(inputEdit.length());
            updateStatus(input);
        }
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {

            // Returning true consumes Done so the IME's default handling does not run; every other
            // action returns false and keeps it.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Log.d("wdf", "监听到软键盘按键事件IME_ACTION_UNSPECIFIED, 处理完成后隐藏弹出框");
                submitInput();
                return true;
            }
            return false;
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                String inputed = inputEdit.getText().toString().trim();
                updateStatus(inputed);
                // Clearing the field, or leaving only spaces, reports an empty string at once
                // without dismissing the dialog.
                if (inputed.length() == 0 && listener != null) {
                    listener.onInput("");
                }

            }
        });
        confirmLayout.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View clickView) {
        // A rapid second click is dropped, but both paths still record the click for tracking.
        if (AppExtKt.isFastDoubleClick(clickView)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
            return;
        }
        submitInput();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    //设置光标输入点,并显示软键盘
    private void focusInputField() {
        // The focus task runs after a delay, so the dialog may already be dismissed and the field
        // nulled when it fires.
        if (inputEdit == null) {
            return;
        }
        showSoftKeyboard(inputEdit);
    }

    /**
     * Whitespace-only text counts as empty, so the keyboard is hidden and the dialog stays open.
     * Otherwise the dialog is dismissed first and the listener then gets the trimmed text, e.g. "
     * abc " arrives as "abc".
     */
    private void submitInput() {
        String inputText = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0); //隐藏键盘
        } else {
            dismiss();
            if (null != listener) {
                listener.onInput(inputText);
            }
        }
    }

    private void showSoftKeyboard(EditText editText) {
        // Making the field focusable in touch mode lets requestFocus succeed before the keyboard
        // is requested.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Empty text gets a grey confirm label, other text an orange, visible one; the counter shows
     * what is left, e.g. maxCount 50 with "hello" shows 45.
     */
    private void updateStatus(String inputed) {
        if (TextUtils.isEmpty(inputed)) {
            confirmText.setTextColor(ContextCompat.getColor(context, R.color.aui_dark_level5_color_d2d3d6));
        } else {
            confirmText.setTextColor(ContextCompat.getColor(context, R.color.aui_base_main_color_ff8533));
            confirmText.setVisibility(View.VISIBLE);
        }
        countText.setText(String.valueOf(maxCount - inputed.length()));
    }

    public void dismiss() {
        inputEdit = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 设置确认按钮文本
     *
     * @param text
     */
    public void setConfirmText(String text) {
        confirmText.setText(text);
    }

    /**
     * Recomputes the counter from the current trimmed text, so it reads the field and must run
     * before dismiss nulls it.
     */
    public void setMaxCount(int count) {
        this.maxCount = count;
        updateStatus(inputEdit.getText().toString().trim());
    }

    public void show() {
        dialog.show();
        // Posting to the main looper runs focusInputField after show() returns, giving the dialog
        // window time to attach before focus and the keyboard are requested.
        Handler handler = new Handler(Looper.getMainLooper());
        //延时100毫秒后获取焦点并弹出软键盘
        handler.postDelayed(this::focusInputField, 100);
    }
}
