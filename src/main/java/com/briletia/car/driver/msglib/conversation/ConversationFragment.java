/*
 * Shows one IM conversation with a single peer, keeps its messages in a list backed by a ListView
 * adapter, and hands loading and sending to the presenter. afterViewCreate reads the peer id,
 * conversation type and order id, builds the views and adapters, then starts the presenter.
 * History arrives through onHistoryLoaded or onHistoryPrepended into handleHistoryMessages, which
 * rebuilds or prepends messages. Sent and incoming messages pass through appendMessage, which adds
 * them at the tail. The needRefresh and conversationVisible flags, flipped by onResume and
 * onPause, decide when a full reload or a read mark happens.
 */
package com.briletia.car.driver.msglib.conversation;

import app.common.EmptyUtils;
import app.common.Logger2;
import app.common.MediaUtil;
import app.common.ThreadUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import app.conversation.injection.ConversationMsgAdapter;
import app.conversation.injection.ConversationPermissionListener;
import app.im.message.BaseMessage;
import app.im.message.MessageFactory;
import app.message.binding.FragmentConversationBinding;
import app.im.TimHelper;
import keyboard.KeyboardPanelHelper;
import keyboard.PanelSwitchHelper;
import app.mvp.injection.MvpFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.tencent.imsdk.v2.V2TIMMessage;

import imageutil.ImageFileUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UI layer for in-app IM conversations. Handles list rendering, message composition,
 * and forwards data actions to {@link ConversationPresenter}.
 */
public class ConversationFragment extends MvpFragment<ConversationPresenter> implements ConversationContract.ConversationView {
    /**
     * Tag passed to every LogExtKt and Logger2 call in this class.
     */
    public static final String LOG_TAG = "<TIM>ConversationFragment";

    /** Fragment argument keys. */
    public static final String ARG_TIM_USER_ID = "tim_user_id";
    public static final String ARG_CONVERSATION_TYPE = "conversation_type";
    /**
     * Each key is written in newInstance; afterViewCreate reads the same keys back from saved
     * state or arguments.
     */
    public static final String ARG_ISABLE_SEND_MSG = "isablesendmsg";
    public static final String ARG_ORDER_ID = "order_id";
    public static final String ARG_FROM_MSG_CENTER = "is_from_msg_center";
    public static final String ARG_IS_PRE_ORDER = "is_pre_order";

    /**
     * Passed to startFaceDetect and matched in onActivityResult; only a result with this code and
     * RESULT_OK leads to an image send.
     */
    public final int REQUEST_CODE_FACE = 1;

    public FragmentConversationBinding binding;
    /** Last quick-reply text that was sent. */
    public String draftContent = "";
    /**
     * Starts true so the first onResume reloads via setupChat(null); onPause clears it and this
     * class never sets it back, so later resumes skip the reload.
     */
    public boolean needRefresh = true;
    public MessageAdapter messageAdapter;
    public ConversationMsgAdapter entityAdapter;
    /**
     * Shared with MessageAdapter and ordered oldest first: handleHistoryMessages inserts at index
     * 0 and appendMessage adds at the end, so index 0 is the anchor for loading older history.
     */
    public final List<BaseMessage> messages = new ArrayList<>();
    /**
     * Guard held for the whole body of handleHistoryMessages; a call made while it is true returns
     * without touching the list.
     */
    public volatile boolean loadingMore = false;
    /**
     * Quick-reply entries, replaced wholesale in onEntitiesLoaded and shown by entityAdapter.
     */
    public final List<ConversationMsgModelEntity> entities = new ArrayList<>();
    public String orderId;
    /**
     * True from refreshOnResume until onPause; while true, appendMessage schedules a read mark.
     */
    public boolean conversationVisible = true;
    public int conversationType;
    /**
     * Peer id; appendMessage drops any message whose getUserID differs, and it is used with
     * conversationType to mark the conversation read.
     */
    public String userId;
 
    public ConversationFragment() {
        // 无操作
    }

