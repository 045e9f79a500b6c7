/*
 * Plain rule record for a queue: id, name, trip distance, expiry as hours and as a time, and
 * priority level, with no logic.
 */
package com.briletia.lib.data.entity;

public class QueueRuleEntity {

    /**
     * 规则唯一标识
     */
    public String uuid;
    /**
     * 规则名称
     */
    public String name;
    /**
     * 订单公里数
     */
    public double tripDistance;
    /**
     * 过期小时数
     */
    public double expirationHour;
    /**
     * 过期时间
     */
    public long expirationTime;
    /**
     * 优先级
     */
    public int rightLevel;
}
