package com.briletia.adriver.module.maintenance.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.MaintenanceDetailBinding;
import app.common.PreferenceCache;
import app.mvp.injection.MvpFragment;

import com.t3.adriver.R;
import com.briletia.lib.data.entity.MaintenanceDetailEntity;

/**
 * The maintenance order's details: vehicle, order number and state, garage, appointment time,
 * items, cost and working hours.
 */
public class MaintenanceDetailFragment extends MvpFragment<MaintenanceDetailPresenter> {

    private static final String ARG_UUID = "intent_uuid";
    private static final String ARG_STATUS = "intent_maintenance_status";

    public PreferenceCache tracker;

    private MaintenanceDetailBinding binding;

    public static MaintenanceDetailFragment newInstance(String uuid, int status) {
        MaintenanceDetailFragment fragment = new MaintenanceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UUID, uuid);
        bundle.putInt(ARG_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintenance_detail;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = MaintenanceDetailBinding.bind(view);
        // The order's actions (change, confirm) are not offered here.
        binding.bottomLayout.setVisibility(View.GONE);
        binding.approvalIcon.setVisibility(View.GONE);
        String uuid = getArguments() != null ? getArguments().getString(ARG_UUID) : null;
        if (!TextUtils.isEmpty(uuid)) {
            presenter.loadDetail(uuid);
        }
    }

    public void showDetail(MaintenanceDetailEntity entity) {
        if (binding == null) {
            return;
        }
        binding.carNumber.setText(entity.getPlateNum());
        binding.maintenanceId.setText(entity.getOrderNum());
        // The colour is chosen by orderStatus, converted from the server's orderState.
        entity.orderStatus = entity.getOrderStatus(entity.getOrderState());
        binding.carStatus.setText(entity.orderStatusName);
        binding.carStatus.setTextColor(Color.parseColor(entity.getStatusStrColor()));
        binding.maintenanceShop.setText(entity.getStoreName());
        binding.maintenanceAddress.setText(entity.getStoreAdress());
        String time = entity.getSubscribeDate() == null ? "" : entity.getSubscribeDate();
        if (!TextUtils.isEmpty(entity.getBeginTime())) {
            time = time + " " + entity.getBeginTime() + "-" + (entity.getEndTime() == null ? "" : entity.getEndTime());
        }
        binding.maintenanceTime.setText(time.trim());
        String[] projects = entity.getProjectList();
        binding.maintenanceProject.setText(projects == null ? "" : TextUtils.join("、", projects));
        binding.maintenanceSpend.setText(entity.getTotalCost());
        binding.maintenanceWorkTime.setText(String.valueOf(entity.getWorkingHours()));
    }
}