    /**
     * Creates the fragment with its arguments.
     */
    public static ConversationFragment newInstance(String timUserId, int conversationType, boolean isEnableSendMsg, String orderId,
                                                   boolean isFromMsgCenter, boolean isPreOrder) {
        // All six values travel in the arguments bundle so afterViewCreate can read them back
        // after the fragment is created.
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TIM_USER_ID, timUserId);
        bundle.putInt(ARG_CONVERSATION_TYPE, conversationType);
        bundle.putBoolean(ARG_ISABLE_SEND_MSG, isEnableSendMsg);
        bundle.putString(ARG_ORDER_ID, orderId);
        bundle.putBoolean(ARG_FROM_MSG_CENTER, isFromMsgCenter);
        bundle.putBoolean(ARG_IS_PRE_ORDER, isPreOrder);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void afterViewCreate(@NotNull View inflater, @Nullable Bundle savedInstanceState) {
        // Must be bound first, because initView and initData both dereference binding.
        binding = FragmentConversationBinding.bind(inflater);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets onTimEvent receive TimEvent on the main thread; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        boolean isFromMsgcenter = false;
        boolean preOrder = false;
        // A recreated fragment takes its values from the saved bundle instead of the arguments; a
        // missing type falls back to 0 and missing flags to false.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString(ARG_TIM_USER_ID);
            conversationType = savedInstanceState.getInt(ARG_CONVERSATION_TYPE, 0);
            orderId = savedInstanceState.getString(ARG_ORDER_ID);
            isFromMsgcenter = savedInstanceState.getBoolean(ARG_FROM_MSG_CENTER, false);
            preOrder = savedInstanceState.getBoolean(ARG_IS_PRE_ORDER, false);
        } else {
            userId = getArguments().getString(ARG_TIM_USER_ID);
            conversationType = getArguments().getInt(ARG_CONVERSATION_TYPE, 0);
            orderId = getArguments().getString(ARG_ORDER_ID);
            isFromMsgcenter = getArguments().getBoolean(ARG_FROM_MSG_CENTER,false);
            preOrder = getArguments().getBoolean(ARG_IS_PRE_ORDER, false);
        }

