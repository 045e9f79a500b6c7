// Stand-in for the Tencent IM SDK's V2TIMMessageManager (its native core does not load on the JVM): an
// in-memory one-to-one message service. A sent message is kept in the chat with its receiver; a message
// from the other side (a passenger's app, given by the run through receiveMessage) is kept, counted
// unread until the chat is marked read, and handed to the registered listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /** One-to-one only (groupID is not used); offline push is not here. Answers the message id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        message.sender = self;
        message.userID = receiver;
        message.self = true;
        if (self == null || receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in or no receiver"));
            return message.getMsgID();
        }
        V2TIMConversation conversation = V2TIMManager.getConversationManager().c2c(receiver);
        synchronized (conversation) {
            conversation.messages.add(message);
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        }
        V2TIMManager.post(() -> callback.onSuccess(message));
        return message.getMsgID();
    }

    /** The other side's message arrives: kept in the chat with its sender, unread, and handed to the listeners. */
    public void receiveMessage(String senderID, V2TIMMessage message) {
        message.sender = senderID;
        message.userID = senderID;
        message.self = false;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMConversation conversation = V2TIMManager.getConversationManager().c2c(senderID);
        synchronized (conversation) {
            conversation.messages.add(message);
            conversation.unreadCount++;
        }
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
    }

    /** Up to count messages of the chat with userID, the latest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        V2TIMConversation conversation = V2TIMManager.getConversationManager().find(V2TIMConversation.C2C_PREFIX + userID);
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (conversation) {
            int end = lastMsg == null ? conversation.messages.size() : conversation.messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(conversation.messages.get(i));
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(page));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMManager.getConversationManager().find(V2TIMConversation.C2C_PREFIX + userID);
        synchronized (conversation) {
            conversation.unreadCount = 0;
        }
        V2TIMManager.post(callback::onSuccess);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMManager.getConversationManager().find(V2TIMConversation.C2C_PREFIX + message.getUserID());
        synchronized (conversation) {
            conversation.messages.remove(message);
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        V2TIMManager.post(callback::onSuccess);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }
}
