package com.briletia.car.driver.home.smartcruise;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.base.mvp.IBaseView;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import ui.binding.DialogOfflineDispatchTaskBinding;

/**
 * Offer of a dispatch task made while the driver is offline. Accepting keeps the task and tells
 * the listener, which brings the driver online first.
 */
public class OfflineDispatchTaskDialogFragment extends BottomSheetDialogFragment implements IBaseView<BasePresenter<OfflineDispatchTaskDialogFragment>> {

    public static final String KEY_TASK = "offline_task";

    public interface OnTaskAcceptListener {
        void onAccept();
    }

    @Inject
    public OfflineDispatchTaskDialogPresenter presenter;

    public DialogOfflineDispatchTaskBinding binding;
    public AiOrderTaskEntity taskEntity;
    public HomeSupplyDemandDataResponse supplyDemand;
    public OnTaskAcceptListener listener;

    public static OfflineDispatchTaskDialogFragment newInstance(AiOrderTaskEntity taskEntity, HomeSupplyDemandDataResponse supplyDemand) {
        OfflineDispatchTaskDialogFragment fragment = new OfflineDispatchTaskDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TASK, taskEntity);
        fragment.setArguments(bundle);
        fragment.supplyDemand = supplyDemand;
        return fragment;
    }

    public void setListener(OnTaskAcceptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogOfflineDispatchTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskEntity = getArguments() != null ? (AiOrderTaskEntity) getArguments().getSerializable(KEY_TASK) : null;
        if (taskEntity == null) {
            dismissAllowingStateLoss();
            return;
        }
        binding.taskDistance.setText(String.format(Locale.getDefault(), "%.1fkm", taskEntity.getDistance() / 1000f));
        Date end = new Date(taskEntity.getPreEndTime());
        binding.endTimeHour.setText(new SimpleDateFormat("HH", Locale.getDefault()).format(end));
        binding.endTimeMinute.setText(new SimpleDateFormat("mm", Locale.getDefault()).format(end));
        binding.endTimeSecond.setText(new SimpleDateFormat("ss", Locale.getDefault()).format(end));
        binding.confirmButton.setOnClickListener(v -> accept());
        binding.closeDialogIcon.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public final void accept() {
        presenter.sendOfflineTask(taskEntity);
        if (listener != null) {
            listener.onAccept();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Request errors are handled by the presenter's callbacks; nothing more is shown here.
     */
    @Override
    public void onNetException(int code, @Nullable String message) {
    }
}
