/*
 * Shows a confirm-style dialog fragment with an optional title, an optional message, up to two
 * text buttons and an optional countdown on the right button. Callers either use Builder, which
 * creates the fragment, attaches listeners and shows it at once, or call newInstance and show the
 * fragment themselves. Texts, flags, the counter and the button color travel in the arguments
 * bundle, while content gravity and the click listeners live only in fields set before showing.
 * onCreateView finds the views and binds the arguments into them, and onStart then sizes and
 * positions the window.
 */
package com.briletia.lib.common.dialog;

import app.common.RxTimerUtil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

import io.reactivex.disposables.Disposable;

public class CommonDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * TAG is the fragment tag Builder passes to show. The KEY_ constants name the bundle entries
     * that createWithArgs writes and that bindArguments and onDialogConfigurationChanged read
     * back.
     */
    public static final String TAG = "CommonDialog";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
    public static final String KEY_IS_CANCEL = "isCancel";
    public static final String KEY_COUNTER = "counter";
    public static final String KEY_IS_BOLD = "isBold";
    public static final String KEY_RIGHT_BTN_TEXT_COLOR = "rightBtnTextColor";

    public LeftClickListener leftClickListener;
    public RightClickListener rightClickListener;
    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public View dividerView;
    /**
     * Applied to the message only when the content is non-empty. It is not stored in the
     * arguments, so it reaches the view only if it is set before the view is created.
     */
    public int contentGravity = Gravity.CENTER_HORIZONTAL;

    /**
     * Holds the subscription that a nonzero counter starts in bindArguments.
     */
    public Disposable countdownDisposable;

    /**
     * Same as createWithArgs; Builder.build goes through this entry point.
     */
    public static CommonDialog newInstance(String title, String content, boolean isBold, String leftBtnText, String rightBtnText,
                                           int counter, boolean isCancel, int rightBtnTextColor) {
        return createWithArgs(title, content, isBold, leftBtnText, rightBtnText, counter, isCancel, rightBtnTextColor);
    }

    /**
     * rightBtnTextColor is a color resource id, and 0 keeps the layout's color. A null left or
     * right text hides that button, and a counter of 0 disables the countdown.
     */
    public static CommonDialog createWithArgs(String title, String content, boolean isBold, String leftBtnText, String rightBtnText,
                                              int counter, boolean isCancel, @ColorRes int rightBtnTextColor) {
        CommonDialog commonDialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_LEFT_BTN_TEXT, leftBtnText);
        bundle.putString(KEY_RIGHT_BTN_TEXT, rightBtnText);
        bundle.putBoolean(KEY_IS_CANCEL, isCancel);
        bundle.putInt(KEY_COUNTER, counter);
        bundle.putBoolean(KEY_IS_BOLD, isBold);
        bundle.putInt(KEY_RIGHT_BTN_TEXT_COLOR, rightBtnTextColor);
        commonDialog.setArguments(bundle);
        return commonDialog;
    }


    /**
     * Runs from onStart, once the dialog window exists. The width is 80% of the display width,
     * truncated to int: a 1080-pixel-wide display gives 864 pixels. The height stays at whatever
     * the window attributes already hold, and cancelable is read from the bundle again on each
     * start.
     */
    @Override
    public void onDialogConfigurationChanged() {
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Must run after initView, because every step writes into the view fields it sets.
     */
    public final void bindArguments() {

        // Any exception while binding the title is printed, and binding then continues with the
        // content.
        try {
            String title = getArguments().getString(KEY_TITLE);
            //标题内容
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //提示内容
        String content = getArguments().getString(KEY_CONTENT);
        // An empty or null message hides the view. The bold typeface and the fixed black color
        // apply only to non-empty content.
        if (TextUtils.isEmpty(content)) {
            contentView.setText(contentView.getText().toString());
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setGravity(contentGravity);
            contentView.setText(content);
            boolean isBold = getArguments().getBoolean(KEY_IS_BOLD, false);
            if (isBold) {
                contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contentView.setTextColor(getResources().getColor(R.color.color_000000));
            }

        }
        //左按钮文案
        if (getArguments().getString(KEY_LEFT_BTN_TEXT) == null) {
            // Only null hides a button. An empty string leaves a visible button with no text,
            // unlike the title and content checks, which use isEmpty.
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(getArguments().getString(KEY_LEFT_BTN_TEXT));
        }
        //右按钮文案
        if (getArguments().getString(KEY_RIGHT_BTN_TEXT) == null) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(getArguments().getString(KEY_RIGHT_BTN_TEXT));
        }
        // The divider separates the two buttons, so it stays only while both are visible.
        if (leftButton.getVisibility() == View.GONE || rightButton.getVisibility() == View.GONE) {
            dividerView.setVisibility(View.GONE);
        }

        //计时器秒数
        int counter = getArguments().getInt(KEY_COUNTER, 0);
        // Captured once, so each countdown tick rebuilds the label from the base text rather than
        // from the already suffixed text.
        String rightBtnText = getArguments().getString(KEY_RIGHT_BTN_TEXT);
        //若含有右按钮字体颜色
        if (getArguments().containsKey(KEY_RIGHT_BTN_TEXT_COLOR)) {
            // createWithArgs always stores this key, so the check passes for dialogs made there. A
            // value of 0 means no color was given and leaves the layout's color.
            int btnTextColor = getArguments().getInt(KEY_RIGHT_BTN_TEXT_COLOR, 0);
            if (btnTextColor != 0) {
                rightButton.setTextColor(getResources().getColor(btnTextColor));
            }
        }
        //若倒计时秒数不为0，则开始更新
        if (counter != 0) {
            // Each value the timer emits rewrites the right label: base text "OK" and value 3 give
            // "OK (3)". When the timer completes, the dialog dismisses itself with state loss
            // allowed, so it also closes after state has been saved.
            countdownDisposable = RxTimerUtil.intervalObservable(counter)
                    .doOnNext(integer -> updateCountdownText(rightBtnText, integer))
                    .doOnComplete(this::dismissDialog)
                    .subscribe();
        }
    }

    /**
     * An empty or null base text blanks the button instead of showing the count alone.
     */
    private void updateCountdownText(String text, Integer integer) throws Exception {
        rightButton.setText(TextUtils.isEmpty(text) ? "" : text + " (" + integer + ")");
    }

    private void dismissDialog() throws Exception {
        this.dismissAllowingStateLoss();
    }

    /**
     * Looks up the five views in dialog_common; setClickListeners and bindArguments rely on these
     * fields being set first.
     */
    public final void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        leftButton = (TextView) view.findViewById(R.id.tv_cancel);
        rightButton = (TextView) view.findViewById(R.id.tv_accomplish);
        dividerView = view.findViewById(R.id.line);
    }

    public final void setClickListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * When no Dialog object exists, the fragment switches to showing its view inline instead of as
     * a dialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //没有对话框时不以对话框方式显示
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A click that isFastClick rejects is still reported to the tracker, but it reaches no
        // listener and does not dismiss.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int vId = view.getId();
        if (vId == R.id.tv_cancel) {
            if (leftClickListener != null) {
                // The listener runs before dismissal. Dismissal is skipped when the fragment has
                // no dialog.
                leftClickListener.onLeftClick(leftButton.getText().toString());
            }
            if (getDialog() != null) {
                this.dismiss();
            }
        } else if (vId == R.id.tv_accomplish) {
            if (rightClickListener != null) {
                // The listener receives the button's current text, so a click during the countdown
                // passes the suffixed label, such as "OK (3)".
                rightClickListener.onRightClick(rightButton.getText().toString());
            }
            if (getDialog() != null) {
                this.dismiss();
            }
        }
        // Each click that passes the fast-click check is tracked here, after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the window gets its content, so this
        // call comes before the view is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_common, container, false);
        // Order matters: the views are found first, then listeners are attached, then the
        // arguments are bound into them.
        initView(view);
        setClickListeners();
        bindArguments();
        return view;
    }

    public interface LeftClickListener {
        void onLeftClick(String content);
    }

    public interface RightClickListener {
        void onRightClick(String content);
    }

    /**
     * Collects settings in public fields; nothing is created or shown until build runs.
     */
    public static class Builder {
        public String title;
        public String content;
        public String leftButtonText;
        public String rightButtonText;
        public LeftClickListener leftClickListener;
        public RightClickListener rightClickListener;
        public FragmentActivity activity;
        public boolean isCancel;
        public int counter;
        public boolean isBold;
        /**
         * A color resource id; 0 leaves the layout's color.
         */
        public int rightButtonTextColor;
        public int contentGravity = Gravity.CENTER_HORIZONTAL;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancel = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.isBold = bold;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftClickListener(LeftClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightButtonTextColor(@ColorRes int textColor) {
            this.rightButtonTextColor = textColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightClickListener(RightClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Creates the fragment, sets gravity and both listeners on it, then shows it right away on
         * the activity's support fragment manager under TAG. The caller gets back a fragment that
         * is already shown.
         */
        public CommonDialog build() {
            CommonDialog dialog = CommonDialog.newInstance(title, content, isBold, leftButtonText, rightButtonText, counter, isCancel, rightButtonTextColor);
            dialog.setContentGravity(contentGravity);
            dialog.setLeftClickListener(leftClickListener);
            dialog.setRightClickListener(rightClickListener);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            return dialog;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies window size, gravity and cancelable on every start, after super has run.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Routes every show through the base class's showSafely.
        showSafely(manager, tag);
    }
}
