/*
 * Shows the chat conversation list with paging, per-row delete and open actions, and a
 * mark-all-read button, and hands all data work to the injected presenter. After the view is
 * created, the adapter and a RefreshHelper are set up. The helper's refresh and load-more requests
 * are routed to the presenter, which pushes pages back through getLoadingHelper. The fragment is
 * registered on the event bus from view creation until the view is destroyed, so IM events trigger
 * reloads only in between.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import app.common.RefreshHelper;
import app.common.ThreadUtil;

import android.os.Bundle;
import android.view.View;

import app.mvp.injection.MvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.lib.common.dialog.MessageSendDialog;
import com.briletia.lib.data.entity.ConversationEntity;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.event.UserEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import bus.EventBusHelper;

public class ConversationListFragment extends MvpFragment<ConversationListPresenter> implements
        ConversationListContract.View {

    public RefreshHelper loadingHelper;
    public ConversationListAdapter adapter;
    public MessageSendDialog deleteDialog;
    /**
     * Lets onResume skip its refresh the first time, because afterViewCreate has already started
     * the first load.
     */
    public boolean firstResume = true;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    /**
     * Handles taps on the two child views the adapter registers. The size check ignores a position
     * that no longer exists in the data, such as after a refresh shrank the list.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view != null ? view.getId() : 0;
        if (id == R.id.btn_delete) {
            if (adapter.getData().size() > position) {
                showDeleteDialog((ConversationEntity) adapter.getData().get(position));
            }

        } else if (id == R.id.cl_conversation_item) {
            if (getContext() != null) {
                if (adapter.getData().size() > position) {
                    ConversationEntity entity = (ConversationEntity) adapter.getData().get(position);
                    // Opens the chat screen for this row, passing the IM user id, the shown name
                    // and whether chatting is allowed.
                    ConversationActivity.start(getContext(), entity.timUserId,
                            entity.passengerPhoneNumLastFour, entity.isAbleConversation, true);
                }
            }
        }
    }

    @Override
    public void afterViewCreate(@NotNull View contentView, @Nullable Bundle savedInstanceState) {
        // Without a context nothing is built, so adapter and loadingHelper stay null.
        if (getContext() == null) {
            return;
        }
        initView(contentView);
        initAdapter();

        loadingHelper = new RefreshHelper().bind(contentView, adapter, new RefreshHelper.PagingListener() {
            @Override
            public void onRefreshRequested(int pageIndex, int pageSize) {
                presenter.refresh();
            }

            @Override
            public void onLoadMoreRequested(int pageIndex, int pageSize) {
                presenter.loadMore();
            }
        });
        loadingHelper.reload();
        loadingHelper.setEmptyText(getContext().getString(R.string.driver_empty_text));
        // Registration comes only after the adapter and helper exist, because event handlers call
        // the presenter, which writes into the helper.
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public void setLoading(boolean b) {
        if (getActivity() != null && !getActivity().isFinishing()) {

        }
    }

    public RefreshHelper getLoadingHelper() {
        return loadingHelper;
    }

    public void initAdapter() {
        adapter = new ConversationListAdapter(R.layout.item_conversation_list, new ArrayList<>());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });
    }

    private void delayedRefresh() {
        presenter.refresh();
    }

    private void deleteConversation(ConversationEntity conversation, String remindMsg) {
        presenter.deleteConversations(Collections.singletonList(conversation));
    }

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public void onListUpdated(List<ConversationEntity> ids) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Called after deletions: a user event is posted for other subscribers, then the loading
        // helper is asked to refresh the list.
        EventBusHelper.getDefault().post(new UserEvent(8));
        loadingHelper.refresh();
    }

    @Override
    public void onConversationUpdated(ConversationEntity entity) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (adapter != null) {
            // Finds the row by looking up the entity in the adapter's data; markAllRead is given
            // entities taken from that same list.
            int index = adapter.getData().indexOf(entity);
            adapter.notifyItemChanged(index);
        }

    }

    public final void initView(View view) {
        //全部已读
        view.findViewById(R.id.tv_chat_read_all).setOnClickListener(this::onReadAllClick);
    }

    @SensorsDataInstrumented
    public void onReadAllClick(View view) {
        // A rapid repeat click returns early without acting, but it is still reported to the
        // analytics tracker, just as the normal path reports it at the end.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.tv_chat_read_all) {
            //全部已读
            presenter.markAllRead(adapter.getData());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showDeleteDialog(ConversationEntity conversationId) {
        if (getActivity() == null) {
            return;
        }
        // Any dialog still showing is dismissed first, so only one delete confirmation is open at
        // a time. Confirming deletes just this conversation.
        if (deleteDialog != null && deleteDialog.isVisible()) {
            deleteDialog.dismiss();
        }
        this.deleteDialog = new MessageSendDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle("确定删除该聊天吗？")
                .setLeftText(getActivity().getString(R.string.cancel))
                .setRightText(getActivity().getString(R.string.sure))
                .setConfirmListener(remindMsg -> {
                    deleteConversation(conversationId, remindMsg);
                }).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in afterViewCreate, so bus events stop reaching a fragment
        // whose view is gone.
        EventBusHelper.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // From the second resume on, the list reloads from the first page so that it reflects
        // changes made while the screen was hidden.
        if (!firstResume) {
            presenter.refresh();
        }
        firstResume = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        // Event type 2 refreshes after a 200 ms delay through delayedRefresh. Types 1 and 0 set
        // the loading state to true and to false, then refresh at once. Any other type is ignored.
        switch (event.type) {
            case 2:
                ThreadUtil.INSTANCE.postDelayed(() -> delayedRefresh(), 200L);
                break;
            case 1:
                setLoading(true);
                presenter.refresh();
                break;
            case 0:
                setLoading(false);
                presenter.refresh();
                break;
            default:
                break;
        }
    }


}
