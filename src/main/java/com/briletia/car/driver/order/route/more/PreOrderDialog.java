/*
 * Shows a bottom sheet listing pre-orders and lets the driver act on each one: apply for or cancel
 * a reassignment, open a chat with the passenger, or call them. The host sets the list with
 * setEntities before the view is built, because initView runs setupRecyclerView, then
 * initListener, then initData, which displays that list; later lists go through showEntities.
 * Reassignment steps are handed to the presenter, and markProcessed, markUnprocessed and
 * showReassignCheck are public entry points that update rows or ask for confirmation. The
 * CallPassengerHelper created in initData is released in onDestroyView.
 */
package com.briletia.car.driver.order.route.more;

import app.common.AppManager;
import app.common.DensityUtils;
import app.common.ResUtils;
import app.phone.CallPassengerHelper;
import app.tracking.EventTracker;
import order.binding.RoutePreorderDialogBinding;
import order.reassign.AddressUtils;
import ui.dialog.CounterBottomSheetDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.order.order.AirportOrderManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog;
import com.briletia.lib.common.dialog.CountdownDialog;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.view.SpacingItemDecoration;

import java.util.HashMap;
import java.util.List;

//预约单接单弹窗
public class PreOrderDialog extends BaseBindingBottomSheetDialog<PreOrderPresenter, RoutePreorderDialogBinding> {
    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public PreOrderAdapter adapter;
    public View noDataView;
    public View contentView;
    /**
     * Read once in initData; assigning it after the view exists does not refresh the list.
     */
    public List<PreOrderEntity> entities;
    /**
     * Created in initData, so it is null before the view is built; the call branch checks for
     * that.
     */
    public CallPassengerHelper dialogHelper;

    public static PreOrderDialog newInstance() {
        PreOrderDialog fragment = new PreOrderDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_route_preoder_layout;
    }

    public final void initData() {
        showEntities(entities);
        dialogHelper = new CallPassengerHelper(this);
    }

    public final void initListener() {
        closeLayout.setOnClickListener(v -> onCloseClick(v));
        adapter.setListener((v, position, item) -> onPreOrderChildClick(v, position, item));
    }

    /**
     * Must run before initListener, which registers on the adapter created here.
     */
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        HashMap<String, Integer> maps = new HashMap<>();
        // The gap is given in dp and converted to pixels for the current screen's density before
        // it reaches the decoration.
        maps.put("bottom_decoration", DensityUtils.toPx(getContext(), 12.0F));
        recyclerView.addItemDecoration(new SpacingItemDecoration(maps));

        adapter = new PreOrderAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        closeLayout = rootView.findViewById(R.id.rl_close_dialog);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noDataView = rootView.findViewById(R.id.cl_no_data);
        contentView = rootView.findViewById(R.id.ll_content);

        // The adapter has to exist before initListener sets its listener and before initData hands
        // it the entities.
        setupRecyclerView();

        initListener();
        initData();
    }

    @Override
    public RoutePreorderDialogBinding createBinding(@NonNull View view) {
        return RoutePreorderDialogBinding.bind(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialogHelper != null) {
            dialogHelper.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Dispatches on which child of the card was tapped; taps on any other child do nothing.
     */
    private void onPreOrderChildClick(View view, int position, PreOrderEntity preOrderEntity) {
        if (view.getId() == R.id.tv_apply_preorder_card) {
            // For an expanded business line the apply button cancels through AirportOrderManager
            // instead of entering the reassignment flow, and no tracking event is sent.
            if (AddressUtils.isExpandBizLine(preOrderEntity.expandBizLine)){
                AirportOrderManager.cancelAirportOrder(preOrderEntity.routePlanUuid);
                return;
            }
            // A reassignment in progress is cancelled only after the driver confirms in a dialog
            // that cannot be cancelled; the event below is tracked as soon as that dialog is
            // built, before the driver chooses.
            if (preOrderEntity.isReassignBeing()) {
                // 取消改派
                new CounterBottomSheetDialog.Builder(AppManager.getInstance().getTopActivity())
                        .setContent(ResUtils.getString(R.string.order_reassignment_cancel_dialog))
                        .setCancelable(false)
                        .setLeftBtnText(ResUtils.getString(R.string.cancel))
                        .setRightBtnText(ResUtils.getString(R.string.dialog_confirm))
                        .setRightCallBack(() -> cancelReassign(preOrderEntity))
                        .build();
                EventTracker.INSTANCE.event("B_109900200200802", "ext0", 3)
                        .put("order_id", preOrderEntity.routePlanUuid)
                        .report();
            } else {
                // 改派
                getPresenter().checkReassign(preOrderEntity);
                // Tracked right after the presenter check starts, whatever its outcome.
                EventTracker.INSTANCE.event("B_109900200200702", "ext0", 3)
                        .put("order_id", preOrderEntity.routePlanUuid)
                        .report();
            }
        } else if (view.getId() == R.id.iv_message) {
            // Opens the chat screen through ARouter with the passenger and route plan identifiers,
            // sending enabled and the pre-order flag set.
            ARouter.getInstance().build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id", preOrderEntity.passengerUuid)
                    .withString("message_conversation_extra_key_passenger_phone_num", preOrderEntity.passengerShowName)
                    .withString("message_conversation_extra_key_orderuuid", preOrderEntity.routePlanUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt("message_conversation_extra_key_conversation_type", 1)
                    .withBoolean("message_conversation_extra_key_is_pre_order", true)
                    .navigation();
            EventTracker.INSTANCE.trackEvent("信息");
        } else if (view.getId() == R.id.iv_call_phone) {
            if (dialogHelper != null) {
                // typeSelf equal to 2 sets the first flag and clears the second; any other value
                // does the opposite, so exactly one of the two is true.
                dialogHelper.callPassenger(preOrderEntity.typeSelf==2, preOrderEntity.typeSelf!=2, preOrderEntity.routePlanUuid);
            }
            EventTracker.INSTANCE.trackEvent("电话");
        }
    }

    private void cancelReassign(PreOrderEntity preOrderEntity) {
        getPresenter().confirmRoute(preOrderEntity);
    }

    public void setEntities(List<PreOrderEntity> entities) {
        this.entities = entities;
    }

    /**
     * A null entry is skipped, but the list is still redrawn.
     */
    public void markProcessed(PreOrderEntity preOrderEntity, String status) {
        if (preOrderEntity != null) {
            preOrderEntity.processStatus = 1;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets processStatus to 0; like markProcessed, it redraws even for a null entry.
     */
    public void markUnprocessed(PreOrderEntity preOrderEntity) {
        if (preOrderEntity != null) {
            preOrderEntity.processStatus = 0;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * reassignType 1 shows a CountdownDialog seeded with leftTime and reassigns when its listener
     * fires, and does nothing if the activity is gone; any other type reassigns at once.
     */
    public void showReassignCheck(PreOrderEntity preOrderEntity, ReAssignCheckEntity reAssignCheckEntity) {
        if (reAssignCheckEntity.reassignType == 1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                new CountdownDialog(reAssignCheckEntity.leftTime, activity)
                        .setListener(() -> reassignOrder(preOrderEntity))
                        .show();
            }
        } else {
            getPresenter().reassignOrder(preOrderEntity);
        }
    }

    private void reassignOrder(PreOrderEntity preOrderEntity) {
        getPresenter().reassignOrder(preOrderEntity);
    }

    /**
     * Null and empty both show the no-data view, and the adapter then keeps whatever data it had
     * before.
     */
    public void showEntities(List<PreOrderEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        adapter.setData(entities);
    }
}
