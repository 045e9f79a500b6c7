/*
 * Serializable holder for one app-market tracking record: a channel type plus four string fields.
 * channelType is public and also has accessors, so it can be read or set either way. The TYPE_
 * constants give its expected string values.
 */
package com.t3.upgrade.entity;

import java.io.Serializable;

public class AppMarketTrackEntity implements Serializable {
    /**
     * These are String codes, so compare them to channelType with equals, not ==.
     */
    public static final String TYPE_HUAWEI = "1";
    public static final String TYPE_OPPO = "2";
    /**
     *  渠道类型：1 代表 华为下载，2，代表 Oppo 下载
     */
    public String channelType;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    private String externalId;
    private String extTrack;
    private String callback;
    private String taskId;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getExtTrack() {
        return extTrack;
    }

    public void setExtTrack(String extTrack) {
        this.extTrack = extTrack;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
