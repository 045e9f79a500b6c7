/*
 * Declares the calls between the conversation list screen and its presenter: the presenter marks
 * conversations read or deletes them, and the view receives list updates, single-row changes and
 * the loading state.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import com.briletia.lib.data.entity.ConversationEntity;

import java.util.List;

public interface ConversationListContract {

    interface Presenter {
        void markAllRead(List<ConversationEntity> list);

        void deleteConversations(List<ConversationEntity> list);


    }

    interface View {
        void onListUpdated(List<ConversationEntity> conversationList);

        void onConversationUpdated(ConversationEntity entity);

        void setLoading(boolean loading);


    }

}
