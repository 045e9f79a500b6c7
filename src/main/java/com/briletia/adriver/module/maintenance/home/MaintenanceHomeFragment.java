package com.briletia.adriver.module.maintenance.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.IncludeFixBinding;
import app.binding.IncludeMaintenanceBinding;
import app.binding.MaintenanceHomeFragmentBinding;
import app.mvp.injection.MvpFragment;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.MaintainInfoEntity;
import com.briletia.lib.data.user.UserRepository;

import java.util.List;

/**
 * The maintenance home: the vehicle's maintenance items (an item waiting for maintenance opens its
 * appointment), the maintenance records, the latest repair order, the repair and accident report
 * records.
 */
public class MaintenanceHomeFragment extends MvpFragment<MaintenanceHomePresenter> {

    public UserRepository userRepository;

    private MaintenanceHomeFragmentBinding binding;
    private IncludeMaintenanceBinding maintenanceBinding;
    private IncludeFixBinding fixBinding;

    public static MaintenanceHomeFragment newInstance() {
        return new MaintenanceHomeFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintanence_home;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = MaintenanceHomeFragmentBinding.bind(view);
        maintenanceBinding = IncludeMaintenanceBinding.inflate(getLayoutInflater(), binding.llContainer, false);
        binding.llContainer.addView(maintenanceBinding.getRoot());
        fixBinding = IncludeFixBinding.inflate(getLayoutInflater(), binding.llContainer, false);
        binding.llContainer.addView(fixBinding.getRoot());

        maintenanceBinding.tvMaintenanceDeal.setOnClickListener(v -> MaintenanceHistoryActivity.start(requireContext()));
        fixBinding.tvAccidentCommitHistory.setOnClickListener(v -> AccidentHistoryActivity.start(requireContext()));
        fixBinding.tvAccidentHistory.setOnClickListener(v -> MelreTraActivity.start(requireContext()));
        // No accident-report page exists in the app, so there is nothing for the report button to open.
        fixBinding.tvReport.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMaintainInfo();
        presenter.loadFixStatus();
    }

    public void showMaintainInfo(List<MaintainInfoEntity> list) {
        if (maintenanceBinding == null) {
            return;
        }
        maintenanceBinding.llMaintenanceCar.removeAllViews();
        if (userRepository != null && !TextUtils.isEmpty(userRepository.getDriverVin())) {
            addRow("VIN：" + userRepository.getDriverVin());
        }
        maintenanceBinding.tvMaintenanceStatus.setText(list.isEmpty() ? "" : list.get(0).getMsg());
        for (MaintainInfoEntity entity : list) {
            TextView row = addRow(entity.getName() + "  " + (entity.getMsg() == null ? "" : entity.getMsg()));
            // An item waiting for maintenance is booked from its order.
            if (entity.getTypeName(entity.getCategory()) == MaintainInfoEntity.WAIT_MAINTENANCE
                    && !TextUtils.isEmpty(entity.getOrderNum())) {
                row.setTextColor(Color.parseColor("#3A7CF0"));
                row.setOnClickListener(v -> AppointmentDetailActivity.start(requireContext(), entity.getOrderNum(), false));
            }
        }
    }

    public void showFixStatus(@Nullable FixDetailEntity entity) {
        if (fixBinding == null) {
            return;
        }
        if (entity == null) {
            fixBinding.tvFixStatus.setText("");
            fixBinding.tvFixStatus.setOnClickListener(null);
            return;
        }
        fixBinding.tvFixStatus.setText(entity.getOrderNum() + "  " + (entity.orderStatusName == null ? "" : entity.orderStatusName));
        fixBinding.tvFixStatus.setTextColor(Color.parseColor(entity.getStatusStrColor()));
        fixBinding.tvFixStatus.setOnClickListener(v -> FixDetailActivity.start(requireContext(), entity.getOrderNum()));
    }

    private TextView addRow(String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        maintenanceBinding.llMaintenanceCar.addView(row);
        return row;
    }
}
