package com.briletia.car.driver.home.smartcruise;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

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
import ui.binding.AiOrderTaskDetailBinding;

/**
 * Offer of a dispatch (cruise) task: where it goes, how far, and until when it runs. Accepting
 * asks the server and, once it agrees, opens the task's navigation.
 */
public class AiOrderTaskDetailDialogFragment extends BottomSheetDialogFragment implements IBaseView<BasePresenter<AiOrderTaskDetailDialogFragment>> {

    public static final String TAG = "AiOrderTaskDetailDialogFragment";
    public static final String KEY_TASK = "ai_order_task";
    public static final String KEY_SUPPLY_DEMAND = "supply_demand";

    public interface TaskDialogListener {
        void onAccepted();

        void onDismissed();
    }

    @Inject
    public AiOrderTaskDetailDialogPresenter presenter;

    public AiOrderTaskDetailBinding binding;
    public AiOrderTaskEntity taskEntity;
    public HomeSupplyDemandDataResponse supplyDemand;
    public TaskDialogListener listener;
    private CharSequence confirmLabel;

    public static AiOrderTaskDetailDialogFragment newInstance(AiOrderTaskEntity taskEntity, HomeSupplyDemandDataResponse supplyDemand) {
        AiOrderTaskDetailDialogFragment fragment = new AiOrderTaskDetailDialogFragment();
        // The supply-demand data is kept on the instance; it is only a snapshot of the map.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TASK, taskEntity);
        fragment.setArguments(bundle);
        fragment.supplyDemand = supplyDemand;
        return fragment;
    }

    /**
     * Shows the seconds left to accept after the confirm button's own label.
     */
    public void updateConfirmText(int count) {
        if (binding == null) {
            return;
        }
        if (confirmLabel == null) {
            confirmLabel = binding.btnConfirm.getText();
        }
        binding.btnConfirm.setText(confirmLabel + "(" + count + "s)");
    }

    public void setListener(TaskDialogListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AiOrderTaskDetailBinding.inflate(inflater, container, false);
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
        binding.tvAddressAndDistance.setText(String.format(Locale.getDefault(), "%.1fkm", taskEntity.getDistance() / 1000f));
        binding.tvPreEndTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(taskEntity.getPreEndTime())));
        binding.btnConfirm.setOnClickListener(v -> accept());
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.rlCloseDialog.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public final void accept() {
        presenter.acceptTask(taskEntity.getTaskId(), taskEntity.getTaskType(), taskEntity.getCruiseDistance(), true);
    }

    /**
     * The server took the task: its navigation opens and the offer closes.
     */
    public void openOrderAndDismiss() {
        if (listener != null) {
            listener.onAccepted();
        }
        AiOrderTaskActivity.start(getActivity(), taskEntity);
        dismissAllowingStateLoss();
    }

    public void showActivityLoading() {
        if (binding != null) {
            binding.btnConfirm.setEnabled(false);
        }
    }

    public void hideActivityLoading() {
        if (binding != null) {
            binding.btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Request errors are handled by the presenter's callbacks; nothing more is shown here.
     */
    @Override
    public void onNetException(int code, @Nullable String message) {
    }
}
