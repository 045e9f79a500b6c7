// Stand-in for the Tencent IM SDK's V2TIMConversation: a one-to-one chat ("c2c_" + the peer's id) with its
// messages (oldest first) and the count of the peer's messages not yet read.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    static final String C2C_PREFIX = "c2c_";

    final String conversationID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return conversationID.substring(C2C_PREFIX.length());
    }

    /** There are no profiles here: the peer is shown by its id, without a picture. */
    public String getShowName() {
        return getUserID();
    }

    public String getFaceUrl() {
        return null;
    }

    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    public synchronized V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
