/*
 * Plain holder for one text-to-speech broadcast request, with public fields and no logic of its
 * own.
 */
package com.briletia.lib.data.config;

public class SocketTTSData {
    /**
     * TTS播报类型
     */
    public int broadcastType;
    /**
     * 报播播放框展示的内容
     */
    public String reportContent;
    /**
     * 优先级
     */
    public int priority;
    /**
     * 播放完成回调时携带的唯一标识
     */
    public String callbackId;
    /**
     * 是否是抢单播报
     */
    public int isGrabBroadcast;
    /**
     * 任务唯一标识
     */
    public String taskId;
    /**
     * 业务的唯一标识
     */
    public String abilityCode;
}
