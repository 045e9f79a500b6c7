/*
 * Holds one home-page notice as plain public fields, each also reached through a matching getter
 * and setter that read or write the field directly, with no checks or conversion. noticeType tells
 * the kind of notice, and NOTICE_TYPE_ORDER (4) is the value for which orderUuid names the related
 * order.
 */
package com.briletia.lib.data.entity;

/**
 * 首页已下发订单;
 */
public class HomePageUnReadNotify {
    /**
     * 订单类型
     */
    public static final int NOTICE_TYPE_ORDER = 4;
    /**
     * uuid,获取某条公告接口id
     */
    public String uuid;
    /**
     * 公告主标题
     */
    public String noticeTitle;
    /**
     * 公告副标题
     */
    public String noticeSubTitle;
    /**
     * 公告链接地址
     */
    public String noticeLink;
    /**
     * 上线时间
     */
    public long upTime;
    /**
     * 下线时间
     */
    public long downTime;
    /**
     * 创建时间,status=0时， 为空
     */
    public long createTime;
    /**
     * 公告类型,1-公告，2-消息提醒，3-指令，4-订单
     */
    public int noticeType;
    /**
     * 订单编号
     */
    public String orderUuid;

    /**
     * createTime is a primitive long, so when it is never set it reads as 0, not null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getDownTime() {
        return downTime;
    }

    public String getNoticeLink() {
        return noticeLink;
    }

    public String getNoticeSubTitle() {
        return noticeSubTitle;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    /**
     * Callers can compare the result with NOTICE_TYPE_ORDER to know whether getOrderUuid carries
     * an order id.
     */
    public int getNoticeType() {
        return noticeType;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    /**
     * upTime and downTime are primitive longs, so an unset value reads as 0.
     */
    public long getUpTime() {
        return upTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setNoticeLink(String noticeLink) {
        this.noticeLink = noticeLink;
    }

    public void setNoticeSubTitle(String noticeSubTitle) {
        this.noticeSubTitle = noticeSubTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
