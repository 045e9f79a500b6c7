/*
 * Drives a one-to-one chat over the TIM SDK through TimHelper and reports outcomes to the view,
 * checking getView() for null first so that callbacks arriving with no view attached are dropped.
 * setupChat waits for the login check, then loads the newest history page and tells the view
 * whether login succeeded, while the friendship check starts at once. Outgoing text and image
 * messages carry the order id and go to the single peer, and a registered listener forwards new
 * messages and read receipts. Message models come from ConfigRepository, separately from TIM
 * history.
 */
package com.briletia.car.driver.msglib.conversation;

import app.common.Logger2;
import app.common.NetworkErrorHandler;
import app.common.TimeFormatter;
import app.im.TimHelper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.route.TIMRouteService;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for one chat. Call init before anything else: sending, history and the friendship
 * check all read timUserId and orderId as init set them.
 */
public class ConversationPresenter extends BasePresenter<ConversationFragment> implements ConversationContract.ConversationActions {

    public final UserRepository userRepository;
    public final ConfigRepository configRepository;
    /**
     * The peer's TIM user id, which is the target of sends, history queries and the friendship
     * check.
     */
    public String timUserId;
    /**
     * Only the value 1 enables the friendship check.
     */
    public int chatType;
    /**
     * The listener currently registered; removeMessageListener unregisters exactly this instance.
     */
    public V2TIMAdvancedMsgListener messageListener;
    public String orderId;
    /**
     * History page size: a page that returns fewer than this many messages is treated as the last.
     */
    public final int pageSize = 20;
    /**
     * Guards against overlapping history requests; it is set before a request and cleared in both
     * of its callbacks.
     */
    public volatile boolean loadingHistory = false;
    public static final String TAG = "<TIM>ConversationPresenter";
    public boolean sessionFlag = false;

    @Inject
    public ConversationPresenter(ConversationFragment view, UserRepository userRepository, ConfigRepository configRepository) {
        super(view);
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }


    /**
     * Both branches load the same history page; the login result only changes the flag passed to
     * onSendFinished, so history is requested even when login failed. Nothing at all happens if
     * the view is gone.
     */
    private void loadAndNotify(@Nullable V2TIMMessage last, boolean timLogined) {
        if (getView() != null) {
            if (timLogined) {
                loadHistoryMessages(last);
                getView().onSendFinished(true);
            } else {
                loadHistoryMessages(last);
                getView().onSendFinished(false);
            }
        }
    }

