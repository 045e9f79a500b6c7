/*
 * Pairs the actions a chat screen asks for with the callbacks it gets back. Text sending, paged
 * loading and the friendship check go one way, and loaded entities, history pages, incoming
 * messages and send progress come back the other way.
 */
package com.briletia.car.driver.msglib.conversation;

import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * 接乘聊天对话
 */
public interface ConversationContract {


    interface ConversationActions {


        void sendText(String msg);

        void loadMessages(boolean first);


        void checkFriendship();

    }

    interface ConversationView {


        void onEntitiesLoaded(List<ConversationMsgModelEntity> entities);
        /**
         * isLast is true when the page held fewer messages than were requested.
         */
        void onHistoryLoaded(List<V2TIMMessage> entities, boolean isLast);
        void onHistoryPrepended(List<V2TIMMessage> entities, boolean isLast);
        void onNewMessage(V2TIMMessage msg);

        void onLoadFailed();

        void showFriendStatus(boolean status, boolean success);

        void onSendStart(V2TIMMessage message);

        void onSendFinished(boolean chatInitialized);

        void onSendError(V2TIMMessage message);

        void onSendSuccess(V2TIMMessage message);

    }
}
