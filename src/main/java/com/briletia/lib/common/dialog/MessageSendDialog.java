/*
 * Shows a centered message dialog with an optional title, optional content and up to two text
 * buttons. Texts and the cancelable flag go into the fragment arguments, while the divider,
 * right-button background, dismiss-on-click setting and the two listeners are fields that the
 * Builder sets before showing. onCreateView finds the views, wires clicks and runs bindData, which
 * hides whatever has no text. Each onStart applies cancelability, center gravity, a transparent
 * background and a width of 80% of the display. Clicking a button passes its text to the matching
 * listener and dismisses unless dismissOnClick is false.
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
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

public class MessageSendDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "MessageSendDialog";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_LEFT_BTN_TEXT = "leftBtnText";
    public static final String KEY_RIGHT_BTN_TEXT = "rightBtnText";
    public static final String KEY_IS_CANCEL = "isCancel";

    public String leftText;
    public String rightText;
    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public View dividerView;
    /**
     * Listeners live only in fields and are not restored when the framework recreates the
     * fragment.
     */
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    /**
     * noDivider and buttonBackgroundRes are read only in bindData, so changing them after the view
     * exists has no visible effect until it is recreated.
     */
    public boolean noDivider;
    /**
     * Zero means the right button keeps the background from the layout.
     */
    public int buttonBackgroundRes;
    /**
     * Read at click time, so it can be changed while the dialog is showing.
     */
    public boolean dismissOnClick = true;


    public static MessageSendDialog newInstance(String title, String content, String leftText,
            String rightText, boolean cancelable) {
        return MessageSendDialog.buildInstance(title, content, leftText, rightText, cancelable);
    }

    @NonNull
    public static MessageSendDialog buildInstance(String title, String content,
            String leftText, String rightText,
            boolean cancelable) {
        MessageSendDialog messageSendDialog = new MessageSendDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT_BTN_TEXT, leftText);
        args.putString(KEY_RIGHT_BTN_TEXT, rightText);
        args.putBoolean(KEY_IS_CANCEL, cancelable);

        messageSendDialog.setArguments(args);
        return messageSendDialog;
    }

    @Override
    public void onDialogConfigurationChanged() {
        // Applies the flag stored by buildInstance on every start; with false, back presses and
        // outside taps do not cancel the dialog.
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 80% of the display width truncated to int, e.g. 1080 px gives 864; the height
        // keeps the window's current value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8),
                getDialog().getWindow().getAttributes().height);
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Requires initView to have run and the arguments from buildInstance; a null or empty string
     * counts as absent for every text.
     */
    public final void bindData() {
        leftText = getArguments().getString(KEY_LEFT_BTN_TEXT);
        rightText = getArguments().getString(KEY_RIGHT_BTN_TEXT);
        String title = getArguments().getString(KEY_TITLE);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        String content = getArguments().getString(KEY_CONTENT);
        // Without content the title may wrap over several lines; with content it is forced onto
        // one line.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
            titleView.setSingleLine(false);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
            titleView.setSingleLine(true);
        }

        // A button with text keeps the visibility from the layout, since only the empty case
        // changes it.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftText);
        }

        if (TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
        }

        if (buttonBackgroundRes != 0) {
            rightButton.setBackgroundResource(buttonBackgroundRes);
        }

        // The divider shows only between two visible buttons, e.g. leftText null and rightText
        // "OK" leaves one button and hides the divider.
        if (leftButton.getVisibility() == View.GONE
                || rightButton.getVisibility() == View.GONE || noDivider) {
            dividerView.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public final void bindClickListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setNoDivider(boolean noDivider) {
        this.noDivider = noDivider;
    }

    public void setButtonBackgroundRes(@DrawableRes int buttonBackgroundRes) {
        this.buttonBackgroundRes = buttonBackgroundRes;
    }

    public final void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_msg);
        leftButton = view.findViewById(R.id.tv_cancel);
        rightButton = view.findViewById(R.id.tv_confirm);
        dividerView = view.findViewById(R.id.v_mid_split_line);

    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() == null) {
            setShowsDialog(false);
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Fast repeat clicks are reported to tracking but otherwise ignored.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (null != cancelListener) {
                // Passes the label bindData put on the button, which came from the arguments.
                cancelListener.onCancel(leftButton.getText().toString());
            }
            // With dismissOnClick false the dialog stays open after the listener returns.
            if (dismissOnClick) {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.tv_confirm) {
            if (null != confirmListener) {
                confirmListener.onConfirm(rightButton.getText().toString());
            }
            if (dismissOnClick) {
                dismissAllowingStateLoss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //无title
        View view = inflater.inflate(R.layout.dialog_message_send, container, false);
        initView(view);
        // initView runs first since bindClickListeners and bindData both dereference the views it
        // finds.
        bindClickListeners();
        bindData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so cancelability and sizing are reapplied whenever the dialog
        // returns to the foreground.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        showSafely(fragmentManager, tag);
    }

    public interface OnConfirmListener {

        void onConfirm(String text);
    }

    public interface OnCancelListener {

        void onCancel(String text);
    }

    public static class Builder {

        public FragmentActivity activity;
        public String title;
        public String content;
        public String leftText;
        public String rightText;
        /**
         * Defaults to false, so a dialog from this Builder is not cancelable unless
         * setCancelable(true) is called.
         */
        public boolean cancelable;
        public OnCancelListener cancelListener;
        public OnConfirmListener confirmListener;
        public boolean noDivider;
        public int buttonBackgroundRes;
        /**
         * Defaults to true, matching the dialog's own default.
         */
        public boolean dismissOnClick = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Texts and cancelable go into the arguments through newInstance; the remaining settings
         * are copied onto the fragment before show, so they are in place before its view is
         * created.
         */
        public MessageSendDialog show() {
            MessageSendDialog messageSendDialog = MessageSendDialog
                    .newInstance(title, content, leftText, rightText, cancelable);
            messageSendDialog.setCancelListener(cancelListener);
            messageSendDialog.setConfirmListener(confirmListener);
            messageSendDialog.setButtonBackgroundRes(buttonBackgroundRes);
            messageSendDialog.setNoDivider(noDivider);
            messageSendDialog.setDismissOnClick(dismissOnClick);

            messageSendDialog.show(activity.getSupportFragmentManager(), TAG);

            return messageSendDialog;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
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

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setNoDivider(boolean noDivider) {
            this.noDivider = noDivider;
            return this;
        }

        public Builder setButtonBackgroundRes(@DrawableRes int buttonBackgroundRes) {
            this.buttonBackgroundRes = buttonBackgroundRes;
            return this;
        }

    }


}
