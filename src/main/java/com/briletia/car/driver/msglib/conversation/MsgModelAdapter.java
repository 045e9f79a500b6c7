/*
 * Lists conversation message models, showing each entry's content text and setting the last row in
 * bold. The adapter starts with an empty list and a single row layout, and onBind picks the
 * typeface by comparing the row's position with the current data size.
 */
package com.briletia.car.driver.msglib.conversation;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.adapter.SuperAdapter;
import com.briletia.lib.adapter.internal.SuperViewHolder;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;

import java.util.ArrayList;

public class MsgModelAdapter extends SuperAdapter<ConversationMsgModelEntity> {

    public MsgModelAdapter(Context context) {

        super(context, new ArrayList<>(), R.layout.item_conversation_msg_model);

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition,
                  ConversationMsgModelEntity model) {

        // Positions are zero-based, so with 5 items only position 4 matches (5 == 4 + 1); the else
        // branch resets to normal so a reused row does not stay bold.
        if (getData().size() == layoutPosition + 1) {
            holder.setText(R.id.tv_msg, model.getImContent());
            ((TextView) holder.getView(R.id.tv_msg)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.setText(R.id.tv_msg, model.getImContent());
            ((TextView) holder.getView(R.id.tv_msg)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