    public void sendImage(String url) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createImageMessage(url);
        sendMessage(msg);
    }

    /**
     * Tags the message with orderId and hands it to TimHelper for timUserId, then calls
     * onSendStart so the view can show it; the success and error callbacks pass null to the view,
     * not the message.
     */
    public final void sendMessage(V2TIMMessage msg) {
        TimHelper.getInstance().setOrderCustomData(msg, orderId);
        TimHelper.getInstance().sendMessage(msg, timUserId, new TIMRouteService.ResultCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage t) {
                // The timestamp is formatted twice, once as given and once divided by 1000, so the
                // log shows it read both as seconds and as milliseconds.
                LogExtKt.log(TAG, "sendMessage 发送消息成功 , timestamp："
                        + t.getTimestamp()
                        + ", 格式化timestamp 按照s处理："
                        + TimeFormatter.format(t.getTimestamp())
                        + ", 格式化timestamp 按照ms处理："
                        + TimeFormatter.format(t.getTimestamp() / 1000));
                if (getView() != null) {
                    getView().onSendSuccess(null);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogExtKt.log(TAG, "sendMessage 发送消息失败，code：" + errCode + ",desc:" + errMsg
                        + ",  timestamp ："
                        + msg.getTimestamp()
                        + ",  格式化timestamp 按照s处理："
                        + TimeFormatter.format(msg.getTimestamp())
                        + ",  格式化timestamp 按照ms处理："
                        + TimeFormatter.format(msg.getTimestamp() / 1000));
                if (getView() != null) {
                    getView().onSendError(null);
                }
                // The error code is stored on the message's local custom int after the view has
                // been told, so later reads of this message can see why it failed.
                msg.setLocalCustomInt(errCode);
            }
        });
        // This runs right after the send call is issued, not from a callback.
        if (getView() != null) {
            getView().onSendStart(msg);
        }
        LogExtKt.log(TAG, "sendMessage, 当前毫秒数："
                + System.currentTimeMillis()
                + " , "
                + ", 格式化按照s处理 ："
                + TimeFormatter.format(System.currentTimeMillis())
                + ", 格式化按照ms处理 ："
                + TimeFormatter.format(System.currentTimeMillis() / 1000)
        );
    }

    /**
     * Builds the listener and registers it. Read receipts reach the view as onNewMessage(null) and
     * new messages as onNewMessage(msg), while modified and revoked messages are only logged.
     */
    public void addMessageListener() {
        messageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                Logger2.debugTagged(TAG, "onRecvC2CReadReceipt");
                if (getView() != null) {
                    getView().onNewMessage(null);
                }
            }

            public void onRecvMessageModified(V2TIMMessage msg) {
                Logger2.debugTagged(TAG, "onRecvMessageModified msgId:" + msg.getMsgID());
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                Logger2.debugTagged(TAG, "onRecvMessageRevoked msgId:" + msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                Logger2.debugTagged(TAG, "onRecvNewMessage msgId:" + msg.getMsgID()
                        + ", elemType:" + msg.getElemType());
                if (getView() != null) {
                    getView().onNewMessage(msg);
                }
            }
        };
        TimHelper.getInstance().addAdvancedMsgListener(messageListener);
    }

    /**
     * Unregisters the instance stored by addMessageListener; before that call the field is null.
     */
    public void removeMessageListener() {
        TimHelper.getInstance().removeAdvancedMsgListener(messageListener);
    }

    @Override
    public void checkFriendship() {
        // The two tests reduce to chatType == 1; any other type skips the check and the view gets
        // no friend status.
        if (chatType != 2 && chatType == 1) {
            TimHelper.getInstance().checkFriends(Collections.singletonList(timUserId), new TIMRouteService.ResultCallback<List<V2TIMFriendCheckResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendCheckResult> t) {
                    LogExtKt.log(TAG, "checkFriend 检查好友关系成功！");
                    // A null or empty result leaves the view without any status update.
                    if (t != null && !t.isEmpty()) {
                        if (getView() != null) {
                            LogExtKt.log(TAG, "当前订单：" + orderId);
                            for (V2TIMFriendCheckResult data : t) {
                                // Result type 3 for this peer's id marks them as friends and
                                // returns at the first match; with no match, not-friend is shown
                                // once after the loop.
                                if (3 == data.getResultType()) {
                                    if (TextUtils.equals(timUserId, data.getUserID())) {
                                        getView().showFriendStatus(true, true);
                                        LogExtKt.log(TAG, "和" + timUserId + "是好友");
                                        return;
                                    }
                                }
                            }

                            getView().showFriendStatus(false, true);
                            LogExtKt.log(TAG, "------和" + timUserId + "不是好友----");
                        }
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    LogExtKt.log(TAG, "checkFriend 检查好友关系失败！  code=" + errCode + "  desc=" + errMsg);
                    // Failure is shown as (false, false) and then triggers a TIM re-login with the
                    // stored driver uuid and imSig; the re-login result is only logged.
                    if (getView() != null) {
                        getView().showFriendStatus(false, false);
                    }
                    LogExtKt.log(TAG, "当前订单：" + orderId);
                    if (userRepository.getDriverEntity() != null) {
                        TimHelper.getInstance().loginWithUserSig(userRepository.getDriverEntity().uuid,
                                userRepository.getDriverEntity().imSig, isSuccess -> logReloginStatus(isSuccess));
                    }

                }
            });
        }
    }

    private static void logReloginStatus(boolean code) {
        LogExtKt.log(TAG, "重新登录tim的状态：" + code);
    }

    @Override
    public void sendText(String text) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        sendMessage(msg);
    }

    @Override
    public void loadMessages(boolean firstPage) {
        // Only code 200 with a non-null page shows entities; every other response goes through
        // onError, so handleErrorCode runs and onLoadFailed is shown. With no view attached, a
        // success response is ignored entirely.
        configRepository.getConversationMsgModel(firstPage
                , getTag(), new NetCallback<PageResponse<ConversationMsgModelEntity>>() {
                    @Override
                    public void onSuccess(String message, int code,
                                          @Nullable PageResponse<ConversationMsgModelEntity> pageResponse, String desc) {
                        if (getView() != null) {
                            if (pageResponse != null) {
                                if (code == 200) {
                                    getView().onEntitiesLoaded(pageResponse.list);
                                } else {
                                    onError(message, code, desc);
                                }
                            } else {
                                onError(message, code, desc);
                            }
                        }
                    }

                    @Override
                    public void onError(String tag, int errorCode, @Nullable String desc) {
                        NetworkErrorHandler.handleErrorCode(errorCode, desc);
                        if (getView() != null) {
                            getView().onLoadFailed();
                        }
                    }
                });
    }

    /**
     * A null last asks for the newest page and delivers it through onHistoryLoaded; a non-null
     * anchor delivers through onHistoryPrepended. For example, 12 returned messages with pageSize
     * 20 gives isLast true, while exactly 20 gives false, so the next request may come back empty.
     */
    public final void loadHistoryMessages(@Nullable V2TIMMessage last) {
        if (!loadingHistory) {
            loadingHistory = true;
            TimHelper.getInstance().getC2CHistory(timUserId, pageSize, last, new TIMRouteService.ResultCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> data) {
                    // A result that arrives after the flag was cleared is dropped.
                    if (!loadingHistory) {
                        return;
                    }
                    loadingHistory = false;
                    if (getView() != null) {
                        if (last != null) {
                            getView().onHistoryPrepended(data, data.size() < pageSize);
                        } else {
                            getView().onHistoryLoaded(data, data.size() < pageSize);
                        }
                    }
                    LogExtKt.log(TAG, "加载历史消息成功");
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // Clearing the flag lets the next call retry, but the view is not told about
                    // the error.
                    loadingHistory = false;
                    LogExtKt.log(TAG, "加载历史消息成功失败 timUserId:" + timUserId + " code:" + errCode + " desc:" + errMsg);
                }
            });
        } else {
            LogExtKt.log(TAG, "已经正在加载历史消息了");
        }
    }


    /**
     * Registers a message listener on every call; sessionFlag is stored but not read in this
     * class.
     */
    public void init(String timUserId, int chatType, String orderId, boolean sessionFlag) {
        this.timUserId = timUserId;
        this.chatType = chatType;
        this.orderId = orderId;
        this.sessionFlag = sessionFlag;
        addMessageListener();
    }

    /**
     * checkFriendship starts right away and does not wait for ensureLoggedIn, while history
     * loading waits for the login callback.
     */
    public void setupChat(@Nullable V2TIMMessage last) {
        TimHelper.getInstance().ensureLoggedIn((booleanValue) -> {
            loadAndNotify(last, booleanValue);
        });
        checkFriendship();
    }
}
