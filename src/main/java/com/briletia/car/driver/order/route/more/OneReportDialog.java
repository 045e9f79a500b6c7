/*
 * Bottom-sheet dialog where the driver picks one report type for an order and submits it through
 * OneReportPresenter. newInstance stores the order id and pickup flag as arguments. initView finds
 * the views, builds the flexbox list, wires the listeners and then asks the presenter for the
 * types. When the grouped types come back, onReportTypesLoaded flattens them into reportList in
 * place and notifies the adapter. An adapter selection callback keeps selectedEntity current, the
 * confirm button submits it, and onSubmitSuccess shows the server message and closes the dialog.
 */
package com.briletia.car.driver.order.route.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog;
import com.briletia.lib.data.entity.OneReportNewEntity;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import order.binding.DailogRouteOneReportBinding;

public class OneReportDialog extends BaseBindingBottomSheetDialog<OneReportPresenter, DailogRouteOneReportBinding> {

    public static final String TAG = "<ORDER>OneReportDialogFragment";
    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public OneReportAdapter adapter;
    /**
     * Flattened title and option rows. The field is never reassigned: it is cleared in
     * setupRecyclerView and appended to in onReportTypesLoaded, so the instance handed to the
     * adapter stays the one being filled.
     */
    public List<OneReportNewEntity.OneReportEntity> reportList = new ArrayList<>();
    /**
     * The chosen option, or null when nothing is chosen. submitReport sends nothing while it is
     * null.
     */
    public OneReportNewEntity.OneReportEntity selectedEntity = null;
    public View cancelView;
    public View submitView;
    public String orderId;
    /**
     * Defaults to true but is overwritten from the arguments in initData. It decides which set of
     * report types the presenter requests.
     */
    public boolean isPickup = true;

    @SensorsDataInstrumented
    private void onCloseClick(View v){
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The keys "orderId" and "ispickup" must match those read in initData. Keeping the values in
     * the arguments bundle lets them survive when the fragment is recreated.
     */
    public static OneReportDialog newInstance(String id, boolean isPickup) {
        OneReportDialog dialog = new OneReportDialog();
        Bundle args = new Bundle();
        args.putString("orderId", id);
        args.putBoolean("ispickup", isPickup);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_route_one_report_layout;
    }

    public final void initData(){
        // Precondition: the arguments must have been set through newInstance. Without them
        // getArguments() returns null and this line throws.
        orderId = getArguments().getString("orderId");
        isPickup = getArguments().getBoolean("ispickup");

        // The types arrive later, through the presenter calling onReportTypesLoaded.
        getPresenter().loadReportTypes(isPickup);
    }

    public final void initListener() {
        closeLayout.setOnClickListener(this::onCloseClick);
        // A deselect event clears selectedEntity whatever item it concerns; a select event
        // replaces it.
        adapter.setListener(new OneReportAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(OneReportNewEntity.OneReportEntity reportType, boolean isSelected) {
                if (isSelected) {
                    selectedEntity = reportType;
                } else {
                    selectedEntity = null;
                }
            }
        });
        // Both buttons share onClick, which tells them apart by view id.
        cancelView.setOnClickListener(this::onClick);
        submitView.setOnClickListener(this::onClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        closeLayout = rootView.findViewById(R.id.rl_close_dialog);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        cancelView = rootView.findViewById(R.id.tv_cancel_onereport);
        submitView = rootView.findViewById(R.id.tv_confirm_onereport);

        // Order matters. The views must be found before setup, and the adapter must exist before
        // initListener attaches its listener to it. Loading runs last so any result finds the list
        // ready.
        setupRecyclerView();
        initListener();
        initData();
    }

    @Override
    public DailogRouteOneReportBinding createBinding(@NonNull View view) {
        return DailogRouteOneReportBinding.bind(view);
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Clears any earlier rows so a repeated setup does not duplicate items.
        reportList.clear();
        // The single-argument flexbox constructor wraps, and row direction places items left to
        // right, so options flow onto new lines. The subclass is used for its layout-params
        // conversion.
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        adapter = new OneReportAdapter(getContext(), reportList);
        recyclerView.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    public final void onClick(View v) {
        // Fast repeat clicks are tracked but otherwise ignored. Cancel closes the dialog, confirm
        // tries to submit, and any other id only gets tracked.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            int id = v.getId();
            if (id == R.id.tv_cancel_onereport) {
                this.dismiss();
            } else if (id == R.id.tv_confirm_onereport) {
                submitReport();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void submitReport(){
        // With no choice made, a prompt toast is shown and no request is sent.
        if(selectedEntity == null){
            ToastUtils.show("请选择");
            return;
        }
        getPresenter().submitReport(selectedEntity,orderId);
    }

    /**
     * Flattens each group into one title row followed by its option rows; for example, group A
     * with a1 and a2 plus group B with b1 gives A, a1, a2, B, b1. Every row is reset to
     * unselected. Titles copy their own reportType into firstReportType, and each option copies
     * its group's firstReportType and reportDesc, which submitReport later sends as the top-level
     * type and description.
     */
    public void onReportTypesLoaded(List<OneReportNewEntity> data) {
        // A null result leaves the current rows untouched.
        if (data == null) {
            return;
        }
        // Rows are appended, not replaced, so a second load adds the groups again after the
        // existing rows.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).firstType.isSelected = false;
            data.get(i).firstType.isTitle = true;
            data.get(i).firstType.firstReportType = data.get(i).firstType.reportType;
            reportList.add(data.get(i).firstType);
            // Precondition: secTypes must be non-null for every group, or size() throws.
            for (int k = 0; k < data.get(i).secTypes.size(); k++) {
                data.get(i).secTypes.get(k).firstReportType = data.get(i).firstType.firstReportType;
                data.get(i).secTypes.get(k).firstDesc = data.get(i).firstType.reportDesc;
                data.get(i).secTypes.get(k).isTitle = false;
                data.get(i).secTypes.get(k).isSelected = false;
                reportList.add(data.get(i).secTypes.get(k));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter after a code-200 reply. It shows the server message and closes the
     * dialog.
     */
    public void onSubmitSuccess(String message) {
        ToastUtils.show(message);
        dismiss();
    }
}
