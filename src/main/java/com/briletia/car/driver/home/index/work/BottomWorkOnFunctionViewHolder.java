package com.briletia.car.driver.home.index.work;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.smartcruise.CruiseTaskManager;
import com.briletia.car.driver.home.widget.WorkFunctionTipViewHolder;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IWorkOnOffRouteService;

import app.di2.SocketPushWorkOnTip;
import kotlin.Unit;
import ui.binding.LayoutWorkTipBinding;

/**
 * Bottom bar of the work panel. Offline it shows the work-on button; online it shows the
 * listening state with its ripple, the order setting entry, the pushed tip and the work-off
 * button, which asks for confirmation first.
 */
public class BottomWorkOnFunctionViewHolder {

    public final Fragment fragment;
    public final View rootView;
    public final View workOnAnimLayout;
    public final View workOnStateLayout;
    public final TextView workOnText;
    public final LottieAnimationView workOnRipple;
    public final View workOffLayout;
    public final View workOffConfirmLayout;
    public final View orderSettingLayout;
    public final WorkFunctionTipViewHolder tipViewHolder;

    public BottomWorkOnFunctionViewHolder(Fragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
        workOnAnimLayout = rootView.findViewById(R.id.ll_work_on_anim);
        workOnStateLayout = rootView.findViewById(R.id.ll_work_on_state);
        workOnText = rootView.findViewById(R.id.tv_work_on);
        workOnRipple = rootView.findViewById(R.id.index_work_on_ripple);
        workOffLayout = rootView.findViewById(R.id.ll_work_off);
        workOffConfirmLayout = rootView.findViewById(R.id.ll_work_off_confirm);
        orderSettingLayout = rootView.findViewById(R.id.ll_order_setting);
        tipViewHolder = new WorkFunctionTipViewHolder(LayoutWorkTipBinding.bind(rootView.findViewById(R.id.layout_tip)));

        workOnAnimLayout.setOnClickListener(v -> ARouter.getInstance().navigation(IWorkOnOffRouteService.class).driverWorkOn(null));
        orderSettingLayout.setOnClickListener(v -> ARouter.getInstance().navigation(IOrderRouteService.class)
                .showOrderFragment(fragment.getParentFragmentManager()));
        workOffLayout.setOnClickListener(v -> workOffConfirmLayout.setVisibility(View.VISIBLE));
        rootView.findViewById(R.id.tv_work_off_confirm_cancel).setOnClickListener(v -> workOffConfirmLayout.setVisibility(View.GONE));
        rootView.findViewById(R.id.tv_work_off_confirm_navigate).setOnClickListener(v -> onWorkOffConfirm());
        hideWorkOnView();
    }

    /**
     * A fast order driver confirms once more in the run's exit dialog before going offline.
     */
    public final void onWorkOffConfirm() {
        workOffConfirmLayout.setVisibility(View.GONE);
        CruiseTaskManager.INSTANCE.workOffCruiseTaskConfirmDialog(this::workOff, this::workOff);
    }

    private Unit workOff() {
        ARouter.getInstance().navigation(IWorkOnOffRouteService.class).driverWorkOff(null);
        return Unit.INSTANCE;
    }

    public void updateWorkOnState(String text) {
        workOnText.setText(text);
    }

    public void setRippleVisible(boolean visible) {
        workOnRipple.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            workOnRipple.playAnimation();
        } else {
            workOnRipple.cancelAnimation();
        }
    }

    public void updateTip(SocketPushWorkOnTip tip) {
        tipViewHolder.updateTip(tip);
    }

    public void showWorkOnView() {
        workOnAnimLayout.setVisibility(View.GONE);
        workOnStateLayout.setVisibility(View.VISIBLE);
        workOffLayout.setVisibility(View.VISIBLE);
        orderSettingLayout.setVisibility(View.VISIBLE);
        setRippleVisible(true);
    }

    public void hideWorkOnView() {
        workOnAnimLayout.setVisibility(View.VISIBLE);
        workOnStateLayout.setVisibility(View.GONE);
        workOffLayout.setVisibility(View.GONE);
        workOffConfirmLayout.setVisibility(View.GONE);
        orderSettingLayout.setVisibility(View.GONE);
        setRippleVisible(false);
    }
}
