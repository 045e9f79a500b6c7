/*
 * Lets the driver pick the vehicle's energy type (gasoline, electric or hybrid) from a radio group
 * and saves it to the app-wide car settings. initView reads the stored type, checks the matching
 * button and only then wires the listeners. Each radio change updates only the carType field; the
 * value reaches settings when the confirm button is clicked, after which the dialog dismisses. The
 * close button dismisses without saving, and any dismissal is passed on to an optional dismiss
 * listener.
 */
package com.briletia.car.driver.order.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.BaseApplication;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingDialogFragment;
import com.briletia.lib.data.entity.OrderDetailEntity;

import org.jetbrains.annotations.NotNull;

import order.binding.CarTypeDialogBinding;

public class CarTypeDialogFragment extends BaseBindingDialogFragment<CarTypeDialogBinding> {

    /**
     * 车辆类型。类型说明：
     * <ul>
     *     <li>0：普通汽油车</li>
     *     <li>1：普通纯电车</li>
     *     <li>2：普通混动车</li>
     * </ul>
     */
    public int carType;
    /**
     * Numeric codes shared by carType and the car settings store; no branch in initView tests
     * CAR_TYPE_UNKNOWN, so a stored -1 falls through to the gasoline button.
     */
    public static final int CAR_TYPE_GASOLINE = 0;
    public static final int CAR_TYPE_ELECTRIC = 1;
    public static final int CAR_TYPE_HYBRID = 2;
    public static final int CAR_TYPE_UNKNOWN = -1;

    public RadioGroup carTypeGroup;
    public TextView confirmButton;
    public ImageView closeButton;

    /**
     * Optional callback notified from onDismiss; null means nobody is told.
     */
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public int getLayoutResId() {
        return R.layout.dailog_current_car_type_layout;
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialogInterface) {
        // The superclass handling runs first, then the external listener gets the same
        // DialogInterface.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        closeButton = rootView.findViewById(R.id.rl_close_dialog);
        carTypeGroup = rootView.findViewById(R.id.rg_car_type_radiogroup);
        confirmButton = rootView.findViewById(R.id.tv_car_type_confirm);
        int radioButtonId;
        // Stored value 1 maps to the electric button, 2 to hybrid, and every other value,
        // including -1, to gasoline.
        carType = BaseApplication.getBaseApp().getAppComponent().getCarSettings().getCarType();
        if (carType == CAR_TYPE_ELECTRIC) {
            radioButtonId = R.id.rb_car_type_electric;
        } else if (carType == CAR_TYPE_HYBRID) {
            radioButtonId = R.id.rb_car_type_hybrid;
        } else {
            radioButtonId = R.id.rb_car_type_gasoline;
        }

        // Checked before initListener registers the change listener, so this first selection does
        // not go through onCheckedChanged; carType already holds the stored value at this point.
        carTypeGroup.check(radioButtonId);

        initListener();
    }

    public final void initListener() {
        closeButton.setOnClickListener(CarTypeDialogFragment.this::onCloseClick);

        confirmButton.setOnClickListener(CarTypeDialogFragment.this::onClick);

        carTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to a code; any other id, such as -1 after a cleared
                // group, becomes gasoline. Nothing is saved here, only the field changes.
                if (checkedId == R.id.rb_car_type_hybrid) {
                    carType = CAR_TYPE_HYBRID;
                } else if (checkedId == R.id.rb_car_type_electric) {
                    carType = CAR_TYPE_ELECTRIC;
                } else {
                    carType = CAR_TYPE_GASOLINE;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    @Override
    public CarTypeDialogBinding createBinding(@NonNull View view) {
        return CarTypeDialogBinding.bind(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // When isFastClick flags a repeated tap, only the analytics click is recorded and the
        // dialog stays open.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Puts the order into the fragment arguments as a Parcelable under the key "orderBean".
     */
    public static CarTypeDialogFragment newInstance(OrderDetailEntity orderDetailEntity) {
        CarTypeDialogFragment fragment = new CarTypeDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderBean", orderDetailEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v.getId() == R.id.tv_car_type_confirm) {
            // Writes the current selection back to settings; only a confirm click does this, so
            // closing keeps the old stored type.
            BaseApplication.getBaseApp().getAppComponent().getCarSettings().setCarType(carType);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
