package com.briletia.car.driver.pushlib.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Opened by a tap on an IM chat notification (/msg_route/msg_route): opens the conversation with
 * the sender named in the extras, then closes itself.
 */
@Route(path = "/msg_route/msg_route")
public class TimNewMsgNotifyClickDealWithActivity extends Activity {

    public static final String EXTRA_TIM_USER_ID = "tim_user_id";
    public static final String EXTRA_PHONE_NUM = "phonenum";
    public static final String EXTRA_IS_ABLE_SEND_MSG = "isAbleSendMsg";

    /**
     * Written by TimNewMsgNotifyClickDealWithActivityMembersInjector.
     */
    @Inject
    public UserRepository userRepository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String timUserId = intent.getStringExtra(EXTRA_TIM_USER_ID);
        if (timUserId != null) {
            ConversationActivity.start(this, timUserId, intent.getStringExtra(EXTRA_PHONE_NUM),
                    intent.getBooleanExtra(EXTRA_IS_ABLE_SEND_MSG, false), false);
        }
        finish();
    }
}
