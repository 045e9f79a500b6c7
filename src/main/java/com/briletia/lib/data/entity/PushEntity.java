/*
 * Holds one push message with links, type code, time, id, title and text, all as strings.
 */
package com.briletia.lib.data.entity;

/**
 * 推送消息
 */
public class PushEntity {

    public String url;

    public String targetUrl;
    /**
     * 10001具体见数据字典
     */
    public String typeStr;
    /**
     * 推送时间
     */
    public String pushTime;
    /**
     * 推送 ID
     */
    public String pushId;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String msg;

    @Override
    public String toString() {
        // Each field is printed in quotes; a null field prints as 'null', because string
        // concatenation turns null into "null".
        return "PushEntity{" +
                "url='" + url + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", typeStr='" + typeStr + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", pushId='" + pushId + '\'' +
                ", title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
