package com.briletia.adriver.module.maintenance.fix;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FixDetailBinding;
import app.common.PreferenceCache;
import app.mvp.injection.MvpFragment;

import com.t3.adriver.R;
import com.briletia.lib.data.entity.FixDetailEntity;

import java.util.List;

/**
 * The repair order's details: vehicle, order number and state, garage, repair time, items, working
 * hours, responsibility, cost and the reduction ticket.
 */
public class FixDetailFragment extends MvpFragment<FixDetailPresenter> {

    private static final String ARG_UUID = "intent_uuid";

    public PreferenceCache helper;

    private FixDetailBinding binding;

    public static FixDetailFragment newInstance(String orderNum) {
        FixDetailFragment fragment = new FixDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UUID, orderNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_fix_detail;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = FixDetailBinding.bind(view);
        // The order's actions (confirm, leave, change) are not offered here.
        binding.tvAccidentConfirm.setVisibility(View.GONE);
        binding.tvConfirmOut.setVisibility(View.GONE);
        binding.tvMaintenanceChange.setVisibility(View.GONE);
        binding.ivApproval.setVisibility(View.GONE);
        String orderNum = getArguments() != null ? getArguments().getString(ARG_UUID) : null;
        if (!TextUtils.isEmpty(orderNum)) {
            presenter.loadDetail(orderNum);
        }
    }

    public void showDetail(FixDetailEntity entity) {
        if (binding == null) {
            return;
        }
        binding.tvCarNumber.setText(entity.getPlateNum());
        binding.tvCarInfo.setText(entity.getVin());
        binding.tvAccidentId.setText(entity.getOrderNum());
        binding.tvCarStatus.setText(entity.orderStatusName);
        binding.tvCarStatus.setTextColor(Color.parseColor(entity.getStatusStrColor()));
        binding.tvFixShop.setText(entity.getStoreName());
        binding.tvFixAddress.setText(entity.getStoreAdress());
        String time = entity.getBeginTime() == null ? "" : entity.getBeginTime();
        if (!TextUtils.isEmpty(entity.getEndTime())) {
            time = time + "-" + entity.getEndTime();
        }
        binding.tvAccidentFixTime.setText(time);
        List<String> projects = entity.getProjectList();
        binding.tvFixProject.setText(projects == null ? "" : TextUtils.join("、", projects));
        List<String> parts = entity.getPartsList();
        binding.tvFixFixing.setText(parts == null ? "" : TextUtils.join("、", parts));
        binding.tvFixWorkTime.setText(entity.getWorkHours());
        binding.tvAccidentFixResponsibility.setText(entity.getResponsibilityTypeName());
        binding.tvAccidentFixLose.setText(entity.getResponsibilityMoney());
        binding.tvAccidentActualCost.setText(entity.getReallyMoney());
        FixDetailEntity.PenaltyEntity penalty = entity.getPenaltyVO();
        if (penalty == null) {
            binding.llIssueTickets.setVisibility(View.GONE);
        } else {
            binding.llIssueTickets.setVisibility(View.VISIBLE);
            binding.tvTicketNumber.setText(penalty.getOrderNum());
            binding.tvTicketCharge.setText(penalty.getPenaltyAmount());
        }
    }
}
