/*
 * Today's totals for a driver: order flow, completed counts, online time, cancel ratio and scores,
 * with an optional level-change dialog.
 */
package com.briletia.taxidriver.home.data.entity;

import com.briletia.lib.data.entity.BaseEntity;

public class TodayStatisticsEntity extends BaseEntity {
    public String businessDate; // 业务日期
    public String orderFlowAll; // 总流水
    public String orderFlow; // 今日总流水
    public int completedOrderCount; // 今日完单量
    public int meterCompletedOrderCount; // 今日计价完单量
    public String onlineDuration; // 今日在线时长
    public double netAppointOrderFlow; // 今日网约车预约订单流水
    public String netOrderFlow; // 今日网约车总流水
    public int netCompletedOrderCount; // 今日网约车完单量
    public int netRealTimeCompletedOrderCount; // 今日网约车实时完单量
    /**
     * A boxed Double, so a missing score stays null instead of becoming 0 like the primitive
     * doubles.
     */
    public Double score; //订单行为分
    public double cancelRatio; //今日取消率
    public String driverUuid; //司机uuid
    public double taxiScore;
    public ScoreChangeEntity scoreChangeDialog;

}
