/*
 * Binds chat messages into list rows using one layout for every row, and each BaseMessage fills
 * the view holder itself through bindContent. View lookups run once per inflated row and are
 * cached in the row's tag. Clicks that a message reports through its risk listener are passed on,
 * with the row position, to the single OnItemEventListener set on the adapter.
 */
package com.briletia.car.driver.msglib.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.roundview.RoundedImageView;

import java.util.List;

import app.im.message.BaseMessage;
import app.im.message.MessageData;

public class MessageAdapter extends ArrayAdapter<BaseMessage> {

    /**
     * cachedView and holder describe the row handled by the most recent getView call, not any
     * particular position.
     */
    public View cachedView;
    public MessageViewHolder holder;
    public int layoutResId;
    public String placeholder = "";
    public OnItemEventListener itemListener;

    public MessageAdapter(Context context, int resource, List<BaseMessage> objects) {
        super(context, resource, objects);
        this.layoutResId = resource;
    }

    private void dispatchItemEvent(int position, View source, BaseMessage message) {
        if (itemListener != null) {
            itemListener.onItemEvent(source, message, position);
        }
    }


    public void setItemListener(OnItemEventListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public long getItemId(int position) {
        // Returns the id of the most recently bound row view when one exists, else the position;
        // because hasStableIds returns true, the list relies on this value.
        return cachedView != null ? cachedView.getId() : position;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Adds nothing to MessageData; it is the type stored in each row's tag.
     */
    public static class MessageViewHolder extends MessageData {

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must have been created here, since its tag is cast straight to
        // MessageViewHolder.
        if (convertView != null) {
            cachedView = convertView;
            holder = (MessageViewHolder) convertView.getTag();
        } else {
            // Inflated with no parent, so layout parameters on the layout's root are ignored.
            cachedView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new MessageViewHolder();
            holder.systemMessage = (TextView) cachedView.findViewById(R.id.systemMessage);
            holder.leftPanel = (RelativeLayout) cachedView.findViewById(R.id.leftPanel);
            holder.leftMessage = (RelativeLayout) cachedView.findViewById(R.id.leftMessage);
            holder.sender = (TextView) cachedView.findViewById(R.id.sender);
            holder.leftAvatar = (RoundedImageView) cachedView.findViewById(R.id.leftAvatar);

            holder.rightPanel = (ConstraintLayout) cachedView.findViewById(R.id.rightPanel);
            holder.rightMessage = (RelativeLayout) cachedView.findViewById(R.id.rightMessage);
            holder.sending = (ProgressBar) cachedView.findViewById(R.id.sending);
            holder.error = (ImageView) cachedView.findViewById(R.id.sendError);
            holder.rightDesc = (TextView) cachedView.findViewById(R.id.rightDesc);
            holder.haveRead = (TextView) cachedView.findViewById(R.id.haveRead);

            holder.sensitiveWord = (TextView) cachedView.findViewById(R.id.sensitiveWord);
            holder.header = (TextView) cachedView.findViewById(R.id.header);
            cachedView.setTag(holder);
        }

        // A position past the end leaves the row showing whatever it last displayed.
        if (position < getCount()) {
            BaseMessage message = getItem(position);
            // The listener is replaced on every bind, so the position it reports matches this row.
            message.setRiskClickListener((view, msgData) -> dispatchItemEvent(position, view, msgData));
            message.bindContent(holder, getContext());
        }

        return cachedView;
    }

    public interface OnItemEventListener {
        void onItemEvent(View source, BaseMessage message, int position);
    }

}
