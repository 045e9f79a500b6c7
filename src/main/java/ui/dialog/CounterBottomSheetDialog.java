package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet asking the driver to confirm: a title, a content text with an optional line
 * above or below it, and a left (negative) and a right (positive) button. The right button can
 * count down from a number of seconds and press itself when it reaches zero.
 */
public class CounterBottomSheetDialog extends BottomSheetDialog {

    public interface LeftClickListener {
        void onLeftClick();
    }

    public interface RightClickListener {
        void onRightClick();
    }

    private final Builder builder;
    private TextView rightButton;
    private CountDownTimer countDownTimer;

    private CounterBottomSheetDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setContentView(createContent(builder.context));
        setOnDismissListener(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (builder.dismissListener != null) {
                builder.dismissListener.onDismiss(dialog);
            }
        });
    }

    private View createContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 20);
        root.setPadding(padding, padding, padding, padding);

        if (builder.showCloseIcon) {
            TextView close = new TextView(context);
            close.setText("✕");
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            close.setTextColor(Color.parseColor("#999999"));
            close.setOnClickListener(v -> dismiss());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END;
            root.addView(close, lp);
        }
        addText(root, builder.title, 18, true, Color.parseColor("#1D2232"));
        addText(root, builder.topContent, 14, false, Color.parseColor("#666666"));
        addText(root, builder.content, 17, builder.needBold,
                builder.contentTextColor != 0 ? builder.contentTextColor : Color.parseColor("#1D2232"));
        addText(root, builder.message, 14, false, Color.parseColor("#666666"));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = dp(context, 24);
        root.addView(buttons, buttonsLp);

        if (!TextUtils.isEmpty(builder.leftText)) {
            TextView left = addButton(buttons, builder.leftText, false);
            if (builder.leftBackground != 0) {
                left.setBackgroundResource(builder.leftBackground);
            }
            left.setOnClickListener(v -> {
                dismissQuietly();
                if (builder.leftListener != null) {
                    builder.leftListener.onLeftClick();
                }
            });
        }
        rightButton = addButton(buttons, TextUtils.isEmpty(builder.rightText) ? "确定" : builder.rightText, true);
        rightButton.setOnClickListener(v -> onRightClick());

        FrameLayout frame = new FrameLayout(context);
        frame.addView(root);
        return frame;
    }

    private void onRightClick() {
        dismissQuietly();
        if (builder.rightListener != null) {
            builder.rightListener.onRightClick();
        }
    }

    /** Dismisses without calling the dismiss listener, which is for closing without a choice. */
    private void dismissQuietly() {
        builder.dismissListener = null;
        dismiss();
    }

    private void addText(LinearLayout root, CharSequence text, int sizeSp, boolean bold, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(root.getContext(), 8);
        root.addView(view, lp);
    }

    private TextView addButton(LinearLayout parent, CharSequence text, boolean primary) {
        Context context = parent.getContext();
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(primary ? Color.WHITE : Color.parseColor("#1D2232"));
        button.setBackgroundColor(primary ? Color.parseColor("#1D2232") : Color.parseColor("#F2F3F5"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(context, 48), 1f);
        if (parent.getChildCount() > 0) {
            lp.leftMargin = dp(context, 12);
        }
        parent.addView(button, lp);
        return button;
    }

    private void startCountDown() {
        final CharSequence text = rightButton.getText();
        countDownTimer = new CountDownTimer(builder.counter * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                rightButton.setText(text + "(" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                rightButton.setText(text);
                if (isShowing()) {
                    onRightClick();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void show() {
        super.show();
        if (builder.rightCountDown && builder.counter > 0) {
            startCountDown();
        }
    }

    public boolean isVisible() {
        return isShowing();
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence topContent;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence rightText;
        private int contentTextColor;
        private int leftBackground;
        private boolean cancelable = true;
        private boolean needBold = true;
        private boolean showCloseIcon;
        private boolean rightCountDown;
        private int counter;
        private LeftClickListener leftListener;
        private RightClickListener rightListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setTopContent(CharSequence topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setContentTextColor(int color) {
            this.contentTextColor = color;
            return this;
        }

        public Builder setNeedBold(boolean needBold) {
            this.needBold = needBold;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowCloseIcon(boolean showCloseIcon) {
            this.showCloseIcon = showCloseIcon;
            return this;
        }

        public Builder setLeftBtnText(CharSequence text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightBtnText(CharSequence text) {
            this.rightText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            return setLeftBtnText(text);
        }

        public Builder setPositiveText(CharSequence text) {
            return setRightBtnText(text);
        }

        public Builder setNegativeBackground(int drawableRes) {
            this.leftBackground = drawableRes;
            return this;
        }

        public Builder setLeftCallBack(LeftClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder setRightCallBack(RightClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public Builder setOnPositiveClick(RightClickListener listener) {
            return setRightCallBack(listener);
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** With a counter, the right button counts down that many seconds and then presses itself. */
        public Builder setRightCountDown(boolean rightCountDown) {
            this.rightCountDown = rightCountDown;
            return this;
        }

        public Builder setCounter(int seconds) {
            this.counter = seconds;
            return this;
        }

        /** Creates the dialog and shows it. */
        public CounterBottomSheetDialog build() {
            CounterBottomSheetDialog dialog = new CounterBottomSheetDialog(this);
            dialog.show();
            return dialog;
        }

        public CounterBottomSheetDialog show() {
            return build();
        }
    }
}
