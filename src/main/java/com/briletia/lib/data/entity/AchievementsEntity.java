package com.briletia.lib.data.entity;

/**
 * 业绩列表项：一个统计周期的流水、完单数与在线时长
 */
public class AchievementsEntity {
    public String description;//周期描述
    public double orderFlow;//流水（元）
    public int completedOrderCount;//完单数
    public double onlineDuration;//在线时长（小时）
    public String businessDate;//统计日期，翻页时作为下一页的起点
}
