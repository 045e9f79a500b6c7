/*
 * Shows a bottom-anchored, full-width dialog for entering text, with a remaining-character counter
 * and a confirm button. The constructor inflates the layout and wires a text watcher, the keyboard
 * Done action and the confirm click, which feed updateCountAndColor() or confirm(). confirm()
 * dismisses the dialog and passes the trimmed text to the callback. Clearing the field reports an
 * empty string through the same callback. dismiss() nulls the dialog and the EditText, so an
 * instance serves one showing only.
 */
package inputdialog;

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

import com.melberen.common.utils.AppExtKt;
import com.briletia.aui.form.R;

public class InputTextDialog {
    public Context context;
    public EditText editText;
    public InputTextCallback callback;
    public TextView countView;
    public TextView confirmView;
    public View confirmLayout;
    public Dialog dialog;
    /**
     * Drives only the remaining-character counter; change it through setMaxCount() so the counter
     * is refreshed.
     */
    public int maxCount = 50;//输入字符数
    /**
     * 构造函数
     *
     * @param context  上下文
     */
    public InputTextDialog(Context context, InputTextCallback callback, String editContent) {
        this.context = context;
        this.callback = callback;
        dialog = new Dialog(context, R.style.T3InputTextDialogTheme);
        //设置对话框的大小
        View v = View.inflate(context, R.layout.layout_aui_t3_input_text_dialog, null);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countView = dialog.findViewById(R.id.t3_input_text_count);
        confirmView = dialog.findViewById(R.id.t3_input_text_confirm);
        confirmLayout = dialog.findViewById(R.id.t3_layout_confirm);
        //键盘和布局
        editText = dialog.findViewById(R.id.t3_dialog_input_et);
        // Prefilled text puts the cursor at its end and sets the counter from the untrimmed
        // content. With empty content the counter is not set here until the first edit.
        if(!TextUtils.isEmpty(editContent)){
            editText.setText(editContent);
            editText.setSelection(editText.length());
            updateCountAndColor(editContent);
        }
        editText.setOnEditorActionListener(this::onEditorAction);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change recomputes the counter from the trimmed text, so trailing spaces
                // don't count. For example, with maxCount 50, "hi  " shows 48.
                String editContent = editText.getText().toString().trim();
                updateCountAndColor(editContent);
                // Clearing the field, or leaving only spaces, reports an empty string at once
                // without dismissing, so the callback also sees each clear.
                if(editContent.length() == 0 && callback != null){
                    callback.onConfirm("");
                }
            }
        });
        confirmLayout.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 软键盘动作监听
     *
     * @param v        视图
     * @param actionId 动作id
     * @param event    事件
     * @return 是否拦截
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed; other actions return false and get the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Log.d("InputTextDialog", "监听到软键盘按键事件IME_ACTION_UNSPECIFIED, 处理完成后隐藏弹出框");
            // 键盘“完成”事件
            confirm();
            return true;
        }
        return false;
    }

    /**
     * 监听对话框里面的button点击事件
     */
    private void onConfirmClick(View view) {
        // Rapid repeat clicks are dropped, so confirm() doesn't run twice.
        if(AppExtKt.isFastClick(view)){
            return;
        }
        confirm();
    }

    /**
     * 确认事件
     */
    public final void confirm() {
        String confirmText = editText.getText().toString().trim();
        // Empty or blank input only hides the keyboard; the dialog stays open and the callback is
        // not called.
        if(TextUtils.isEmpty(confirmText)){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            return;
        }
        // Dismissing comes before the callback, so the callback runs with the dialog gone and
        // editText nulled and must not use this dialog's views.
        dismiss();
        if (callback != null) {
            callback.onConfirm(confirmText);
        }
    }

    /**
     * 聚焦输入框
     */
    private void focusInput() {
        // Guards the delayed call from show(): if dismiss() ran within the 100 ms, editText is
        // null and nothing happens.
        if (editText == null) {
            return;
        }
        showKeyboard(editText);
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        // After this, show(), setMaxCount() and confirm() need a new instance, since they
        // dereference the nulled fields.
        this.editText = null;
        if (this.dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    public void setConfirmText(String text){
        confirmView.setText(text);
    }

    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
        String editStr = editText.getText().toString().trim();
        updateCountAndColor(editStr);
    }

    public final void updateCountAndColor(String text){
        // Empty text greys the confirm label. Non-empty text colours it and makes it visible, and
        // the empty branch never hides it again.
        if(TextUtils.isEmpty(text)){
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.aui_dark_level5_color_d2d3d6));
        }else{
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.aui_base_main_color_ff8533));
            confirmView.setVisibility(View.VISIBLE);
        }
        countView.setText(String.valueOf(maxCount - text.length()));
    }

    /**
     * 显示弹窗
     */
    public void show() {
        dialog.show();
        // Focus and the keyboard are requested 100 ms later on the main thread, after
        // dialog.show() has had time to attach the window.
        new Handler(Looper.getMainLooper()).postDelayed(this::focusInput, 100);
    }

    public final void showKeyboard(EditText editText) {
        // Makes the field focusable first so requestFocus() can succeed before the keyboard is
        // requested.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 确认或清空输入时回调的接口
     */
    public interface InputTextCallback {
        void onConfirm(String txt);
    }
}
