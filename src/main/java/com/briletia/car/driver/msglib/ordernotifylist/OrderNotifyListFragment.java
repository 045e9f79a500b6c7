/*
 * Shows a paged list of order notices and lets the user open them, mark them read, or select and
 * delete them. A RefreshHelper drives paging through the presenter, which pushes pages back
 * through getListHelper. A popup under the manage button either enters edit mode or marks
 * everything read. Edit mode shows select-all and delete controls, turns off refresh and
 * load-more, and tracks chosen notice ids in selectedIds alongside each entity's isSelect flag.
 * Deletes go through a confirm dialog; a successful delete leaves edit mode and refreshes the
 * list.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import app.common.Logger2;
import app.common.RefreshHelper;
import app.common.TextSpanUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.mvp.injection.MvpFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.lib.common.dialog.MessageSendDialog;
import com.briletia.lib.data.entity.OrderNotifyEntity;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.utils.gson.GsonUtils;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

public class OrderNotifyListFragment extends MvpFragment<OrderNotifyListPresenter> implements OrderNotifyListContract.View {

    public static final String TAG = "OrderNotifyListFragment";
    public RelativeLayout llSelectAllOrDelete;
    public ImageView imgSelectAll;
    public TextView txDelete;
    public AppCompatTextView tvNoticeManage;
    public MessageSendDialog dialog;
    /**
     * True while edit mode is on; it switches an item click from opening a notice to toggling its
     * selection.
     */
    public boolean editing = false;
    public RefreshHelper refreshHelper;
    public OrderNotifyListAdapter adapter;
    /**
     * Uuids of the selected notices, kept in step with each entity's isSelect flag; type 8 notices
     * are never added.
     */
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Handed to the adapter as its initial data.
     */
    public List<OrderNotifyEntity> entities = new ArrayList<>();
    /**
     * Built on the first manage tap and reused after that.
     */
    public PopupWindow popupMenu;

    public static OrderNotifyListFragment newInstance() {
        OrderNotifyListFragment fragment = new OrderNotifyListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void afterViewCreate(@NotNull View v, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so RefreshEvent posts reach onRefresh only
        // while the view exists.
        EventBus.getDefault().register(this);

        initView(v);
        initAdapter();
        refreshHelper = new RefreshHelper()
                .bind(v, adapter, new RefreshHelper.PagingListener() {
                    @Override
                    public void onRefreshRequested(int pageIndex, int pageSize) {
                        // A refresh drops the selection, and loadNextPage replaces the list with
                        // the returned page through setData.
                        selectedIds = new ArrayList<>();
                        presenter.loadNextPage(pageIndex, pageSize);
                    }

                    @Override
                    public void onLoadMoreRequested(int pageIndex, int pageSize) {
                        // Load-more goes through loadFirstPage, which appends the page with
                        // appendData.
                        presenter.loadFirstPage(pageIndex, pageSize);
                    }
                });
        // Starts loading as soon as the helper is bound to the list.
        refreshHelper.reload();

    }

    public RefreshHelper getListHelper() {
        return refreshHelper;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_notify_list;
    }


    public final void initView(View v) {
        tvNoticeManage = v.findViewById(R.id.tv_notice_manage);
        llSelectAllOrDelete = v.findViewById(R.id.ll_selectall_or_delete);
        imgSelectAll = v.findViewById(R.id.img_select_all);
        txDelete = v.findViewById(R.id.tx_delete);
        // All four controls share onClick, which branches on the view id.
        txDelete.setOnClickListener(this::onClick);
        imgSelectAll.setOnClickListener(this::onClick);
        tvNoticeManage.setOnClickListener(this::onClick);
        v.findViewById(R.id.tv_select_all).setOnClickListener(this::onClick);
    }


    public void initAdapter() {
        adapter = new OrderNotifyListAdapter(R.layout.item_notify_list, entities);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (editing) {
                OrderNotifyEntity entity = this.adapter.getItem(position);
                // A tap on an unselected, non-type-8 notice selects it. Any other tap, including
                // one on a type 8 notice, clears its flag and removes its uuid, which does nothing
                // when the uuid was never added.
                if (!selectedIds.contains(entity.uuid) && entity.noticeType != 8) {
                    this.adapter.getItem(position).isSelect = true;
                    selectedIds.add(entity.uuid);
                } else {
                    this.adapter.getItem(position).isSelect = false;
                    selectedIds.remove(entity.uuid);
                }
                this.adapter.notifyItemChanged(position);
                // The select-all icon turns on only when the counts match. With 5 rows of which 1
                // is type 8, at most 4 ids can be chosen, so the icon stays off.
                if (selectedIds != null && this.adapter.getData().size() > 0 && selectedIds.size() == this.adapter.getData().size()) {
                    imgSelectAll.setImageResource(R.drawable.ic_notice_selected);
                } else {
                    imgSelectAll.setImageResource(R.drawable.ic_notice_notselected);
                }
                Logger2.debugTagged(TAG, "已选择：" + GsonUtils.toJson(selectedIds));
            } else {
                OrderNotifyEntity entity = this.adapter.getItem(position);
                if (entity != null) {
                    // Type 8 notices open the exclusive confirm route with the order id and
                    // current read status; other notices open the order detail.
                    if (entity.noticeType == 8) {
                        ARouter.getInstance()
                                .build("/message/msg_exclusive_confirm")
                                .withString("ORDER_ID",entity.orderUuid)
                                .withInt("READ_STATUS",entity.readStatus)
                                .navigation();
                    } else {
                        jumpToOrderDetail(entity.orderUuid);
                    }

                    // The row is marked read locally and redrawn before the server call, so the
                    // list changes without waiting for the reply.
                    if (entity.readStatus == 2) {
                        entity.readStatus = 1;
                        this.adapter.notifyItemChanged(position);
                        getPresenter().markNoticeRead(entity.uuid);
                    }
                }
            }
        });
    }


    @Override
    public void onDeleteSuccess(List<String> selectUuid) {
        EventBus.getDefault().post(new UserEvent(8));
        // Edit mode ends first, so refresh and load-more are enabled again before refresh runs.
        setManageMode(false);
        refreshHelper.refresh();
    }

    @Override
    public void onDeleteFailed(List<String> selectUuid) {
        ToastUtils.show("删除失败");
    }

    @Override
    public void updateUnreadNum() {
        // The unread count lives on the host activity, so nothing happens when the fragment sits
        // in another activity.
        if (getActivity() instanceof MsgCenterActivity) {
            ((MsgCenterActivity) getActivity()).updateNoticeUnreadNum();
        }
    }


    private void deleteSelected(String value) {
        // Runs from the dialog's confirm listener and sends whatever is in selectedIds at that
        // moment.
        presenter.deleteNotices(selectedIds);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Fast repeat taps are dropped, but the click is still reported to tracking before
        // returning, as on every other exit from this method.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.tx_delete) {
            if (this.selectedIds == null || this.selectedIds.isEmpty()) {
                ToastUtils.show("未选中任何选项");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showDeleteConfirm();
        } else if (v.getId() == R.id.img_select_all || v.getId() == R.id.tv_select_all) {
            // When the number of selected ids equals the row count, the tap clears everything.
            // Otherwise it rebuilds the selection from scratch with every non-type-8 notice.
            if (this.selectedIds != null && selectedIds.size() == adapter.getData().size()) {
                this.selectedIds = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).isSelect = false;
                }
                imgSelectAll.setImageResource(R.drawable.ic_notice_notselected);
            } else {
                this.selectedIds = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    OrderNotifyEntity entity = adapter.getData().get(i);
                    if (entity.noticeType != 8) {
                        selectedIds.add(entity.uuid);
                        entity.isSelect = true;
                    }
                }
                imgSelectAll.setImageResource(R.drawable.ic_notice_selected);
            }
            // isSelect flags may have changed on many rows, so the whole list is redrawn.
            this.adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_notice_manage) {
            if (this.editing) {
                setManageMode(false);
            } else {
                if (popupMenu == null) {
                    Context context = tvNoticeManage.getContext();
                    @SuppressLint("InflateParams")
                    View view = LayoutInflater.from(context).inflate(R.layout.list_notice_menu, null);
                    int width = (int) context.getResources().getDimension(R.dimen.dp116);
                    final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The focusable flag, together with the transparent background and the
                    // outside-touchable setting, lets a tap outside close the menu.
                    popupMenu = new PopupWindow(view, width, height, true);

                    popupMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupMenu.setFocusable(true);
                    popupMenu.setTouchable(true);
                    popupMenu.setOutsideTouchable(true);

                    view.findViewById(R.id.tv_notice_delete).setOnClickListener(this::onDeleteClick);

                    view.findViewById(R.id.tv_notice_read_all).setOnClickListener(this::onReadAllClick);

                    popupMenu.setOnDismissListener(this::onMenuDismiss);
                }
                // Drops 10 pixels below the manage button, aligned to its end edge, and flips the
                // button's arrow up while the menu is open.
                popupMenu.showAsDropDown(tvNoticeManage, 0, 10, Gravity.END);
                TextSpanUtils.setDrawableRightRes(tvNoticeManage, R.drawable.icon_arrow_up);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The menu closes before edit mode starts; setManageMode(true) then strips the arrow
        // drawable from the manage button.
        popupMenu.dismiss();
        setManageMode(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReadAllClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        popupMenu.dismiss();
        // A null uuid is what this screen sends to mark every notice read.
        getPresenter().markNoticeRead(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMenuDismiss() {
        // In edit mode the button shows a completion label with no drawable, so the down arrow is
        // restored only outside edit mode.
        if (!editing){
            TextSpanUtils.setDrawableRightRes(tvNoticeManage, R.drawable.icon_arrow_down);
        }
    }

    public final void jumpToOrderDetail(String uuid) {
        ((IOrderRouteService) ARouter.getInstance()
                .build("/order/service")
                .navigation())
                .openNormalOrder(uuid);
    }

    public final void showDeleteConfirm() {
        if (getActivity() == null) {
            return;
        }
        // A dialog still on screen is closed before a new one replaces the reference.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        dialog = new MessageSendDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle("确定删除选中的订单通知吗？")
                .setLeftText(getActivity().getString(R.string.cancel))
                .setRightText(getActivity().getString(R.string.sure))
                .setConfirmListener(this::deleteSelected)
                .show();
    }


    public final void setManageMode(boolean b) {
        // Without an activity the colours and dimensions below can't be resolved, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        if (b) {
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
            // Entering again with a selection kept from an earlier edit session sets the
            // select-all icon to match it.
            if (selectedIds != null && adapter.getData().size() > 0 && selectedIds.size() == adapter.getData().size()) {
                imgSelectAll.setImageResource(R.drawable.ic_notice_selected);
            } else {
                imgSelectAll.setImageResource(R.drawable.ic_notice_notselected);
            }
            adapter.setEditMode(true);
            editing = true;
            // Refresh and load-more stay off until edit mode ends.
            refreshHelper.setLoadMoreEnabled(false);
            refreshHelper.setRefreshEnabled(false);
            llSelectAllOrDelete.setVisibility(View.VISIBLE);

            tvNoticeManage.setText(R.string.complete);
            tvNoticeManage.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_fa5a5a));
            tvNoticeManage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.sp16));
            tvNoticeManage.setCompoundDrawables(null,null,null,null);
        } else {
            // Leaving edit mode keeps selectedIds; the next refresh clears it.
            adapter.setEditMode(false);
            editing = false;
            refreshHelper.setLoadMoreEnabled(true);
            refreshHelper.setRefreshEnabled(true);
            llSelectAllOrDelete.setVisibility(View.GONE);

            tvNoticeManage.setText(R.string.notify_list_manage_notify);
            tvNoticeManage.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_777a84));
            tvNoticeManage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.sp14));
            TextSpanUtils.setDrawableRightRes(tvNoticeManage, R.drawable.icon_arrow_down);
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        // Back first leaves edit mode and is consumed; only outside edit mode does it reach the
        // default handling.
        if (editing) {
            setManageMode(false);
            return true;
        }

        return super.onBackPressedImpl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // Only action 3 reloads the list; other refresh events are ignored.
        if (event != null && event.action == 3) {
            refreshHelper.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
