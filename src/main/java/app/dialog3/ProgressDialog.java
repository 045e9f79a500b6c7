/*
 * Shows a dialog with a title, message, up to two buttons and a progress readout, all driven by
 * values stored in the fragment arguments. create packs the inputs into the Bundle, and
 * onCreateView binds the views, wires clicks and calls updateContent, which reads that Bundle back
 * and hides whatever is empty. Progress values are doubles scaled by 100 into whole numbers for
 * the bar and the HorizontalProgress widget. ProgressDialogBuilder collects the same inputs plus
 * gravity and listeners and shows the dialog under TAG.
 */
package app.dialog3;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.widget.dialog.HorizontalProgress;
import com.briletia.base.BaseDialogFragment;

import java.math.BigDecimal;

/**
 * 带进度条的通用对话框
 */
public class ProgressDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Also used as the fragment tag in show().
     */
    public static final String TAG = "CommonProgressDialog";
    //标题key
    public static final String KEY_TITLE = "title";
    //提示信息key
    public static final String KEY_CONTENT = "content";
    //左边按钮text
    public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    //右边按钮text
    public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";

    /**
     * Read back as doubles; both default to 0 when missing.
     */
    public static final String KEY_CURRENT_VALUE = "current_value";

    public static final String KEY_MAX_VALUE = "max_value";

    /**
     * Read with getBoolean, so a missing value makes the dialog not cancelable.
     */
    public static final String KEY_CANCELABLE = "isCancel";

    /**
     * When true and there is content, the message is drawn bold in the color_000000 resource
     * color.
     */
    public static final String KEY_BOLD = "isBold";

    /**
     * Assigned by initView from the inflated layout; they stay null until onCreateView runs, so
     * updateContent and setClickListeners must not be called earlier.
     */
    public TextView titleView, contentView, leftButton, rightButton, maxNumView;
    public HorizontalProgress horizontalProgress;
    public ProgressBar progressBar;
    public View dividerLine;
    public LinearLayout buttonLayout;

    /**
     * Applied to the message view only when there is content, and read once in updateContent, so
     * changing it after the view exists has no effect until updateContent runs again.
     */
    public int gravity = Gravity.CENTER_HORIZONTAL;

    public ProgressLeftListener leftListener;
    public ProgressRightListener rightListener;

    public static ProgressDialog newInstance(String title, String content, boolean isBlod, String leftBtnText, String rightBtnText, double currentValue, double maxValue, boolean isCancelable) {
        return create(title, content, isBlod, leftBtnText, rightBtnText, currentValue, maxValue, isCancelable);
    }

    /**
     * Strings may be null: a null button text hides that button in updateContent. Nothing is
     * checked here, so a current value above max reaches the widgets as given.
     */
    public static ProgressDialog create(String title, String content, boolean isBlod, String leftBtnText, String rightBtnText, double currentValue, double maxValue, boolean isCancelable) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT_BTN_TEXT, leftBtnText);
        args.putString(KEY_RIGHT_BTN_TEXT, rightBtnText);
        args.putDouble(KEY_CURRENT_VALUE, currentValue);
        args.putDouble(KEY_MAX_VALUE, maxValue);
        args.putBoolean(KEY_CANCELABLE, isCancelable);
        args.putBoolean(KEY_BOLD, isBlod);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDialogConfigurationChanged() {
        // Reapplied on every onStart from the arguments rather than kept in a field.
        getDialog().setCancelable(getArguments().getBoolean(KEY_CANCELABLE));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window width becomes 80% of the display width, truncated to an int; a 1080 px display
        // gives 864 px, with the current height kept.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度为屏幕宽度的80%
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8),
                getDialog().getWindow().getAttributes().height);
    }

    /**
     * 设置内容显示位置
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    public final void updateContent() {
        // Only the title step is wrapped, so an exception there is printed and the rest of the
        // content still fills in.
        try {
            String title = getArguments().getString(KEY_TITLE);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = getArguments().getString(KEY_CONTENT);
        // A null or empty message hides the view; gravity and bold styling are applied only when
        // text is shown.
        if (TextUtils.isEmpty(content)) {
            contentView.setText(contentView.getText().toString());
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setGravity(gravity);
            contentView.setText(content);
            if (getArguments().getBoolean(KEY_BOLD, false)) {
                contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contentView.setTextColor(getResources().getColor(R.color.color_000000));
            }
        }
        // Unlike the title and message, a button is hidden only for null text; an empty string
        // still shows an empty button.
        if (getArguments().getString(KEY_LEFT_BTN_TEXT) == null) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(getArguments().getString(KEY_LEFT_BTN_TEXT));
        }

        if (getArguments().getString(KEY_RIGHT_BTN_TEXT) == null) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(getArguments().getString(KEY_RIGHT_BTN_TEXT));
        }

        double max = getArguments().getDouble(KEY_MAX_VALUE, 0);
        double current = getArguments().getDouble(KEY_CURRENT_VALUE, 0);

        // Values are scaled by 100 and truncated by intValue, so two decimal places survive: a max
        // of 3.5 becomes 350, a current of 1.25 becomes 125, and 1.234 becomes 123.
        BigDecimal bigMax = new BigDecimal(max);
        BigDecimal bigCurrent = new BigDecimal(current);

        BigDecimal bigMaxProgress = bigMax.multiply(new BigDecimal(100));
        BigDecimal bigCurrentProgress = bigCurrent.multiply(new BigDecimal(100));


        int maxProgress = bigMaxProgress.intValue();
        int currentProgress = bigCurrentProgress.intValue();

        // The widget gets the raw current double as well as the scaled progress and max.
        horizontalProgress.setCurrentValue(getArguments().getDouble(KEY_CURRENT_VALUE, 0));
        horizontalProgress.setProgress(currentProgress);
        horizontalProgress.setMax(maxProgress);


        // String concatenation prints the raw double, so 10 shows as 10.0 and 3.5 as 3.5.
        maxNumView.setText(max + "");
        // Max is set before progress because ProgressBar clamps progress to its max at the time;
        // set the other way round, a progress of 350 would be cut to whatever max the bar already
        // had.
        progressBar.setMax(maxProgress);
        progressBar.setProgress(currentProgress);


        // With exactly one button left visible the divider is hidden; with both hidden the whole
        // button row goes; with both visible nothing changes.
        if (leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.VISIBLE) {
            dividerLine.setVisibility(View.GONE);
        } else if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.GONE) {
            dividerLine.setVisibility(View.GONE);
        } else if (leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.GONE) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    public void setLeftListener(ProgressLeftListener leftButtonListener) {
        this.leftListener = leftButtonListener;
    }


    /**
     * Both buttons share this fragment's onClick, which tells them apart by view id.
     */
    public final void setClickListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setRightListener(ProgressRightListener rightButtonListener) {
        this.rightListener = rightButtonListener;
    }


    /**
     * Must run first in onCreateView: the other view methods dereference the fields assigned here.
     */
    public final void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        leftButton = (TextView) view.findViewById(R.id.tv_cancel);
        horizontalProgress = (HorizontalProgress) view.findViewById(R.id.tv_current_num);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        maxNumView = (TextView) view.findViewById(R.id.tv_max_num);
        rightButton = (TextView) view.findViewById(R.id.tv_accomplish);
        buttonLayout = (LinearLayout) view.findViewById(R.id.rl_operator);
        dividerLine = view.findViewById(R.id.line);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before inflation, since a window feature must be requested
        // before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        // Order matters: views are bound, then clicks wired, then content filled from the
        // arguments.
        initView(view);
        setClickListeners();
        updateContent();
        return view;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A rapid repeat tap is still recorded for analytics but fires no listener and does not
        // dismiss.
        if(AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();
        // The left button has id tv_cancel and the right tv_accomplish; each listener gets the
        // button's current text, then the dialog is dismissed only if a Dialog exists.
        if (i == R.id.tv_cancel) {
            if (null != leftListener) {
                leftListener.onLeftClick(leftButton.getText().toString());
            }

            if (null != getDialog()) {
                dismiss();
            }

        } else if (i == R.id.tv_accomplish) {
            if (null != rightListener) {
                rightListener.onRightClick(rightButton.getText().toString());
            }
            if (null != getDialog()) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so window settings are applied every time the fragment starts.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        showSafely(fragmentManager, tag);
    }


    /**
     * Field defaults are null texts, zero values, false flags and CENTER_HORIZONTAL gravity, so a
     * builder given only setTitle yields a title, no button row and a progress of 0 out of 0.
     */
    public static class ProgressDialogBuilder {
        public FragmentActivity activity;
        public String title;
        public String content;
        public String leftText;
        public String rightText;
        public double currentValue;
        public double maxValue;
        public boolean cancelable;
        public boolean bold;
        public int gravity = Gravity.CENTER_HORIZONTAL;

        public ProgressLeftListener leftListener;
        public ProgressRightListener rightListener;

        public ProgressDialogBuilder(@NonNull FragmentActivity activity) {
            this.activity = activity;
        }


        public ProgressDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public ProgressDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public ProgressDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ProgressDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ProgressDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ProgressDialogBuilder setBold(boolean isBold) {
            this.bold = isBold;
            return this;
        }

        /**
         * 设置内容显示位置
         */
        public ProgressDialogBuilder setGravity(int eGravity) {
            this.gravity = eGravity;
            return this;
        }

        public ProgressDialogBuilder setCurrentValue(double currentValue) {
            this.currentValue = currentValue;
            return this;
        }

        public ProgressDialogBuilder setLeftListener(ProgressLeftListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public ProgressDialogBuilder setMaxValue(double maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public ProgressDialogBuilder setRightListener(ProgressRightListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Gravity and listeners are set on the fragment right after creation and before it is
         * shown, so they are in place when onCreateView and onClick read them; they live in
         * fields, not in the arguments Bundle, so a recreated fragment does not get them back.
         */
        public ProgressDialog show() {
            ProgressDialog progressDialog = ProgressDialog.newInstance(title, content, bold, leftText, rightText, currentValue, maxValue, cancelable);
            progressDialog.setGravity(this.gravity);
            progressDialog.setLeftListener(leftListener);
            progressDialog.setRightListener(rightListener);
            progressDialog.show(activity.getSupportFragmentManager(), TAG);
            return progressDialog;
        }
    }


    public interface ProgressRightListener {
        void onRightClick(String rightText);
    }


    public interface ProgressLeftListener {
        void onLeftClick(String leftText);
    }


}
