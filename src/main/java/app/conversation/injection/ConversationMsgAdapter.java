/*
 * List adapter for conversation message entities. It starts with an empty list and the single
 * message item layout, and renders each row by putting the entity's IM content into the tv_msg
 * text view.
 */
package app.conversation.injection;

import android.content.Context;

import app.ui.adapter.BaseListAdapter;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;

import java.util.ArrayList;

import ui.recycler.ItemViewHolder;

public class ConversationMsgAdapter extends BaseListAdapter<ConversationMsgModelEntity> {

	public ConversationMsgAdapter(Context context) {
		super(context, new ArrayList<>(), R.layout.item_conversation_msg_model);
	}

	@Override
	public void convert(ItemViewHolder holder, int layoutId, int position, ConversationMsgModelEntity conversationMsgModelEntity) {
		// Only the text is set. layoutId and position are ignored, so every row uses the one
		// layout passed to the super constructor.
		holder.setText(R.id.tv_msg,conversationMsgModelEntity.getImContent());
	}
}
