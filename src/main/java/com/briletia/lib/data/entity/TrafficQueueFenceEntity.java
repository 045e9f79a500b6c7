package com.briletia.lib.data.entity;

/**
 * 通勤排队电子围栏返回参数
 */

public class TrafficQueueFenceEntity {

    /**
     * 1 进入 2 离开 3排队凭证已签发
     */
    public int opCode;

    /**
     * 司机排队的位置
     */
    public int position;

    /**
     * 订单排队的队列类型
     */
    public int queueType;

    /**
     * 排队号
     */
    public String queueName;

    /**
     * 提醒信息
     */
    public String noticeMsg;

    public String vin;

    /**
     * 围栏名称
     */
    public String fenceName;
    /**
     * 围栏uuid
     */
    public String fenceUuid;
}
