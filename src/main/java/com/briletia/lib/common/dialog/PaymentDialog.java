package com.briletia.lib.common.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

/**
 * 预付款/收款结果弹框，以单按钮 CommonDialog 展示：标题、内容、剩余次数与一个确认按钮。
 * payStatus 2 为异常，3 为成功。
 */
public class PaymentDialog {

    public interface ClickCallBack {
        void onConfirm();
    }

    public static class Builder {
        public FragmentActivity activity;
        public boolean cancelable = true;
        public String title;
        public String content;
        public String showCount;
        public int payStatus;
        public String btnText;
        public ClickCallBack clickCallBack;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setShowCount(String showCount) {
            this.showCount = showCount;
            return this;
        }

        public Builder setPayStatus(int payStatus) {
            this.payStatus = payStatus;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setClickCallBack(ClickCallBack clickCallBack) {
            this.clickCallBack = clickCallBack;
            return this;
        }

        public CommonDialog build() {
            String text = content == null ? "" : content;
            // 剩余次数为空或 "null"（由可空值转成的字符串）时不显示
            if (!TextUtils.isEmpty(showCount) && !"null".equals(showCount)) {
                text = text + "\n剩余次数：" + showCount;
            }
            return new CommonDialog.Builder(activity)
                    .setCancelable(cancelable)
                    .setTitle(title)
                    .setContent(text)
                    .setRightButtonText(TextUtils.isEmpty(btnText) ? "知道了" : btnText)
                    .setRightClickListener(c -> {
                        if (clickCallBack != null) {
                            clickCallBack.onConfirm();
                        }
                    })
                    .build();
        }
    }
}
