/*
 * Shows a full-width dialog at the bottom of the screen with a cancel button and one choice
 * button. The choice text and the two background resources pass through static fields written by
 * newInstance, so every instance shares them and the latest newInstance call wins. initView
 * applies them when the view is created, and each onStart sets the window animation, bottom
 * gravity and full-width, wrap-content size, clearing the dim flag and restoring it 50 ms later.
 * Any click not filtered as a fast repeat dismisses the dialog; only the choice button also calls
 * the listener.
 */
package com.briletia.lib.common.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

public class TwoChoiceBottomDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "TwoChoiceBottomDialog";

    /**
     * Static and not saved in arguments, so a recreated dialog shows whatever values the most
     * recent newInstance stored.
     */
    public static String choiceText;
    public static int backgroundRes;
    public static int buttonBackgroundRes;

    public TextView cancelView;
    public TextView choiceView;

    /**
     * A plain field that is not restored on recreation, so a recreated dialog's choice button only
     * dismisses.
     */
    public OnChoiceListener choiceListener;

    public interface OnChoiceListener {

        void onChoice();
    }


    public static TwoChoiceBottomDialog newInstance(String choiceText, int backgroundRes,
            int buttonBackgroundRes) {
        TwoChoiceBottomDialog.choiceText = choiceText;
        TwoChoiceBottomDialog.backgroundRes = backgroundRes;
        TwoChoiceBottomDialog.buttonBackgroundRes = buttonBackgroundRes;
        return new TwoChoiceBottomDialog();
    }

    @Override
    public void onDialogConfigurationChanged() {
        //		将属性设置给窗体
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim; //设置对话框动画
        getDialog().getWindow().setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕宽、高用

        getDialog().getWindow().setLayout(dm.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);  //dialog的宽、高
        // Dim is cleared now and set again 50 ms later through cancelView's handler, so cancelView
        // must already exist, which holds because onStart follows onCreateView.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        cancelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may be dismissed within the 50 ms delay, in which case nothing is
                // restored.
                if (getDialog() == null) {
                    return;
                }
                getDialog().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }, 50);

    }


    public void setChoiceListener(OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }


    /**
     * Sets the window background first, so like onCreateView it relies on getDialog() being
     * non-null.
     */
    public final void initView(View view) {
        getDialog().getWindow().setBackgroundDrawableResource(backgroundRes);//布局颜色
        cancelView = view.findViewById(R.id.tv_cancel);
        choiceView = view.findViewById(R.id.tv_choice);

        choiceView.setText(choiceText);

        // Both buttons share one background resource.
        cancelView.setBackgroundResource(buttonBackgroundRes);
        choiceView.setBackgroundResource(buttonBackgroundRes);

        cancelView.setOnClickListener(this);
        choiceView.setOnClickListener(this);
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
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        // Cancel has no action of its own; it, the choice button and any other id all reach the
        // dismiss below.
        if (id == R.id.tv_cancel) {

        } else if (id == R.id.tv_choice) {
            if (null != choiceListener) {
                choiceListener.onChoice();
            }
        }
        // Dismissal comes after the listener, so the listener runs while the dialog is still
        // shown.
        if (getDialog() != null) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        View view = inflater.inflate(R.layout.two_choice_dialog_bottom, container, false);
        initView(view);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on each start, including the delayed dim restoration.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        showSafely(fragmentManager, tag);
    }

    public static class Builder {

        public FragmentActivity activity;
        public OnChoiceListener choiceListener;
        public String choiceText;
        public int backgroundRes;
        public int buttonBackgroundRes;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }


        public Builder setChoiceListener(OnChoiceListener choiceListener) {
            this.choiceListener = choiceListener;
            return this;
        }

        /**
         * newInstance writes the Builder's values into the static fields before the fragment is
         * created; the dialog is registered under the tag "CommonDialog" rather than TAG.
         */
        public TwoChoiceBottomDialog show() {
            TwoChoiceBottomDialog twoChoiceDialogBottom =
                    TwoChoiceBottomDialog
                            .newInstance(choiceText, backgroundRes, buttonBackgroundRes);

            twoChoiceDialogBottom
                    .setChoiceListener(choiceListener);

            twoChoiceDialogBottom
                    .show(activity.getSupportFragmentManager(), "CommonDialog");

            return twoChoiceDialogBottom;
        }


        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setButtonBackgroundRes(int buttonBackgroundRes) {
            this.buttonBackgroundRes = buttonBackgroundRes;
            return this;
        }

        public Builder setChoiceText(String choiceText) {
            this.choiceText = choiceText;
            return this;
        }
    }


}
