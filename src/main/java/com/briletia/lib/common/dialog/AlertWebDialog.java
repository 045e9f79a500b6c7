/*
 * Shows a centered alert dialog with an optional title, a body text and up to two text buttons,
 * all configured through the fragment's argument bundle. The static factories pack the title,
 * body, button labels, right button text color and cancelability into the arguments. onCreateView
 * then inflates the layout, looks up the views, attaches click handling and copies the arguments
 * into the views, while onStart sizes and positions the window. Builder gathers the same values
 * plus body gravity and the two listeners, then creates the dialog and shows it at once. A button
 * click passes that button's label to its listener and then dismisses.
 */
package com.briletia.lib.common.dialog;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

public class AlertWebDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "AlertWebDialog";
    /**
     * Filled by initView from the inflated layout and null until onCreateView runs, so
     * bindListeners and bindData must come after initView.
     */
    public TextView tvTitle, tvContent, tvCancel, tvAccomplish;
    public RelativeLayout rlOperator;
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
    public static final String KEY_RIGHT_BTN_TEXT_COLOR = "rightBtnTextColor";
    public static final String KEY_IS_CANCEL = "isCancel";
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;
    /**
     * Applied to the body text only when a body string is given. Like the two listeners, it is
     * held in a field rather than in the argument bundle.
     */
    public int gravity = Gravity.CENTER_HORIZONTAL;

    /**
     * Delegates unchanged to createWithArguments.
     */
    public static AlertWebDialog create(String title, String content, String leftBtnText,
                                        String rightBtnText, int rightBtnTextColorId, boolean isCancel) {
        return createWithArguments(title, content, leftBtnText, rightBtnText, rightBtnTextColorId, isCancel);
    }

    /**
     * A null label later hides its button. The value stored under KEY_RIGHT_BTN_TEXT_COLOR is
     * passed straight to setTextColor, so it is used as a color value, and 0 means keep the
     * layout's color.
     */
    public static AlertWebDialog createWithArguments(String title, String content, String leftBtnText,
                                                     String rightBtnText, int rightBtnTextColorId, boolean isCancel) {
        AlertWebDialog alertWebDialog = new AlertWebDialog();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT_BTN_TEXT, leftBtnText);
        args.putString(KEY_RIGHT_BTN_TEXT, rightBtnText);
        args.putInt(KEY_RIGHT_BTN_TEXT_COLOR, rightBtnTextColorId);
        args.putBoolean(KEY_IS_CANCEL, isCancel);
        alertWebDialog.setArguments(args);

        return alertWebDialog;
    }

    @Override
    public void onDialogConfigurationChanged() {
        // Called from onStart, after the dialog and its window exist. Cancelability is read back
        // from the arguments the factory stored.
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除系统dialog自带背景
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 80% of the screen width in pixels, truncated; for example, 1080 px gives 864.
        // Height keeps whatever the window attributes already hold.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void bindData() {
        // Any exception while setting the title is swallowed, so the rest of the binding still
        // runs.
        try {
            String title = getArguments().getString(KEY_TITLE);

            // A null or empty title hides the title view entirely.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
        } catch (Exception e) {
        }

        String content = getArguments().getString(KEY_CONTENT);

        // With no body string the view keeps the text from the layout, and the gravity field is
        // not applied.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(tvContent.getText().toString());
        } else {
            tvContent.setGravity(gravity);//默认水平居中
            tvContent.setText(content);
        }

        // Only null hides a button; an empty string still shows the button with no label.
        if (getArguments().getString(KEY_LEFT_BTN_TEXT) == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(getArguments().getString(KEY_LEFT_BTN_TEXT));
        }

        if (getArguments().getString(KEY_RIGHT_BTN_TEXT) == null) {
            tvAccomplish.setVisibility(View.GONE);
        } else {
            tvAccomplish.setText(getArguments().getString(KEY_RIGHT_BTN_TEXT));
        }

        // 0 means no override, so a color value of exactly 0 cannot be set through this path.
        if (getArguments().getInt(KEY_RIGHT_BTN_TEXT_COLOR) != 0) {
            tvAccomplish.setTextColor(getArguments().getInt(KEY_RIGHT_BTN_TEXT_COLOR));
        }

        // When only one button is left, its edge-alignment rule is removed (addRule with 0) and it
        // is centered with zero margins. For example, a null left label with a given right label
        // centers the right button. When neither button remains, the whole button row is hidden.
        if (tvCancel.getVisibility() == View.GONE && tvAccomplish.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams recommendParams = (RelativeLayout.LayoutParams) tvAccomplish.getLayoutParams();
            recommendParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            recommendParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            recommendParams.setMargins(0, 0, 0, 0);
            tvAccomplish.setLayoutParams(recommendParams);
        } else if (tvCancel.getVisibility() == View.VISIBLE && tvAccomplish.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) tvCancel.getLayoutParams();
            cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            cancelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cancelParams.setMargins(0, 0, 0, 0);
            tvCancel.setLayoutParams(cancelParams);
        } else if (tvCancel.getVisibility() == View.GONE && tvAccomplish.getVisibility() == View.GONE) {
            rlOperator.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Both buttons share this fragment as their click listener, and onClick tells them apart by
     * view id.
     */
    public final void bindListeners() {
        tvCancel.setOnClickListener(this);
        tvAccomplish.setOnClickListener(this);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public final void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvAccomplish = view.findViewById(R.id.tv_accomplish);
        rlOperator = view.findViewById(R.id.rl_operator);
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
        // A click judged too quick after the previous one is still reported to analytics but
        // otherwise does nothing.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();

        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                // The listener runs before the dismiss and receives the label as currently shown.
                cancelListener.onCancel(tvCancel.getText().toString());
            }
            if (getDialog() != null) {
                dismiss();
            }
        } else if (id == R.id.tv_accomplish) {
            if (confirmListener != null) {
                confirmListener.onConfirm(tvAccomplish.getText().toString());
            }
            if (getDialog() != null) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does after this view
        // is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//覆盖系统自带标题栏
        View view = inflater.inflate(R.layout.dialog_web_alert, container, false);
        // Order matters: the views must be found before listeners and data are bound to them.
        initView(view);
        bindListeners();
        bindData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing runs on every start, so it is reapplied whenever the dialog starts again.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // All showing, including from Builder.build, goes through the base class's showSafely.
        showSafely(manager,tag);
    }

    /**
     * Collects values and listeners; build then creates, configures and shows the dialog in one
     * call through the activity's support fragment manager.
     */
    public static class Builder {

        public FragmentActivity activity;
        public String title;
        public String content;
        public String leftBtnText;
        public String rightBtnText;
        /**
         * 0 leaves the right button's color as set in the layout.
         */
        public int rightBtnTextColor = 0;
        public boolean cancelable;
        public ConfirmListener confirmListener;
        public CancelListener cancelListener;
        public int gravity = Gravity.CENTER_HORIZONTAL;


        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Gravity and listeners are set before show is called, and the returned dialog has already
         * been handed to the fragment manager.
         */
        public AlertWebDialog build() {
            AlertWebDialog alertDialog = AlertWebDialog.create(title, content, leftBtnText,
                    rightBtnText, rightBtnTextColor, cancelable);
            alertDialog.setGravity(gravity);
            alertDialog.setCancelListener(cancelListener);
            alertDialog.setConfirmListener(confirmListener);
            alertDialog.show(activity.getSupportFragmentManager(), TAG);
            return alertDialog;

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

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setRightBtnTextColor(int rightBtnTextColor) {
            this.rightBtnTextColor = rightBtnTextColor;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }


    }

    /**
     * Receives the confirm button's label text at click time; CancelListener below does the same
     * for the cancel button.
     */
    public interface ConfirmListener {
        void onConfirm(String text);
    }

    public interface CancelListener {
        void onCancel(String text);
    }

}
