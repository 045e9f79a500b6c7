/*
 * Envelope of one socket push: routing and retry metadata around a SocketData payload.
 */
package com.briletia.lib.socket;

public class SocketPushContent {
    public String appId;
    public Integer opCode; // 推送类型
    public String to; // 用户id
    public String pushUuid;
    public long createTime; // 创建时间
    public int retry; // 重试机制
    public String orderUuid;
    public boolean needJPush; // 是否需要走极光推送
    public SocketData data;
}
