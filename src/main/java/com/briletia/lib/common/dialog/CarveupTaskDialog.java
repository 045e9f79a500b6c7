/*
 * Shows a centered dialog with an amount, a rotating light image and a pulsing receive button. The
 * amount travels in the fragment arguments built by buildInstance, while the receive and close
 * listeners are plain fields set through the Builder or setters. onCreateView inflates the layout,
 * finds the views, starts both animations, wires clicks and writes the amount; each onStart then
 * sizes and centers the window. A click on either button calls its listener, if any, and dismisses
 * the dialog.
 */
package com.briletia.lib.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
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

public class CarveupTaskDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "CarveupTaskDialog";
    public static final String KEY_MONEY = "money";


    public ImageView lightView;
    public ImageView closeButton;
    public ImageView receiveButton;
    public TextView moneyView;

    /**
     * Not kept in the arguments, so a dialog recreated by the framework has no listeners and its
     * buttons only dismiss it.
     */
    public OnReceiveListener receiveListener;
    public OnCloseListener closeListener;


    public static CarveupTaskDialog newInstance(String money) {
        return CarveupTaskDialog.buildInstance(money);
    }

    @NonNull
    public static CarveupTaskDialog buildInstance(String money) {
        CarveupTaskDialog bottomDialog = new CarveupTaskDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MONEY, money);
        bottomDialog.setArguments(args);

        return bottomDialog;
    }

    /**
     * Needs a created dialog and an attached activity, which is why it runs from onStart.
     */
    @Override
    public void onDialogConfigurationChanged() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.7f);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the display width truncated to int, e.g. 1080 px gives 972; the height
        // keeps the window's current value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9),
                getDialog().getWindow().getAttributes().height);
    }


    public final void bindMoney() {
        // Requires arguments from buildInstance; without them getArguments() is null and this
        // throws.
        String money = getArguments().getString(KEY_MONEY);
        moneyView.setText(money);
    }


    public void setReceiveListener(OnReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public final void bindClickListeners() {
        receiveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }


    public final void initView(View view) {
        lightView = view.findViewById(R.id.iv_carveup_task_light);
        closeButton = view.findViewById(R.id.iv_carveup_close);
        receiveButton = view.findViewById(R.id.iv_carveup_receive);
        moneyView = view.findViewById(R.id.iv_carveup_money);

        // One LinearInterpolator is shared by both animations, so the light rotates and the
        // receive button scales at a constant rate.
        Animation operatingAnimLight = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_carveup_refresh_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnimLight.setInterpolator(lin);
        lightView.startAnimation(operatingAnimLight);

        Animation operatingAnimReceive = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_carveup_refresh_scale);
        operatingAnimReceive.setInterpolator(lin);
        receiveButton.startAnimation(operatingAnimReceive);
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

        // A click too soon after the previous one is still reported to tracking but otherwise
        // ignored.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_carveup_receive) {
            // The listener runs before dismissal, while the fragment is still attached.
            if (null != receiveListener) {
                receiveListener.onReceive();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_carveup_close) {
            if (null != closeListener) {
                closeListener.onClose();
            }
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, so this comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //无title
        View view = inflater.inflate(R.layout.dialog_carveup_task, container, false);
        // initView must run first because bindClickListeners and bindMoney use the views it finds.
        initView(view);
        bindClickListeners();
        bindMoney();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so size, gravity and dim are reapplied whenever the dialog returns
        // to the foreground.
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        showSafely(fragmentManager, tag);
    }

    public interface OnReceiveListener {

        void onReceive();
    }

    public interface OnCloseListener {

        void onClose();
    }


    public static class Builder {

        public FragmentActivity activity;
        public String money;

        public OnReceiveListener receiveListener;
        public OnCloseListener closeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Goes through newInstance so the amount lands in the arguments, attaches both listeners,
         * then shows under TAG with the activity's support fragment manager.
         */
        public CarveupTaskDialog show() {
            CarveupTaskDialog carveupTaskDialog = CarveupTaskDialog
                    .newInstance(money);

            carveupTaskDialog.setReceiveListener(receiveListener);
            carveupTaskDialog.setCloseListener(closeListener);

            carveupTaskDialog.show(activity.getSupportFragmentManager(), TAG);
            return carveupTaskDialog;
        }


        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        public Builder setReceiveListener(OnReceiveListener receiveListener) {
            this.receiveListener = receiveListener;
            return this;
        }

        public Builder setCloseListener(OnCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }


    }

}
