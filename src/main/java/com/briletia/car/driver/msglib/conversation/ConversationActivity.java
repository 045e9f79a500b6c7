package com.briletia.car.driver.msglib.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * IM conversation with a passenger (/message/conversation). The extras name the passenger's IM
 * user, the order and whether messages may be sent; ConversationFragment does the rest.
 */
@Route(path = "/message/conversation")
public class ConversationActivity extends BaseDaggerV1Activity {

    public static final String EXTRA_TIM_USER_ID = "message_conversation_extra_key_tim_user_id";
    public static final String EXTRA_PASSENGER_PHONE_NUM = "message_conversation_extra_key_passenger_phone_num";
    public static final String EXTRA_ORDER_UUID = "message_conversation_extra_key_orderuuid";
    public static final String EXTRA_IS_ENABLE_SEND_MSG = "message_conversation_extra_key_is_enable_send_msg";
    public static final String EXTRA_CONVERSATION_TYPE = "message_conversation_extra_key_conversation_type";
    public static final String EXTRA_IS_PRE_ORDER = "message_conversation_extra_key_is_pre_order";
    public static final String EXTRA_FROM_MSG_CENTER = "message_conversation_extra_key_from_msg_center";

    /**
     * Opens the conversation from the message center's list.
     */
    public static void start(Context context, String timUserId, String passengerPhoneNum, boolean isEnableSendMsg, boolean fromMsgCenter) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(EXTRA_TIM_USER_ID, timUserId);
        intent.putExtra(EXTRA_PASSENGER_PHONE_NUM, passengerPhoneNum);
        intent.putExtra(EXTRA_IS_ENABLE_SEND_MSG, isEnableSendMsg);
        // A passenger conversation, as every other opener of this page passes.
        intent.putExtra(EXTRA_CONVERSATION_TYPE, 1);
        intent.putExtra(EXTRA_FROM_MSG_CENTER, fromMsgCenter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ConversationFragment fragment = ConversationFragment.newInstance(
                    intent.getStringExtra(EXTRA_TIM_USER_ID),
                    intent.getIntExtra(EXTRA_CONVERSATION_TYPE, 0),
                    intent.getBooleanExtra(EXTRA_IS_ENABLE_SEND_MSG, false),
                    intent.getStringExtra(EXTRA_ORDER_UUID),
                    intent.getBooleanExtra(EXTRA_FROM_MSG_CENTER, false),
                    intent.getBooleanExtra(EXTRA_IS_PRE_ORDER, false));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment)
                    .commit();
        }
    }
}
