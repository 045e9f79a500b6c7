/*
 * Loads the IM conversation list page by page, maps each conversation to a ConversationEntity for
 * the list fragment, and marks conversations read or deletes them. Every load first goes through
 * TimHelper.ensureLoggedIn. When logged in, a page is fetched from a sequence cursor, and the
 * result is written into the fragment's loading helper: it replaces the list for the first page
 * and is appended otherwise. The cursor nextSeq is shared between refresh, which resets it to
 * zero, loadMore, which reuses it, and the fetch callback, which stores the SDK's next value.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import app.im.TimHelper;
import app.im.message.BaseMessage;
import app.im.message.MessageFactory;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.ConversationEntity;
import com.briletia.lib.route.TIMRouteService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMMessage;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ConversationListPresenter extends BasePresenter<ConversationListFragment> implements ConversationListContract.Presenter {

    public static final String TAG = "<TIM>ConversationListPresenter";
    public static final int PAGE_SIZE = 100;
    /**
     * Cursor for the next page. Zero means the first page, which is what makes fetchConversations
     * replace the list instead of appending to it.
     */
    public long nextSeq = 0L;
    public ConfigRepository configRepository;

    @Inject
    public ConversationListPresenter(ConversationListFragment view, ConfigRepository configRepository) {
        super(view);
        this.configRepository = configRepository;
    }

    public void loadMore() {
        loadPage(nextSeq);
    }

    public void refresh() {
        // Resetting the cursor matters for later loadMore calls; this page itself is requested
        // with zero directly.
        nextSeq = 0L;
        loadPage(0L);
    }


    public void loadPage(final long seq) {
        TimHelper.getInstance().ensureLoggedIn(loggedIn -> {
            reloadConversations(seq, loggedIn);
        });
    }

    private void reloadConversations(long seq, boolean loggedIn) {
        if (getView() == null) {
            return;
        }
        // When logged out, the list is set empty and marked as having no more pages.
        if (loggedIn) {
            fetchConversations(seq);
            getView().setLoading(true);
        } else {
            getView().getLoadingHelper().setData(Collections.emptyList(), true);
            getView().setLoading(false);
        }
    }

    @Override
    public void markAllRead(List<ConversationEntity> conversationList) {
        // Each conversation is marked read separately. Only those whose call succeeds get their
        // unread count zeroed and their row redrawn; failures leave the row unchanged.
        for (final ConversationEntity entity : conversationList) {
            TimHelper.getInstance().markC2CAsRead(entity.timUserId, new TIMRouteService.ResultCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    entity.unReadMsgNum = 0;

                    if (getView() != null) {
                        getView().onConversationUpdated(entity);
                    }

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void deleteConversations(List<ConversationEntity> entities) {
        // Null or empty input shows a toast and deletes nothing.
        if (entities == null || entities.size() == 0) {
            ToastUtils.show("未选中任何选项");
            return;
        }
        for (ConversationEntity entity : entities) {
            TimHelper.getInstance().deleteConversation(entity.timUserId);
        }
        // The view is told right after the delete calls are issued, and no result from them is
        // checked.
        if (getView() != null) {
            getView().onListUpdated(entities);
        }
    }


    public final void fetchConversations(long seq) {
        TimHelper.getInstance().getConversationPage(seq, PAGE_SIZE, new TIMRouteService.ResultCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                if (result == null) {
                    LogExtKt.log(TAG, "获取会话列表数据失败，返回结果为null");
                    return;
                }
                LogExtKt.log(TAG, "获取会话列表数据成功");
                // The cursor is stored before the list is inspected, so even an empty page
                // advances it.
                nextSeq = result.getNextSeq();
                List<V2TIMConversation> conversations = result.getConversationList();
                if (conversations != null && !conversations.isEmpty()) {
                    List<ConversationEntity> datasource = new ArrayList<>();
                    for (V2TIMConversation conversation : conversations) {
                        V2TIMMessage lastMsg = conversation.getLastMessage();
                        // Conversations without a last message are skipped, so fewer entities than
                        // returned conversations can reach the list.
                        if (lastMsg != null) {
                            BaseMessage baseMessage = MessageFactory.create(lastMsg);
                            ConversationEntity entity = new ConversationEntity();

                            if (baseMessage != null) {
                                entity.summary = baseMessage.getSummary();
                            }
                            entity.date = lastMsg.getTimestamp();
                            entity.unReadMsgNum = conversation.getUnreadCount();
                            entity.timUserId = conversation.getUserID();
                            entity.timConversation = conversation;
                            // passengerId is set only for one-to-one conversations, while
                            // timUserId gets the user id for every type.
                            if (conversation.getType() ==
                                    V2TIMConversation.V2TIM_C2C) {
                                entity.passengerId = conversation.getUserID();
                            }
                            entity.passengerHeadImgUrl = conversation.getFaceUrl();
                            // The shown name fills passengerPhoneNumLastFour, which the adapter
                            // uses for the row title.
                            entity.passengerPhoneNumLastFour = conversation.getShowName();
                            datasource.add(entity);
                        }
                    }
                    if (getView() != null) {
                        if (seq == 0L) {
                            // The end flag is set when the SDK returned fewer than PAGE_SIZE
                            // conversations, counted before skipping. For example, 100 means more
                            // may follow, and 37 ends paging.
                            getView().getLoadingHelper().setData(datasource, conversations.size() >= PAGE_SIZE ? false : true);
                        } else {
                            getView().getLoadingHelper().appendData(datasource, conversations.size() >= PAGE_SIZE ? false : true);
                        }

                    }
                } else {
                    // An empty or missing page ends paging: the first page is set to an empty
                    // list, and a later page appends nothing.
                    if (getView() != null) {
                        if (seq == 0L) {
                            getView().getLoadingHelper().setData(Collections.emptyList(), true);
                        } else {
                            getView().getLoadingHelper().appendData(Collections.emptyList(), true);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // A failure is logged and then handled like an empty page, with the end flag set.
                LogExtKt.log(TAG, "获取会话列表数据失败 code:" + code + ",desc:" + desc);
                if (getView() != null) {
                    if (seq == 0L) {
                        getView().getLoadingHelper().setData(Collections.emptyList(), true);
                    } else {
                        getView().getLoadingHelper().appendData(Collections.emptyList(), true);
                    }
                }
            }
        });

    }

}
