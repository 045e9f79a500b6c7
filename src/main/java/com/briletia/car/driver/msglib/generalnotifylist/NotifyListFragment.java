/*
 * Shows one type of notification list with pull-to-refresh, load-more and a multi-select delete
 * mode. The type comes from the fragment arguments and is handed to the presenter before the first
 * load; RefreshHelper then asks for pages, a refresh calling refreshNotifies and a load-more
 * passing the last row's upTimeNum and uuid as the cursor. In select mode, taps and select-all
 * keep selectedIds in step with each entity's isSelect flag, and delete sends selectedIds to the
 * presenter, whose success callback leaves edit mode and reloads. Outside select mode a tap routes
 * to the entry's link and marks an unread entry read locally before telling the server.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import app.common.Logger2;
import app.common.RefreshHelper;
import app.common.RouterUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.utils.gson.GsonUtils;

import app.mvp.injection.MvpFragment;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * 政策通知和培训通知列表页面
 * Fragment实现类
 */
public class NotifyListFragment extends MvpFragment<NotifyListPresenter> implements NotifyListContract.View {

    /**
     * Bundle key written by newInstance and read back in afterViewCreate.
     */
    public static final String ARG_NOTIFY_TYPE = "notifyType";
    public static final String TAG = "NotifyListFragment";
    public NotifyListAdapter adapter;
    public RefreshHelper refreshHelper;
    public RelativeLayout llSelectAllOrDelete;
    public ImageView selectAllImage;
    public TextView deleteText;
    public boolean selectMode = false;
    public int notifyType; // 用于保存notifyType
    /**
     * Uuids of the selected entries; replaced by a new list on every refresh and every select-all
     * toggle, so old selections do not survive a reload.
     */
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Backing list handed to the adapter, which reads and changes the same entities.
     */
    public List<NotifyEntity> notifyList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_notify_list;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);

        // 从 Fragment 的参数中获取 notifyType
        notifyType = getArguments().getInt(ARG_NOTIFY_TYPE, 1); // 默认值为1
        // The presenter keeps its own copy of the type and sends it with each list request, so it
        // is set before startRefresh triggers the first load.
        presenter.setNotifyType(notifyType);

        initAdapter();

        refreshHelper = new RefreshHelper()
                .bind(view, adapter, new RefreshHelper.PagingListener() {
                    @Override
                    public void onRefreshRequested(int pageNum, int pageSize) {
                        selectedIds = new ArrayList<>();
                        presenter.refreshNotifies();
                    }

                    @Override
                    public void onLoadMoreRequested(int pageNum, int pageSize) {
                        // Load-more needs the last loaded row as its cursor; with an empty adapter
                        // no request is made.
                        int size = adapter.getItemCount();
                        if (size > 0) {
                            NotifyEntity order = adapter.getItem(size - 1);
                            if (order != null) {   //上拉加载更多
                                presenter.loadMoreNotifies(order.upTimeNum, order.uuid);

                            }
                        }
                    }
                });
        // Runs after refreshHelper is assigned, since startRefresh does nothing while it is null
        // or the fragment is not added.
        startRefresh();
    }

    @Override
    public void onDeleteSuccess(List<String> list) {
        // Posts a UserEvent with code 8 on the default bus, then leaves edit mode, which
        // re-enables refresh and load-more, before reloading the list.
        EventBus.getDefault().post(new UserEvent(8));
        setEditMode(false);
        refreshHelper.refresh();
    }

    @Override
    public void onDeleteError(List<String> idList) {
        // Only a toast; edit mode and the current selection stay, so the delete can be retried.
        ToastUtils.show("删除失败");
    }

    public void initAdapter() {
        adapter = new NotifyListAdapter(R.layout.item_notify_list, notifyList);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void initView(View view) {
        llSelectAllOrDelete = view.findViewById(R.id.ll_selectall_or_delete);
        selectAllImage = view.findViewById(R.id.img_select_all);
        deleteText = view.findViewById(R.id.tx_delete);
        // Both views share onClick, which picks the action by view id.
        selectAllImage.setOnClickListener(this::onClick);
        deleteText.setOnClickListener(this::onClick);
    }


    private void onItemClick(BaseQuickAdapter adpt, View v, int position) {
        try {
            // Membership in selectedIds decides the toggle, and the entity's isSelect flag is set
            // to match so the row icon follows.
            if (selectMode) {
                NotifyEntity notifyEntity = adapter.getItem(position);
                if (!selectedIds.contains(notifyEntity.uuid)) {
                    adapter.getItem(position).isSelect = true;
                    selectedIds.add(notifyEntity.uuid);
                } else {
                    adapter.getItem(position).isSelect = false;
                    selectedIds.remove(notifyEntity.uuid);
                }
                adapter.notifyItemChanged(position);

                // The select-all icon is checked only when every row is selected; e.g. 3 selected
                // of 3 rows checks it, 2 of 3 clears it, and an empty list never checks it.
                if (selectedIds != null && adapter.getData().size() > 0 && selectedIds.size() == adapter.getData().size()) {
                    selectAllImage.setImageResource(R.drawable.ic_notice_selected);
                } else {
                    selectAllImage.setImageResource(R.drawable.ic_notice_notselected);
                }
                Logger2.debugTagged(TAG,"已选择：" + GsonUtils.toJson(selectedIds));
            } else {
                //非选择模式
                NotifyEntity item = adapter.getItem(position);
                if (item != null) {
                    // Routing happens only for a non-empty link, matching the rows where the
                    // adapter shows the detail label.
                    if (!TextUtils.isEmpty(item.noticeLink)) {
                        RouterUtils.INSTANCE.route(item.noticeLink);
                    }

                    //未读转已读
                    if (item.readStatus == 2) {
                        // The row is marked read locally and redrawn before the server call; the
                        // presenter only logs a failure, so the row stays read either way.
                        item.readStatus = 1;
                        adapter.notifyItemChanged(position);
                        //把数据置为已读
                        getPresenter().markAsRead(item.uuid, item.noticeType);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while handling the tap is printed and swallowed, so a bad tap does
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * 创建一个新的 NotifyListFragment 实例
     */
    public static NotifyListFragment newInstance(int notifyType) {
        // Use this factory so the type reaches afterViewCreate through the arguments.
        NotifyListFragment fragment = new NotifyListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NOTIFY_TYPE, notifyType); // 设置参数
        fragment.setArguments(args);
        return fragment;
    }

    public RefreshHelper getRefreshHelper() {
        return refreshHelper;
    }

    @Override
    public void onUnreadUpdated() {
        // The unread counter is refreshed only when the host is MsgCenterActivity; under any other
        // activity the read mark is still sent but nothing is updated.
        if(getActivity() instanceof MsgCenterActivity){
            ((MsgCenterActivity)getActivity()).updateNoticeUnreadNum();
        }
    }

    public void startRefresh() {
        if (this.refreshHelper != null && isAdded()) {
            this.refreshHelper.reload();
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // A repeated fast click is still reported to the tracking helper but runs no action.
        if(AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.img_select_all) {
            // If every row is already selected this clears all; otherwise it selects all. Example:
            // 2 of 5 selected becomes all 5 selected.
            if (selectedIds != null && selectedIds.size() == adapter.getData().size()) {  //已全选
                selectedIds = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).isSelect = false;
                }
                selectAllImage.setImageResource(R.drawable.ic_notice_notselected);
            } else {  //全选
                selectedIds = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    selectedIds.add(adapter.getData().get(i).uuid);
                    adapter.getData().get(i).isSelect = true;
                }
                selectAllImage.setImageResource(R.drawable.ic_notice_selected);
            }
            adapter.notifyDataSetChanged();

        } else if (id == R.id.tx_delete) {
            // Sends the current selection; the presenter shows a toast and sends nothing when it
            // is empty.
            presenter.deleteNotifies(selectedIds);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets the adapter flag and this fragment's flag together, and turns refresh and load-more off
     * while editing so the list is not paged or reloaded while entries are being chosen.
     */
    public final void setEditMode(boolean editTimeAccess) {
        if (!editTimeAccess) {  //不是编辑模式
            adapter.setSelectMode(false);
            selectMode = false;
            refreshHelper.setLoadMoreEnabled(true);
            refreshHelper.setRefreshEnabled(true);
            llSelectAllOrDelete.setVisibility(View.GONE);
        } else {  //编辑模式
            // On entering edit mode the select-all icon reflects the kept selection, e.g. all rows
            // still selected shows it checked.
            if (selectedIds == null) selectedIds = new ArrayList<>();
            if (selectedIds != null && adapter.getData().size() > 0 && selectedIds.size() == adapter.getData().size()) {
                selectAllImage.setImageResource(R.drawable.ic_notice_selected);
            } else {
                selectAllImage.setImageResource(R.drawable.ic_notice_notselected);
            }
            adapter.setSelectMode(true);
            selectMode = true;
            refreshHelper.setLoadMoreEnabled(false);
            refreshHelper.setRefreshEnabled(false);
            llSelectAllOrDelete.setVisibility(View.VISIBLE);
        }

    }
}
