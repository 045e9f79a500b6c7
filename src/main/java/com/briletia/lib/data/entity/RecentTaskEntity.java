package com.briletia.lib.data.entity;

/**
 * Description:最近任务
 */
public class RecentTaskEntity {

    /**
     * 任务时间状态 0进行中 1即将开始
     */
    public int taskTimeStatus;
    /**
     * 任务完成状态 0未完成 1已完成
     */
    public int taskCompleteStatus;
    /**
     * 任务逾期 1逾期
     */
    public int taskOverTime;

    /**
     * 任务id
     */
    public int id;
    /**
     * 任务类型
     */
    public String type;
    /**
     * 任务完成时间
     */
    public long finishTime;
    /**
     * 任务开启时间
     */
    public long startTime;
    /**
     * 任务创建时间
     */
    public long createTime;
}
