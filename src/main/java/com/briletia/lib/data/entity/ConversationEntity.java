/*
 * Holds one IM conversation entry for display. It carries type and order-status codes, selection
 * and availability flags, an unread count and the SDK V2TIMConversation it came from.
 */
package com.briletia.lib.data.entity;

import com.tencent.imsdk.v2.V2TIMConversation;

public class ConversationEntity {
    /**
     * Conversation type codes run from 0 to 2; nothing in this class checks a value against them.
     */
    public static final int CONVERSATION_TYPE_UNKNOWN = 0;//未知
    public static final int CONVERSATION_TYPE_C2C = 1;//客服 打电话
    public static final int CONVERSATION_TYPE_GROUP = 2;//乘客 订单的

    public static final  int ORDER_STATUS_UNFINISHED = 0;
    public static final  int ORDER_STATUS_FINISH = 1;

    public String passengerId;
    public String passengerHeadImgUrl;
    //会话描述
    public String summary;
    //是否选中
    public boolean isSelect = false;

    public long date;

    //可用会话
    public boolean isAbleConversation = false;

    public String passengerPhoneNumLastFour;
    //会话未读消息数
    public long unReadMsgNum;
    //im用户id
    public String timUserId;

    //im会话
    public V2TIMConversation timConversation;

}
