/*
 * Shows a centered dialog with a title, body and up to two buttons. It adds an optional countdown
 * on one button and a status layout for a few fixed body strings. The two factories store the
 * texts, counter and cancelability in the arguments; onCreateView then finds the views, attaches
 * clicks and binds the arguments, and onStart sizes the window. The left label drives the confirm
 * button and the right label drives the cancel button. A nonzero counter starts a timer whose
 * ticks rewrite one button's label and whose completion notifies the countdown listener and
 * dismisses. Builder picks the one- or two-button factory depending on whether a right label was
 * given, and shows the dialog at once.
 */
package com.briletia.lib.common.dialog;

import app.common.RxTimerUtil;
import app.common.RxUtils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

import io.reactivex.disposables.Disposable;

@Deprecated
public class LowBatteryRemindDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * A counter equal to this value starts no countdown.
     */
    public static final int DEFAULT_COUNTER = 0;
    public static final String KEY_COUNTER = "counter";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
    public static final String KEY_IS_CANCEL = "isCancel";
    public static final String TAG = "LowBatteryRemindDialog";
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;
    public CountdownListener countdownListener;
    /**
     * Kept so onDestroyView can hand it to RxUtils.dispose; it stays null when no countdown was
     * started.
     */
    public Disposable countdownDisposable;
    public TextView titleView;
    public TextView contentView;
    public AppCompatButton confirmButton;
    public AppCompatButton cancelButton;
    public ImageView statusIcon;
    public TextView statusView;
    /**
     * Copied from the arguments in bindData and reused by updateCountdownText to rebuild the
     * labels on each tick.
     */
    public String leftBtnText;
    public String rightBtnText;
    /**
     * When true, the countdown appears on the cancel button; otherwise it appears on the confirm
     * button.
     */
    public boolean countdownOnCancel;
    /**
     * Set by setBottomRadiusBackground before the view exists and applied in initView; 0 means
     * none.
     */
    public int confirmBackgroundRes;
    /**
     * Applied in bindData, after initView has applied confirmBackgroundRes, so when both are
     * nonzero this one ends up on the confirm button.
     */
    public int buttonBackgroundRes;

    public View topLine;

    /**
     * Delegates to newInstanceWithLeftButton.
     */
    public static LowBatteryRemindDialog createWithLeftButton(String title, String content, String leftBtnText, int counter, boolean isCancel) {
        return newInstanceWithLeftButton(title, content, leftBtnText, counter, isCancel);
    }

    public static void applyBottomRadius(LowBatteryRemindDialog dialog) {
        dialog.setBottomRadiusBackground();
    }

    public static LowBatteryRemindDialog createWithBothButtons(String title, String content, String leftBtnText,
                                                               String rightBtnText, int counter, boolean isCancel) {
        return newInstanceWithBothButtons(title, content, leftBtnText, rightBtnText, counter, isCancel);
    }

    /**
     * Called for each timer tick with the current count. With countdownOnCancel set and a right
     * label of "Later", a count of 3 gives "Later (3)", and an empty right label gives blank text.
     * Otherwise a left label of "OK" gives "OK (3)", and an empty left label shows the right label
     * with no count. Declares Exception to fit the Rx callback it is passed as.
     */
    private void updateCountdownText(Integer count) throws Exception {
        if (countdownOnCancel) {
            if (cancelButton != null) {
                cancelButton.setText(TextUtils.isEmpty(rightBtnText) ? "" : rightBtnText + " (" + count + ")");
            }
        } else {
            if (confirmButton != null) {
                confirmButton.setText(TextUtils.isEmpty(leftBtnText) ? rightBtnText : leftBtnText + " (" + count + ")");
            }
        }
    }

    /**
     * Runs when the timer completes: it notifies the listener, then dismisses allowing state loss,
     * so a finish after the host saved its state does not throw.
     */
    private void onCountdownFinished() throws Exception {
        if (countdownListener != null) {
            countdownListener.onFinish();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The left label key is stored even when its value is null, so bindData still shows the
     * confirm button. No right label key is stored, so the cancel button is hidden.
     */
    public static LowBatteryRemindDialog newInstanceWithLeftButton(String title, String content, String leftBtnText, int counter, boolean isCancel) {
        LowBatteryRemindDialog dialog = new LowBatteryRemindDialog();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT_BTN_TEXT, leftBtnText);
        args.putInt(KEY_COUNTER, counter);
        args.putBoolean(KEY_IS_CANCEL, isCancel);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Both label keys are stored, so bindData shows both buttons even when a label is null.
     */
    public static LowBatteryRemindDialog newInstanceWithBothButtons(String title, String content, String leftBtnText,
                                                                    String rightBtnText, int counter, boolean isCancel) {
        LowBatteryRemindDialog dialog = new LowBatteryRemindDialog();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_RIGHT_BTN_TEXT, rightBtnText);
        args.putString(KEY_LEFT_BTN_TEXT, leftBtnText);
        args.putInt(KEY_COUNTER, counter);
        args.putBoolean(KEY_IS_CANCEL, isCancel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDialogConfigurationChanged() {
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除系统dialog自带背景
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen width, truncated; for example, 1080 px gives 972. Height is
        // kept.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    public final void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.btn_cancel);
        statusIcon = view.findViewById(R.id.iv_status);
        topLine = view.findViewById(R.id.top_line);
        statusView = view.findViewById(R.id.tv_status);
        // Nonzero only when setBottomRadiusBackground ran before the view was created.
        if (confirmBackgroundRes != 0) {
            confirmButton.setBackgroundDrawable(confirmButton.getResources().getDrawable(confirmBackgroundRes));
        }
    }

    public final void bindData() {
        String title = getArguments().getString(KEY_TITLE);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        String content = getArguments().getString(KEY_CONTENT);
        // An empty body hides the body view.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else if (TextUtils.equals(content, "抢单成功")) {
            titleView.setVisibility(View.GONE);
            topLine.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusView.setText(content);
            statusView.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.ic_route_order_success);
        } else if (TextUtils.equals(content, "已被别的司机抢单") || TextUtils.equals(content, "师傅你好，乘客已取消订单")) {
            titleView.setVisibility(View.GONE);
            topLine.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusView.setText(content);
            statusView.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.ic_route_order_failed);
        } else {
            contentView.setText(content);
        }

        // Whether a button is shown depends on the key being present, not on its value.
        if (getArguments().containsKey(KEY_LEFT_BTN_TEXT)) {
            leftBtnText = getArguments().getString(KEY_LEFT_BTN_TEXT);
            if (buttonBackgroundRes != 0) {
                confirmButton.setBackgroundResource(buttonBackgroundRes);
            }
            confirmButton.setText(leftBtnText);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        if (getArguments().containsKey(KEY_RIGHT_BTN_TEXT)) {
            rightBtnText = getArguments().getString(KEY_RIGHT_BTN_TEXT);
            cancelButton.setText(rightBtnText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // A counter of 0, or no counter stored, leaves countdownDisposable null. Any other value
        // starts the RxTimerUtil timer, which feeds each emitted value to updateCountdownText and
        // calls onCountdownFinished on completion.
        int counter = getArguments().getInt(KEY_COUNTER, DEFAULT_COUNTER);
        if (counter != DEFAULT_COUNTER) {
            countdownDisposable = RxTimerUtil.intervalObservable(counter)
                    .doOnNext(this::updateCountdownText)
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }
    }

    public final void setBottomRadiusBackground() {

        // Must be called before the view is created, because initView is the only place this field
        // is read.
        confirmBackgroundRes = R.drawable.shape_route_bottom_radius_left_right;
    }

    public void setButtonBackgroundRes(@DrawableRes int buttonBackgroundRes) {
        this.buttonBackgroundRes = buttonBackgroundRes;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Both buttons share this fragment as their click listener, and onClick tells them apart by
     * view id.
     */
    public final void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setCountdownOnCancel(boolean countdownOnCancel) {
        this.countdownOnCancel = countdownOnCancel;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no dialog was created, the fragment stops acting as a dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks judged too quick are still tracked but otherwise ignored.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (confirmListener != null) {
                // Each button notifies its own listener, if one is set, then dismisses; the
                // countdown listener is not called on a click.
                confirmListener.onConfirm();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//覆盖系统自带标题栏
        View view = inflater.inflate(R.layout.dialog_low_battery_remind, container, false);
        // initView must come first: bindListeners and bindData use the views it finds, and it
        // applies confirmBackgroundRes before bindData can replace it.
        initView(view);
        bindListeners();
        bindData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the countdown subscription to RxUtils.dispose when the view is torn down; it is
        // null when no countdown was started.
        RxUtils.dispose(countdownDisposable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup is reapplied on each start.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // All showing, including from Builder.build, goes through the base class's showSafely.
        showSafely(manager,tag);
    }

    /**
     * Collects texts, counter, background, countdown placement and listeners; build creates,
     * configures and shows the dialog through the activity's support fragment manager.
     */
    public static class Builder {

        public FragmentActivity activity;
        public boolean countdownOnCancel;
        public String title;
        public String content;
        public String leftBtnText;
        public int buttonBackgroundRes;
        public String rightBtnText;
        public boolean cancelable;
        /**
         * Stays 0 unless set, which means no countdown.
         */
        public int counter;
        public ConfirmListener confirmListener;
        public CancelListener cancelListener;
        public CountdownListener countdownListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public LowBatteryRemindDialog build() {
            // A null or empty right label selects the single-button form; its cancel button is
            // hidden, so no cancel listener is passed on.
            if (TextUtils.isEmpty(rightBtnText)) {
                LowBatteryRemindDialog alertDialog = LowBatteryRemindDialog.createWithLeftButton(title, content, leftBtnText, counter, cancelable);
                // Sets confirmBackgroundRes before show, so initView can apply the bottom-rounded
                // background.
                LowBatteryRemindDialog.applyBottomRadius(alertDialog);
                alertDialog.setConfirmListener(confirmListener);
                alertDialog.setCountdownListener(countdownListener);
                alertDialog.setButtonBackgroundRes(buttonBackgroundRes);
                alertDialog.setCountdownOnCancel(countdownOnCancel);
                alertDialog.show(activity.getSupportFragmentManager(), TAG);
                return alertDialog;
            } else {
                LowBatteryRemindDialog alertDialog = LowBatteryRemindDialog.createWithBothButtons(title, content, leftBtnText, rightBtnText, counter, cancelable);
                alertDialog.setConfirmListener(confirmListener);
                alertDialog.setCancelListener(cancelListener);
                alertDialog.setCountdownListener(countdownListener);
                alertDialog.setButtonBackgroundRes(buttonBackgroundRes);
                alertDialog.setCountdownOnCancel(countdownOnCancel);
                alertDialog.show(activity.getSupportFragmentManager(), TAG);
                return alertDialog;
            }
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public Builder setButtonBackgroundRes(@DrawableRes int buttonBackgroundRes) {
            this.buttonBackgroundRes = buttonBackgroundRes;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setCountdownListener(CountdownListener countdownListener) {
            this.countdownListener = countdownListener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCountdownOnCancel(boolean countdownOnCancel) {
            this.countdownOnCancel = countdownOnCancel;
            return this;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Called only when the countdown completes, not when a button is clicked.
     */
    public interface CountdownListener {
        void onFinish();
    }
}
