/*
 * Shows a dialog with three tappable rows, for closing, calling and messaging, and forwards the
 * call and message taps to one ContactListener set by the host. initView looks up the rows in
 * rootView and then wires the click handlers, so the row fields stay null until the base class has
 * run initView. Each handler first drops rapid repeat taps via AppExtKt.isFastClick, and reports
 * the click to SensorsDataAutoTrackHelper on every path, including the dropped one.
 */
package com.briletia.car.driver.order.route.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingDialogFragment;

import order.binding.DailogRouteContactLayoutBinding;

public class ContactDriverDialogFragment extends BaseBindingDialogFragment<DailogRouteContactLayoutBinding> {
    public RelativeLayout closeLayout;
    public RelativeLayout callLayout;
    public RelativeLayout imLayout;
    public ContactListener listener;

    /**
     * Attaches an empty Bundle, so the fragment carries no input but getArguments() returns
     * non-null.
     */
    public static ContactDriverDialogFragment newInstance() {
        ContactDriverDialogFragment fragment = new ContactDriverDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dailog_route_contact_layout;
    }

    public final void initData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        // The close row has its own handler, while the call and message rows share onClick, which
        // tells them apart by view id.
        closeLayout.setOnClickListener(v -> onCloseClick(v));
        callLayout.setOnClickListener(v -> onClick(v));
        imLayout.setOnClickListener(v -> onClick(v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        if(AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initView() {
        // These ids must match the ones onClick tests; a row under any other id would reach
        // onClick, fall through both branches and only be tracked.
        closeLayout = rootView.findViewById(R.id.rl_close_dialog);
        callLayout = rootView.findViewById(R.id.rl_contact_call);
        imLayout = rootView.findViewById(R.id.rl_contact_im);
        initListener();
        initData();
    }

    @Override
    public DailogRouteContactLayoutBinding createBinding(@NonNull View view) {
        return DailogRouteContactLayoutBinding.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SensorsDataInstrumented
    public final void onClick(View v){
        if(AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_contact_call) {
            // With no listener set, a call or message tap is still tracked but has no other
            // effect.
            if(listener != null){
                listener.onCallClick();
            }
        } else if (id == R.id.rl_contact_im) {
            if(listener != null){
                listener.onImClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The field is read at tap time, so this can be called before or after the dialog is shown;
     * passing null silences both actions.
     */
    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    public interface ContactListener{
        void onCallClick();

        void onImClick();
    }
}
