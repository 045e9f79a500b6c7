// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the signed-in user's one-to-one chats, kept in
// memory, the latest first.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    /** The chat with userID, made when its first message comes or goes. */
    synchronized V2TIMConversation c2c(String userID) {
        return conversations.computeIfAbsent(V2TIMConversation.C2C_PREFIX + userID, V2TIMConversation::new);
    }

    /** The chat with that id, or an empty one (not kept) when no message came or went yet. */
    synchronized V2TIMConversation find(String conversationID) {
        V2TIMConversation conversation = conversations.get(conversationID);
        return conversation != null ? conversation : new V2TIMConversation(conversationID);
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all;
        synchronized (this) {
            all = new ArrayList<>(conversations.values());
        }
        all.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to == all.size());
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    /** A chat with no messages yet answers as an empty one. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation conversation = find(conversationID);
        V2TIMManager.post(() -> callback.onSuccess(conversation));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (this) {
            conversations.remove(conversationID);
        }
        V2TIMManager.post(callback::onSuccess);
    }

    private static long lastTime(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last != null ? last.timestamp : 0;
    }
}
