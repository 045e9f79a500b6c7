/*
 * Holds one order notice: its ids, title, text, read status (-1 unread, 1 read), type and send
 * time, plus a selection flag.
 */
package com.briletia.lib.data.entity;

public class OrderNotifyEntity {

    public String orderUuid;
    public String noticeTitle;
    public String noticeTextContent;

    //未读：-1 已读：1
    public int readStatus;

    //0：文本
    public int noticeType;
    public long sendTime;

    public String uuid;

    public boolean isSelect = false;

}
