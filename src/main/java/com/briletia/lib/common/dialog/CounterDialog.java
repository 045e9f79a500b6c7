package com.briletia.lib.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 左右两个按钮（左：取消/次要，右：确认/主要）的提示对话框，由 Builder 组装并显示。
 * 只设置右按钮时为单按钮对话框。
 */
public class CounterDialog extends CounterBaseDialog {

    public interface LeftClickListener {
        void onLeftClick();
    }

    public interface RightClickListener {
        void onRightClick();
    }

    private int titleColor = -1;
    private boolean dismissOnClick = true;

    public CounterDialog() {
        setArguments(new Bundle());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (titleColor != -1 && titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            super.onClick(v);
            return;
        }
        // 点击后不关闭：只回调
        if (confirmButton != null && v.getId() == confirmButton.getId()) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (cancelButton != null && v.getId() == cancelButton.getId()) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String title;
        private CharSequence content;
        private CharSequence topContent;
        private boolean bold;
        private boolean cancelable;
        private boolean centered;
        private boolean dismissOnClick = true;
        private int titleColor = -1;
        private int contentColor = -1;
        private String leftBtnText;
        private String rightBtnText;
        private LeftClickListener leftCallBack;
        private RightClickListener rightCallBack;

        public Builder(FragmentActivity activity) {
            fragmentManager = activity.getSupportFragmentManager();
        }

        public Builder(Fragment fragment) {
            fragmentManager = fragment.getChildFragmentManager();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * 内容上方的提示文字
         */
        public Builder setTopContent(CharSequence topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setNeedBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setAllBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setLeftCallBack(LeftClickListener leftCallBack) {
            this.leftCallBack = leftCallBack;
            return this;
        }

        public Builder setRightCallBack(RightClickListener rightCallBack) {
            this.rightCallBack = rightCallBack;
            return this;
        }

        public CounterDialog build() {
            CounterDialog dialog = new CounterDialog();
            Bundle arguments = dialog.getArguments();
            arguments.putString(KEY_TITLE, title);
            arguments.putBoolean(KEY_CONTENT_NOT_BOLD, !bold);
            arguments.putString(KEY_LEFT_BTN_TEXT, rightBtnText);
            if (!TextUtils.isEmpty(leftBtnText)) {
                arguments.putString(KEY_RIGHT_BTN_TEXT, leftBtnText);
            }
            arguments.putInt(KEY_COUNTER, DEFAULT_VALUE);
            arguments.putBoolean(KEY_IS_CANCEL, cancelable);
            dialog.setContent(content);
            if (!TextUtils.isEmpty(topContent)) {
                dialog.setTip(topContent.toString());
            }
            if (contentColor != -1) {
                dialog.setContentTextColor(contentColor);
            }
            if (centered) {
                dialog.setContentGravity(Gravity.CENTER);
            }
            dialog.titleColor = titleColor;
            dialog.dismissOnClick = dismissOnClick;
            if (rightCallBack != null) {
                dialog.setConfirmListener(rightCallBack::onRightClick);
            }
            if (leftCallBack != null) {
                dialog.setCancelListener(leftCallBack::onLeftClick);
            }
            return dialog;
        }

        public CounterDialog show() {
            CounterDialog dialog = build();
            dialog.show(fragmentManager, TAG);
            return dialog;
        }

        public CounterDialog showRes() {
            return show();
        }
    }
}
