/*
 * Describes one home-page task for the driver, with its sending window, text, task type, notice
 * status and broadcast options.
 */
package com.briletia.lib.data.entity;

public class HomeTaskEntity {
    /**
     * 任务编号
     */
    public String taskName;
    /**
     * 业务编号
     */
    public String basicUuid;
    /**
     * 实例编号
     */
    public String instanceUuid;
    /**
     * 最新发送时间
     */
    public long startTime;
    /**
     * 最新可发送时间
     */
    public long endTime;
    public String title;
    public String content;
    /**
     * 任务类型
     */
    public int taskType;

    public int taskNoticeStatus;
    /**
     * 语音播报类型 1、正常播报 2、超速播报
     */
    public int broadcastType;
    /**
     * 是否强制接受 false 无需强制接受 true 需要强制接受
     */
    public boolean forceAccept;

    /**
     * Returns true only when taskType and taskNoticeStatus are both 1; for example, type 1 with
     * status 0 gives false.
     */
    public boolean isNeedSaveTask() {
        return 1 == this.taskType
                && 1 == this.taskNoticeStatus;
    }
}