        // Views and adapters are set up before the presenter starts, because its callbacks such as
        // onEntitiesLoaded and handleHistoryMessages use entityAdapter, messageAdapter and
        // binding.
        initView();
        initData();
        presenter.init(userId, conversationType, orderId, isFromMsgcenter);
        presenter.loadMessages(preOrder);
    }


    public final void initData() {
        // The adapter wraps the messages list itself, so any change to that list shows once
        // notifyDataSetChanged is called.
        messageAdapter = new MessageAdapter(getContext(), R.layout.item_conversation_message, messages);
        messageAdapter.setItemListener(this::onMessageItemClick);
        binding.lvList.setAdapter(messageAdapter);

        entityAdapter = new ConversationMsgAdapter(getContext());
        binding.messageNimbleRv.setAdapter(entityAdapter);
        entityAdapter.setItemClickListener(this::sendEntityText);
        // Starts with the reply group hidden and the unable-to-send text showing, until a later
        // showFriendStatus call changes it.
        showFriendStatus(false, true);
    }

    public final void initView() {
        binding.idRefreshLayout.finishLoadMore();
        // Pull-to-refresh is off and load-more is on, so the load-more gesture runs onLoadMore to
        // fetch older history.
        binding.idRefreshLayout.setEnableRefresh(false);
        binding.idRefreshLayout.setEnableLoadMore(true);
        binding.idRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Mode 1 is ListView's normal transcript mode: the list follows new items only when it is
        // already scrolled to the bottom.
        binding.lvList.setTranscriptMode(1);
        binding.messageNimbleRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.messageInputEt.setOnEditorActionListener(this::onEditorAction);
        KeyboardPanelHelper.attach(getActivity(), binding.panelRoot);
        // Focus changes reported by the panel helper go to onInputFocusChange, which inverts them
        // on the input field.
        PanelSwitchHelper.attach(binding.panelRoot, binding.messageNimbleIv, binding.messageInputEt, this::onInputFocusChange);
        binding.lvList.setOnTouchListener(this::onListTouch);
        binding.imageNimbleIv.setOnClickListener(this::onCameraClick);
    }

    @Override
    public void onSendFinished(boolean success) {
    }

    @Override
    public void onEntitiesLoaded(List<ConversationMsgModelEntity> msgConversationEntities) {
        // Presenter results can arrive after the activity is gone; views are then left untouched.
        if (!isPageAlive()) {
            return;
        }
        // Clearing before addAll makes the new result replace the old entries instead of adding to
        // them.
        entities.clear();
        entities.addAll(msgConversationEntities);
        entityAdapter.setData(entities);
        // A null or empty result hides the quick-reply list and shows the no-data image and text;
        // otherwise the reverse.
        if (EmptyUtils.isEmptyCollection(msgConversationEntities)) {
            binding.messageNimbleRv.setVisibility(View.GONE);
            binding.noDataIv.setVisibility(View.VISIBLE);
            binding.noDataTv.setVisibility(View.VISIBLE);
        } else {
            binding.messageNimbleRv.setVisibility(View.VISIBLE);
            binding.noDataIv.setVisibility(View.GONE);
            binding.noDataTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSendSuccess(V2TIMMessage message) {
        LogExtKt.log(LOG_TAG,"发送消息成功：" + message);
        appendMessage(message);
    }

    @Override
    public void onSendStart(V2TIMMessage message) {
        // The local message is shown as soon as sending starts; like the other send callbacks it
        // goes through appendMessage's peer filter.
        appendMessage(message);
    }

    @Override
    public void onSendError(V2TIMMessage message) {
        LogExtKt.log(LOG_TAG,"发送消息失败：" + message);
        // 发送失败展示本地消息（本地消息）
        appendMessage(message);
    }

    /**
     * 点击消息中的敏感词提示：图片消息重新拍照，其余消息将内容放回输入框
     */
    private void onMessageItemClick(View parent, BaseMessage message, int position) {
        // Only clicks on the sensitive-word view of an item are handled; other item views are
        // ignored here.
        if (parent.getId() == R.id.sensitiveWord) {
            // 图片消息且拍照按钮可见时，重新请求拍照
            V2TIMMessage timMessage = message.getMessage();
            // An image message, while the camera button is not GONE, leads to a new photo request;
            // any other message has its summary put back into the input with the cursor at the
            // end.
            if (timMessage != null && timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && binding.imageNimbleIv.getVisibility() != View.GONE) {
                requestCameraPermission();
            } else {
                // 点击后将消息内容放入输入框
                PanelSwitchHelper.showKeyboard(binding.panelRoot, binding.messageInputEt);
                String summary = message.getSummary();
                binding.messageInputEt.setText(summary);
                binding.messageInputEt.setSelection(summary.length());
                binding.messageInputEt.requestFocus();
            }
        }
    }

    /**
     * 加载更早的消息
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (messages.size() > 0) {
            // messages.get(0) is the oldest shown message, so it serves as the anchor for the
            // older page; with an empty list the presenter gets null.
            presenter.setupChat(messages.get(0).getMessage());
        } else {
            presenter.setupChat(null);
        }
    }

    /**
     * Turns a page of raw messages into BaseMessage items, inserting each at index 0 so the
     * input's order is reversed: input [C, B, A] becomes [A, B, C], and with isPrependFetch true
     * onto existing [D, E] it becomes [A, B, C, D, E].
     */
    public final void handleHistoryMessages(List<V2TIMMessage> timMessages, boolean isPrependFetch, boolean hasMore) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (loadingMore) {
            return;
        }

        loadingMore = true;

        if (timMessages != null && !timMessages.isEmpty()) {
            // A full load replaces the list; a prepend keeps what is already shown.
            if (!isPrependFetch) {
                messages.clear();
            }
            List<V2TIMMessage> v2TIMMessages = new ArrayList<V2TIMMessage>(timMessages);
            // 可见消息数，用于定位列表位置
            int i = 0;
            for (int index = 0; index < v2TIMMessages.size(); index++) {
                V2TIMMessage timMessage = v2TIMMessages.get(index);

                if (null == timMessage) {
                    continue;
                }
                // 已删除的消息不展示
                if (timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                    continue;
                }
                BaseMessage message = MessageFactory.create(timMessage);
                if (message.isContentVisible()) {
                    i++;
                } else {
                    continue;
                }

                // Each message compares its time with the next raw input element, the one that
                // ends up above it, even if that element is skipped; the last element has nothing
                // above it and gets null.
                if (index != v2TIMMessages.size() - 1) {
                    message.updateShowTimestamp(v2TIMMessages.get(index + 1));
                } else {
                    message.updateShowTimestamp(null);
                }
                messages.add(0, message);
            }
            messageAdapter.notifyDataSetChanged();
            // Puts the list at index i; after prepending 3 visible messages onto [D, E], i is 3,
            // so D, the old top item, stays at the top of the view.
            binding.lvList.setSelection(i);
        } else {
            // 数据为空判断
            Logger2.debugTagged(LOG_TAG, "loadMoreHistoryMsgSuccess 获取的消息列表是null");
            // The adapter is still notified on an empty or null page so the list redraws.
            messageAdapter.notifyDataSetChanged();
        }

        binding.idRefreshLayout.finishLoadMore();

        // When hasMore is false, load-more is marked as having no more data and older history is
        // no longer requested.
        binding.idRefreshLayout.setNoMoreData(!hasMore);

        // Releases the guard so the next history page can be handled.
        loadingMore = false;

        // 标记会话已读
        TimHelper.getInstance().setConversationRead(userId, conversationType);
    }

    @Override
    public void onHistoryLoaded(List<V2TIMMessage> messages, boolean hasMore) {
        // Full load: the shown list is replaced.
        handleHistoryMessages(messages, false, hasMore);
    }

    @Override
    public void onHistoryPrepended(List<V2TIMMessage> messages, boolean hasMore) {
        // Older page: the shown list is kept and the page is added above it.
        handleHistoryMessages(messages, true, hasMore);
    }

    @Override
    public void onNewMessage(V2TIMMessage message) {
        appendMessage(message);
    }

    @Override
    public void showFriendStatus(boolean isFriend, boolean isAbleSendMsg) {
        if (!isPageAlive()) {
            return;
        }
        if (isFriend) {
            // Only moves out of the blocked state: the reply group is shown only if the no-connect
            // text is not GONE, and otherwise nothing changes.
            if (binding.messageNoConnectTv.getVisibility() != View.GONE) {
                binding.messageReplyGroup.setVisibility(View.VISIBLE);
                binding.messageNoConnectTv.setVisibility(View.GONE);
            }
        } else {
            binding.messageReplyGroup.setVisibility(View.GONE);
            // While blocked, the text depends on isAbleSendMsg: true shows the unable-to-send
            // string, false the fail-and-retry string.
            if (isAbleSendMsg) {
                binding.messageNoConnectTv.setText(R.string.chat_unable_send_msg);
            } else {
                binding.messageNoConnectTv.setText(R.string.fail_and_retry);
            }
            binding.messageNoConnectTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed() {
        // Shows the same placeholder as an empty quick-reply result.
        binding.messageNimbleRv.setVisibility(View.GONE);
        binding.noDataIv.setVisibility(View.VISIBLE);
        binding.noDataTv.setVisibility(View.VISIBLE);
    }

    public final boolean isPageAlive() {
        // True only when the activity exists, is neither finishing nor destroyed, and this
        // fragment is added.
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isAdded();
    }

    private void sendEntityText(int position, View view, ConversationMsgModelEntity entity) {
        // Ignores clicks when the adapter holds no data.
        if (entityAdapter.getData() == null || entityAdapter.getData().size() == 0) {
            return;
        }
        // draftContent is updated even when the entry is empty, but only non-empty text is logged,
        // tracked and sent.
        draftContent = entity.getImContent();
        if (!TextUtils.isEmpty(draftContent)) {
            LogExtKt.log(LOG_TAG,"发送消息：" + draftContent);
            TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "发送消息：" + draftContent, orderId);
            presenter.sendText(draftContent);
        }
    }

    public final void appendMessage(V2TIMMessage timMessage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Messages for another peer return here, so they are neither shown nor followed by a read
        // mark.
        if (timMessage != null && !TextUtils.equals(userId, timMessage.getUserID())) {
            return;
        }
        // A null message only redraws the list, and the read mark below still runs.
        if (timMessage == null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            // timMessage 已经是当前 userId 的消息
            BaseMessage message = MessageFactory.create(timMessage);
            if (message != null) {
                // 处理消息时间
                if (messages.size() == 0) {
                    message.updateShowTimestamp(null);
                } else {
                    message.updateShowTimestamp(messages.get(messages.size() - 1).getMessage());
                }
                messages.add(message);
                messageAdapter.notifyDataSetChanged();
                ListView listView = binding.lvList;
                if (listView != null) {
                    // Scrolls to the newly added last item.
                    listView.setSelection(messageAdapter.getCount() - 1);
                }
            }
        }
        if (conversationVisible) {
            // 延迟标记会话已读
            ThreadUtil.INSTANCE.postDelayed(this::markConversationRead, 200L);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends only on the IME send action with non-empty text, then clears the field; returning
        // true consumes the action, while any other action returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(v.getText())) {
            String message = v.getText().toString();
            LogExtKt.log(LOG_TAG,"发送消息：" + message);
            TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "发送消息：" + message, orderId);
            presenter.sendText(message);
            v.setText("");
            return true;
        }
        return false;
    }

    private void onInputFocusChange(View v, boolean hasFocus) {
        // The input's focus is set opposite to the reported state: true clears it and false
        // requests it.
        if (hasFocus) {
            binding.messageInputEt.clearFocus();
        } else {
            binding.messageInputEt.requestFocus();
        }
    }

    private boolean onListTouch(View v, MotionEvent event) {
        // Lifting a finger on the list hides the panel and keyboard; returning false lets the list
        // still scroll and handle clicks.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PanelSwitchHelper.hidePanelAndKeyboard(binding.panelRoot);
        }

        return false;
    }

    private void onCameraClick(View v) {
        // Rapid repeated taps are dropped before any permission request.
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        requestCameraPermission();
    }

    public static void handleImagePick(ConversationFragment fragment) {
        // Static entry that reaches the private openImagePicker through a given fragment.
        fragment.openImagePicker();
    }

    private void markConversationRead() {
        TimHelper.getInstance().setConversationRead(userId, conversationType);
    }

    public final void requestCameraPermission() {
        // The permission outcome goes to a ConversationPermissionListener that holds this
        // fragment.
        PermissionHelper.newRequest(getActivity()).request(PermissionType.CAMERA, new ConversationPermissionListener(this));
    }

    private void openImagePicker() {
        // Starts face detection through the routed app service; its result returns to
        // onActivityResult under REQUEST_CODE_FACE.
        ARouter.getInstance().navigation(IAppRouteService.class).startFaceDetect(getActivity(), true, REQUEST_CODE_FACE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.info("requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        if (requestCode == REQUEST_CODE_FACE && resultCode == Activity.RESULT_OK) {
            // The face token from the route service is used as a file path; an empty path, a
            // missing file or an empty path from rotateImageFile ends without sending, otherwise
            // the rotated image path is sent.
            String facePath = ARouter.getInstance().navigation(IAppRouteService.class).getFaceToken();
            if (TextUtils.isEmpty(facePath)) {
                return;
            } else {
                File file = new File(facePath);
                if (file.exists()) {
                    String localImagePath = ImageFileUtils.rotateImageFile(facePath);
                    if (TextUtils.isEmpty(localImagePath)) {
                        return;
                    }
                    TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "发送图片", orderId);
                    presenter.sendImage(localImagePath);
                }
            }
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        // While the panel is not GONE, back only hides it and is consumed; otherwise the base
        // handling runs.
        if (binding.panelRoot.getVisibility() != View.GONE) {
            binding.panelRoot.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressedImpl();
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's message listener, stops media playback and unregisters from
        // EventBus before the view is torn down.
        presenter.removeMessageListener();
        MediaUtil.getInstance().stop();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume work is handed to ThreadUtil.execute rather than run inline.
        ThreadUtil.INSTANCE.execute(this::refreshOnResume);
    }

    private void refreshOnResume() {
        long beginTime = System.currentTimeMillis();
        LogExtKt.log(LOG_TAG, "ConversationFragment onResume start：" + beginTime);

        // 消息如果需要刷新，则重新加载全部消息
        if (needRefresh) {
            presenter.setupChat(null);
        }
        long refreshEndTime = System.currentTimeMillis();
        LogExtKt.log(LOG_TAG, "ConversationFragment onResume refresh end：" + (refreshEndTime - beginTime));

        // Each resume marks the conversation read and sets conversationVisible again, so
        // appendMessage resumes its delayed read marks.
        TimHelper.getInstance().setConversationRead(userId, conversationType);
        conversationVisible = true;

        long readEndTime = System.currentTimeMillis();
        LogExtKt.log(LOG_TAG, "ConversationFragment onResume setConversationRead end：" + (readEndTime - beginTime));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both flags, so later resumes skip the reload and incoming messages are not marked
        // read while paused.
        needRefresh = false;
        conversationVisible = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        // Type 1 reports a successful send and 0 a failed one; both reload the full history with
        // setupChat(null), and any other type is ignored.
        switch (event.type) {
            case 1:
                onSendFinished(true);
                presenter.setupChat(null);
                break;
            case 0:
                onSendFinished(false);
                presenter.setupChat(null);
                break;
        }
    }
}
